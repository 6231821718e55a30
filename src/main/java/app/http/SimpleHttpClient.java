/*
 * Runs plain synchronous GET and POST calls on the calling thread, both taking a GetRequest. get
 * appends queryParams to the built URL; post sends data either as a form or as a raw body typed by
 * mediaType. Both return parseResponse for a 2xx status and a failure carrying the status message
 * otherwise, and let IOException from the call propagate.
 */
package app.http;

import android.text.TextUtils;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SimpleHttpClient extends HttpClient {

    public HttpResponse get(GetRequest params) throws java.io.IOException {

        Request.Builder builder = createRequestBuilder(params);
        StringBuffer queryString = new StringBuffer();

        // Pairs are appended without URL encoding, in HashMap order, with "?" before the first and
        // "&" before each later one: a=1 and b=2 give "?a=1&b=2" or "?b=2&a=1".
        for (String key : params.queryParams.keySet()) {
            queryString.append((queryString.length() > 0) ? "&" : "?");
            queryString.append(key).append("=");
            queryString.append(params.queryParams.get(key));
        }

        builder.url(params.buildUrl() + queryString.toString());
        builder.method("GET", null);
        Request request = builder.build();

        Call call = client.newCall(request);
        Response response = call.execute();

        if (response.isSuccessful()) {
            return parseResponse(response);
        } else {
            return failureResponse(response.message());
        }

    }

    public HttpResponse post(GetRequest params) throws java.io.IOException {
        // 创建RequestBody
        RequestBody requestBody;
        // With no mediaType the body is a url-encoded form of two fields, api holding path and
        // data holding data; with one, data is sent unchanged under that type.
        if (TextUtils.isEmpty(params.mediaType)) {
            // 默认 application/x-www-form-urlencoded
            FormBody.Builder builder = new FormBody.Builder();
            builder.add("api", params.path);
            builder.add("data", params.data);
            requestBody = builder.build();
        } else {
            MediaType mediaType = MediaType.parse(params.mediaType);
            requestBody = RequestBody.create(params.data, mediaType);
        }
        // 设置请求的参数
        Request.Builder builder = createRequestBuilder(params);
        builder.url(params.buildUrl());
        builder.method("POST", requestBody);
        // 构建RequestCall对象
        Request request = builder.build();
        Call call = client.newCall(request);
        Response response = call.execute();
        if (response.isSuccessful()) {
            return parseResponse(response);
        } else {
            return failureResponse(response.message());
        }

    }

}
