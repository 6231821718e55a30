/*
 * Holds one OkHttp client for subclasses and the steps common to every request: copying headers
 * onto a new builder and turning a response into an HttpResponse. Subclasses set the URL, method
 * and body, execute the call, then pass a successful response to parseResponse or the status
 * message to failureResponse.
 */
package app.http;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.util.Map;

public class HttpClient {

    public OkHttpClient client;

    public HttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        this.client = builder.build();
    }

    public final Request.Builder createRequestBuilder(RequestParams params) {
        Request.Builder builder = new Request.Builder();
        Map<String, String> headers = params.headers;
        // A null or empty headers map yields a builder with no headers set.
        if (headers != null && !headers.isEmpty()) {
            for (String key : headers.keySet()) {
                String value = headers.get(key);
                if (key == null) {
                    Intrinsics.checkNotNullParameter(key, "name");
                    throw null;
                } else if (value == null) {
                    Intrinsics.checkNotNullParameter(value, "value");
                    throw null;
                } else {
                    builder.addHeader(key, value);
                }
            }
        }
        return builder;
    }

    public final HttpResponse parseResponse(Response response) throws java.io.IOException {
        HttpResponse res = new HttpResponse();

        res.message = response.message();
        res.success = response.isSuccessful();
        // The whole body is read into memory and decoded with the platform default charset before
        // the body is closed.
        res.body = new String(response.body().bytes());
        response.body().close();

        return res;
    }

    public final HttpResponse failureResponse(String error) {
        HttpResponse res = new HttpResponse();
        res.success = false;
        res.message = error;
        return res;
    }

}
