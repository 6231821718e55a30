package app.callback;

/**
 * Reports one outcome: a result string, a failure message, or cancellation.
 */
public interface ResultCallback {

    void onSuccess(String res);

    void onFailure(String msg);

    void onCancel();

}
