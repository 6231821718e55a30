/*
 * Builds a GET or POST request from the holder's settings. The chained setters store the API name,
 * content type, params, UI operator, callback and response class. buildRequest then turns a
 * content object into a request with base URL, path, media type, device info and a bearer token
 * header. A GetRequest passed as content is reused and filled in place, and any other object is
 * sent as the request's JSON data.
 */
package api.core;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import app.http.GetRequest;
import app.http.HttpMethod;
import app.listener.SimpleCallback;
import app.user.session.UserManager;
import app.util.AppUtils;

public final class RequestBuilder extends RequestHolder {
    public final GetRequest buildRequest(Object content) {
        // This is exact class equality, so a subclass of GetRequest counts as ordinary content and
        // is serialized to JSON.
        GetRequest request = content.getClass().equals(GetRequest.class) ? (GetRequest) content : new GetRequest();
        // any other content is sent as its JSON form
        if (!content.getClass().equals(GetRequest.class)) {
            request.data = JSON.toJSONString(content);
        }
        // The system property api.base.url overrides the default host.
        request.baseUrl = System.getProperty("api.base.url", "https://api.service.example");
        request.rawUrl = false;
        // useGet selects GET, otherwise POST.
        request.method = useGet ? HttpMethod.Get : HttpMethod.Post;
        request.path = apiName;
        request.mediaType = contentType;
        fillDeviceInfo(request);
        String accessToken = UserManager.instance.getAccessToken();
        if (!TextUtils.isEmpty(accessToken)) {
            String value = AppUtils.concat("Bearer ", accessToken);
            request.headers.put("Authorization", value);
        }
        return request;
    }

    /**
     * Each setter returns this, so the settings can be chained in any order before building.
     */
    public final RequestBuilder setApiName(String apiName) {
        this.apiName = apiName;
        return this;
    }

    public final RequestBuilder setContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    public final RequestBuilder setParams(Object params) {
        this.params = params;
        return this;
    }

    public final RequestBuilder setUiOperator(ApiContract uiOperator) {
        this.uiOperator = uiOperator;
        return this;
    }

    public final RequestBuilder setCallback(SimpleCallback callback) {
        this.callback = callback;
        return this;
    }

    public final RequestBuilder setResponseClass(Class<?> responseClass) {
        this.responseClass = responseClass;
        return this;
    }
}
