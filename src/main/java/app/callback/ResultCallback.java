package app.callback;

/**
 * Reports one outcome: a login token, a failure message, or cancellation.
 */
public interface ResultCallback {

    void onError(String message);

    void onToken(String token);

    void onCancel();

}
