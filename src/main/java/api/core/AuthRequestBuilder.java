/*
 * Fills an upload request with the base URL, path and media type, plus device info, and adds a
 * bearer token header when the user has an access token. The system property api.base.url
 * overrides the default host.
 */
package api.core;

import android.text.TextUtils;

import app.http.UploadRequest;
import app.user.session.UserManager;
import app.util.AppUtils;

public final class AuthRequestBuilder extends RequestHolder {
    public final UploadRequest applyDefaults(UploadRequest request) {
        request.baseUrl = System.getProperty("api.base.url", "https://api.service.example");
        request.rawUrl = false;
        request.path = apiName;
        request.mediaType = contentType;
        fillDeviceInfo(request);
        String accessToken = UserManager.instance.getAccessToken();
        // An empty or null token leaves the Authorization header unset.
        if (!TextUtils.isEmpty(accessToken)) {
            String value = AppUtils.concat("Bearer ", accessToken);
            request.headers.put("Authorization", value);
        }
        return request;
    }
}
