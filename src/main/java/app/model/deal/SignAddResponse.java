/*
 * Plain reply holder read by DocumentUploadContract.parseResponse, which treats code 200 as
 * success and keeps data as the path to submit.
 */
package app.model.deal;

/**
 * Reply envelope of /api/v1/sign/adddocu (JSON): code 200 means success, msg is the server's text,
 * data the added document's path.
 */
public class SignAddResponse {
    public int code;
    public String msg;
    public String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
