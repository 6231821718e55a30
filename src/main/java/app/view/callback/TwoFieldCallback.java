package app.view.callback;

/**
 * Receives a pair of string values, with a separate call that marks completion.
 */
public interface TwoFieldCallback {

    void onResult(String firstValue, String secondValue);

    void onDone();
}
