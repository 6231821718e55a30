/*
 * Queries the status of a certification for a VerifiedActivity. buildRequest wraps the host's
 * certifyId in a request body. parseResponse copies the code and message into the HttpResponse and
 * keeps the status code from the data, and handleResult acts on both. The statusCode field is the
 * state the last two steps share, so parseResponse has to run before handleResult for the status
 * check to see a value.
 */
package app.seal;

import android.text.TextUtils;

import app.util.AppUtils;
import app.http.HttpResponse;
import app.thread.TaskScheduler;
import api.core.ApiContract;
import app.model.certify.CertifyResult;
import app.model.certify.data.CertifyStatusResponse;
import com.syvotra.android.unfraudable.VerifiedActivity;

import java.util.Objects;

public final class CertifyRequest implements ApiContract {

    public final VerifiedActivity host;

    /**
     * Status string from the last successful response. It stays null when the code was not 200, so
     * handleResult then takes the toast branch.
     */
    public String statusCode;

    public CertifyRequest(VerifiedActivity host) {
        this.host = host;
    }

    @Override
    public Object buildRequest() {
        app.model.certify.CertifyRequest certifyRequestBody = new app.model.certify.CertifyRequest();
        // certifyId is whatever the host holds at this moment; no null check is made here.
        certifyRequestBody.setCertify_id(host.certifyId);
        return certifyRequestBody;
    }

    @Override
    public void parseResponse(HttpResponse response, Object payload) {
        CertifyStatusResponse result = (CertifyStatusResponse) payload;
        if (result != null) {
            // Only code 200 counts as success. For example, 500 leaves success false but still
            // copies the message, and handleResult shows that message.
            response.success = result.getCode() == 200;
            response.message = result.getMsg();
            if (response.success) {
                CertifyResult data = result.getData();
                // statusCode is read only on success, so a failed response leaves the previous
                // value in place.
                statusCode = data.getStatusCode();
            }
        } else {
            // A null payload aborts with a NullPointerException named "result" instead of marking
            // the response as failed.
            throw new NullPointerException("result");
        }
    }

    @Override
    public void handleResult(boolean success, String message) {
        // Throws NullPointerException if message is null, before either branch runs.
        Objects.requireNonNull(message, "message");
        // The account detail is reloaded only for a successful response with status "1". Every other case
        // shows the message and hides the loading state.
        if (success && TextUtils.equals("1", statusCode)) {
            VerifiedActivity.loadUserDetail(host);
        } else {
            AppUtils.showToast(message, TaskScheduler.INSTANCE, 0, 1);
            host.alipayCallback.dialog.dismissDialog();
        }
    }
}
