package api.core;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import app.http.GetRequest;
import app.http.HttpMethod;
import app.user.session.UserManager;
import app.util.AppUtils;

public final class RequestBuilder extends RequestHolder {
    public final GetRequest buildRequest(Object content) {
        // A GetRequest argument is reused and changed in place. Any other object gets a new
        // GetRequest.
        GetRequest request = content.getClass().equals(GetRequest.class) ? (GetRequest) content : new GetRequest();
        // any other content is sent as its JSON form
        if (!content.getClass().equals(GetRequest.class)) {
            String jsonString = JSON.toJSONString(content);
            request.data = jsonString;
        }
        request.baseUrl = "https://api.service.example";
        request.rawUrl = false;
        // cancelled selects GET, otherwise POST.
        request.method = cancelled ? HttpMethod.Get : HttpMethod.Post;
        request.path = tag;
        request.mediaType = requestId;
        fillDeviceInfo(request);
        String accessToken = UserManager.instance.getAccessToken();
        // The Authorization header is only added for a non-empty token, as "Bearer " followed by
        // the token.
        if (!TextUtils.isEmpty(accessToken)) {
            String value = AppUtils.concat("Bearer ", accessToken);
            request.headers.put("Authorization", value);
        }
        return request;
    }
}
