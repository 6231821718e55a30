/*
 * Uploads one seal image as a multipart form with its name and type flag, and treats only reply
 * code 200 as success. Either way, the server's message is passed to the callback's onSuccess or
 * onError.
 */
package api.biz;

import android.text.TextUtils;

import api.core.ApiContract;
import app.http.HttpResponse;
import app.http.UploadRequest;
import app.seal.ref.SealRef;
import app.seal.ref.SealRefResponse;
import app.view.callback.ResultCallback;

import java.io.File;
import java.util.ArrayList;

public final class AddSealRequest implements ApiContract {
    public final String sealName;
    public final boolean sealTypeFlag;
    public final String filePath;
    public final ResultCallback callback;

    public AddSealRequest(final String sealName, final boolean sealTypeFlag,
                          final String filePath, final ResultCallback callback) {
        this.sealName = sealName;
        this.sealTypeFlag = sealTypeFlag;
        this.filePath = filePath;
        this.callback = callback;
    }

    @Override public Object buildRequest() {
        UploadRequest request = new UploadRequest();
        request.addFormField("add_type", "1");
        request.addFormField("seal_name", sealName);
        // The boolean goes out as text: true sends "1" and false sends "0".
        request.addFormField("seal_type", sealTypeFlag ? "1" : "0");
        request.fieldName = "file";
        final ArrayList<File> files = new ArrayList<>();
        request.files = files;
        // Exactly one file, the one at filePath, is attached under the "file" field name.
        files.add(new File(filePath));
        return request;
    }

    @Override
    public void parseResponse(final HttpResponse response, final Object o) {
        SealRefResponse r = (SealRefResponse) o;
        response.success = r.getCode() == 200;
        response.message = r.getMsg();
        if (response.success) {
            final SealRef data = r.getData();
            TextUtils.isEmpty(data.getSeal_id());
        }
    }

    /**
     * The message is forwarded on both paths, so a success reports the server's own text rather
     * than a seal id.
     */
    @Override public void handleResult(final boolean success, final String message) {
        if (success) {
            callback.onSuccess(message);
        } else {
            callback.onError(message);
        }
    }
}
