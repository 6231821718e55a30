package app.listener;

/**
 * Hooks around a request: onStart runs when it is sent and onFinish once its result is handled.
 */
public interface SimpleCallback {

    void onFinish();

    void onStart();

}
