/*
 * Adds query pairs and a string payload, read by SimpleHttpClient's get and post.
 */
package app.http;

import java.util.HashMap;
import java.util.Map;

public final class GetRequest extends RequestParams {

    // <String, String> queryParams
    public Map<String, String> queryParams = new HashMap<String, String>();

    public String data;

}
