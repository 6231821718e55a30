/*
 * Plain holder with status fields only, because the signature upload reply carries no payload.
 */
package app.model.file.upload;

/**
 * Reply envelope of /api/v1/signature/add: code 200 means success, msg is the server's text.
 */
public class UploadResult {
    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
