package app.http;

import android.text.TextUtils;

import f.d0;
import f.f0;
import f.g0;
import f.t;
import f.z;

public class SimpleHttpClient extends HttpClient {

    public HttpResponse get(GetRequest params) {

        d0.a_2 builder = createRequestBuilder(params);
        StringBuffer queryString = new StringBuffer();

        // Pairs are appended without URL encoding. The first gets "?" and later ones "&", in
        // HashMap order. For example, a=1 and b=2 give "?a=1&b=2".
        for (String key : params.queryParams.keySet()) {
            queryString.append((queryString.length() > 0) ? "&" : "?");
            queryString.append(key).append("=");
            queryString.append(params.queryParams.get(key));
        }

        builder.e(params.buildUrl() + queryString.toString());
        builder.c("GET", (f0)null);
        d0 request = builder.a();

        f.f_2 call = client.a(request);
        // Synchronous call that blocks the calling thread, so keep it off the UI thread.
        g0 response = ((f.l0.f.e_2)call).c();

        // A non-success status returns only the status message. The body is not read.
        if (response.x()) {
            return parseResponse(response);
        } else {
            return failureResponse(response.c);
        }

    }

    public HttpResponse post(GetRequest params) {
        // 创建RequestBody
        f0 requestBody;
        // With no mediaType, the body is a form with api set to path and data set to data.
        // Otherwise data is sent raw as that type.
        if (TextUtils.isEmpty(params.mediaType)) {
            // 默认 application/x-www-form-urlencoded
            t.a_2 builder = new t.a_2();
            builder.a("api", params.path);
            builder.a("data", params.data);
            requestBody = new t(builder.a, builder.b_3);
        } else {
            z mediaType = z.b(params.mediaType);
            String data = params.data;
            requestBody = f0.a_5.a(data, mediaType);
        }
        // 设置请求的参数
        d0.a_2 builder = createRequestBuilder(params);
        builder.e(params.buildUrl());
        builder.c("POST", requestBody);
        // 构建RequestCall对象
        d0 request = builder.a();
        f.f_2 call = client.a(request);
        g0 response = ((f.l0.f.e_2)call).c();
        if (response.x()) {
            return parseResponse(response);
        } else {
            return failureResponse(response.c);
        }

    }

}
