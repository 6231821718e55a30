package app.listener;

/**
 * Outcome callback without a payload.
 */
public interface SimpleCallback {

    void onSuccess();

    void onFailure();

}
