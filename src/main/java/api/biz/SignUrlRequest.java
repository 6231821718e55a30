/*
 * Asks the server for the download URL of one sign, then hands the download itself to a scheduled
 * SignUrlDownloadAction. buildRequest sends sign_id as a GET query parameter. On code 200,
 * parseResponse stores data.url in downloadUrl. handleResult either reports the server message as
 * an error or schedules the download. The callback is not called on success here; the download's
 * PdfFileTarget calls it once the file is written or fails.
 */
package api.biz;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;

import api.core.ApiContract;
import app.http.GetRequest;
import app.http.HttpResponse;
import app.sign.model.download.SignUrlData;
import app.sign.model.download.SignUrlResponse;
import app.thread.TaskScheduler;
import app.thread.ThreadType;
import app.view.callback.ResultCallback;

public final class SignUrlRequest implements ApiContract {
    public final ResultCallback callback;

    /**
     * Null until a successful parse; SignUrlDownloadAction reads it, along with repository, title
     * and callback.
     */
    public String downloadUrl;
    public final SignRepository repository;
    public final String signId;
    public final String title;

    @Override
    public Object buildRequest() {
        GetRequest request = new GetRequest();
        request.queryParams.put("sign_id", signId);
        return request;
    }

    @Override
    public void handleResult(boolean success, String message) {
        if (message != null) {
            // An empty or null URL counts as failure even when the code was 200.
            if (TextUtils.isEmpty(downloadUrl)) {
                callback.onError(message);
            } else {
                TaskScheduler.INSTANCE.scheduleTask(ThreadType.Download, 0, new SignUrlDownloadAction(this));
            }
        } else {
            Intrinsics.checkNotNullParameter(message, "message");
            throw null;
        }
    }

    @Override
    public void parseResponse(HttpResponse response, Object result) {
        SignUrlResponse urlResponse = (SignUrlResponse) result;
        if (urlResponse == null) {
            Intrinsics.checkNotNullParameter(urlResponse, "result");
            throw null;
        }
        response.success = urlResponse.getCode() == 200;
        response.message = urlResponse.getMsg();
        if (response.success) {
            SignUrlData data = urlResponse.getData();
            Intrinsics.checkNotNullExpressionValue(data, "result.data");
            downloadUrl = data.getUrl();
        }
    }

    public SignUrlRequest(SignRepository repository, String signId, String title, ResultCallback callback) {
        this.repository = repository;
        this.signId = signId;
        this.title = title;
        this.callback = callback;
    }
}
