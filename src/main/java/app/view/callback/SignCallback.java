package app.view.callback;

/**
 * Reports a signing result with its id, file name, URL and dialog flag, or an error.
 */
public interface SignCallback {

    void onSigned(String signId, String fileName, String signUrl, boolean showDialog);

    /** 错误信息 */
    void onError(String error);
}
