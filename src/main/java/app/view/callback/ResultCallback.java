package app.view.callback;

/**
 * Two-way outcome callback: onSuccess or onError, each with a message string.
 */
public interface ResultCallback {

    void onSuccess(String message);

    void onError(String error);
}
