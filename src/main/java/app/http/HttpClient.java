package app.http;

import e.m.b.d_2;
import f.b0;
import f.d0;
import f.g0;

import java.util.Map;

public class HttpClient {

    public b0 client;

    public HttpClient() {
        b0.a_2 builder = new b0.a_2();
        this.client = new b0(builder);
    }

    /**
     * Copies every header into a new builder. A null name or value reaches throw null, which
     * raises a NullPointerException. The URL and method are left to the caller.
     */
    public final d0.a_2 createRequestBuilder(RequestParams params) {
        d0.a_2 builder = new d0.a_2();
        Map<String, String> headers = params.headers;
        if (headers != null && !headers.isEmpty()) {
            for (String key : headers.keySet()) {
                String value = headers.get(key);
                if (key == null) {
                    d_2.g("name");
                    throw null;
                } else if (value == null) {
                    d_2.g("value");
                    throw null;
                } else {
                    builder.c.a(key, value);
                }
            }
        }
        return builder;
    }

    public final HttpResponse parseResponse(g0 response) {
        HttpResponse res = new HttpResponse();

        // The body is read fully into memory and decoded with the platform default charset before
        // it is closed.
        res.message = response.c;
        res.success = response.x();
        res.body = new String(response.g.w());
        response.g.close();

        return res;
    }

    /**
     * Used for non-success results, so body stays null.
     */
    public final HttpResponse failureResponse(String error) {
        HttpResponse res = new HttpResponse();
        res.success = false;
        res.message = error;
        return res;
    }

}
