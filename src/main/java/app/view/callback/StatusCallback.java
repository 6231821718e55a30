package app.view.callback;

/**
 * Three-way outcome: success, warning or error, each carrying a message string.
 */
public interface StatusCallback {

    void onSuccess(String message);

    void onWarning(String message);

    void onError(String error);
}
