/*
 * Shared request settings. buildUrl returns baseUrl alone when rawUrl is set or path is null or
 * empty, and otherwise joins them with no separator, so baseUrl "/srv" and path "/v1" give
 * "/srv/v1".
 */
package app.http;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用的http请求参数
 *
 */
public class RequestParams {

    public String baseUrl;

    public boolean rawUrl;

    public String path;

    public String mediaType;

    public Map<String, String> headers = new HashMap<String, String>();

    // default HttpMethod.Post
    public HttpMethod method = HttpMethod.Post;

    public String buildUrl() {
        if (rawUrl) {
            return baseUrl;
        } else {
            return (TextUtils.isEmpty(path)
                ? baseUrl
                : baseUrl + path);
        }
    }

}
