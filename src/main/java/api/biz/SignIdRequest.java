/*
 * Sends one sign id to the server and hands back the sign_id found in the reply. buildRequest
 * wraps signIdInput in a one-element sign_ids list. On code 200, parseResponse reads the first
 * data entry as a JSON object and stores its sign_id text. handleResult reports success only when
 * that stored id is non-empty.
 */
package api.biz;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import api.core.ApiContract;
import app.http.HttpResponse;
import app.sign.token.SignToken;
import app.sign.token.SignTokenResponse;
import app.view.callback.ResultCallback;

public final class SignIdRequest implements ApiContract {
    public final ResultCallback callback;
    public String signId;
    public final String signIdInput;

    @Override
    public Object buildRequest() {
        SignToken request = new SignToken();
        ArrayList<String> signArray = new ArrayList<String>();
        signArray.add(signIdInput);
        request.setSign_ids(signArray);
        return request;
    }

    @Override
    public void handleResult(boolean success, String message) {
        // The success flag is not read: a null or empty signId, as after a failed response, calls
        // onError with null rather than with the server message.
        if ((signId != null ? signId.length() : 0) == 0) {
            callback.onError(null);
        } else {
            callback.onSuccess(signId);
        }
    }

    @Override
    public void parseResponse(HttpResponse response, Object result) {
        SignTokenResponse tokenResponse = (SignTokenResponse) result;
        if (tokenResponse == null) {
            Intrinsics.checkNotNullParameter(tokenResponse, "result");
            throw null;
        }
        response.success = tokenResponse.getCode() == 200;
        response.message = tokenResponse.getMsg();
        if (response.success) {
            try {
                // The first entry must be JSON text with a sign_id key; otherwise the
                // JSONException escapes unchanged through sneakyThrow.
                signId = new JSONObject(tokenResponse.getData().get(0)).get("sign_id").toString();
            } catch (JSONException jsonException) {
                throw sneakyThrow(jsonException);
            }
        }
    }

    public SignIdRequest(String signIdInput, ResultCallback callback) {
        this.signIdInput = signIdInput;
        this.callback = callback;
    }

    // rethrows the checked exception unchanged, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
