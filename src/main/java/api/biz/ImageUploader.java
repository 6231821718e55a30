/*
 * Uploads the single file at filePath as a multipart request and turns the server's reply into a
 * success or an error on the given ResultCallback. buildRequest makes the upload, parseResponse
 * reads the result code and message, and handleResult routes them.
 */
package api.biz;

import app.http.HttpResponse;
import app.http.UploadRequest;
import app.view.callback.ResultCallback;
import api.core.ApiContract;
import app.model.file.upload.UploadResult;
import java.io.File;
import java.util.ArrayList;

public final class ImageUploader implements ApiContract {


    /**
     * Upload a single file as multipart form field "file"
     *
     * @param callback Callback subscriber
     * @param filePath File path
     */
    public final ResultCallback callback;
    public final String filePath;

    public ImageUploader(ResultCallback callback, String filePath) {
        this.callback = callback;
        this.filePath = filePath;
    }

    @Override
    public Object buildRequest() {
        UploadRequest request = new UploadRequest();
        request.fieldName = "file";
        // Besides the file, the form carries the field add_type with the fixed value "2".
        request.addFormField("add_type", "2");
        request.files = new ArrayList<File>();
        request.files.add(new File(filePath));

        return request;
    }

    @Override
    public void parseResponse(HttpResponse response, Object result) {
        UploadResult uploadResult = (UploadResult) result;
        // Only a code of exactly 200 counts as success; any other code, such as 201, is a failure.
        response.success = uploadResult.getCode() == 200;
        response.message = uploadResult.getMsg();
    }

    @Override
    public void handleResult(boolean success, String message) {
        if (success) {
            callback.onSuccess(message);
        } else {
            callback.onError(message);
        }
    }

}
