package api.core;

import app.http.HttpResponse;

/**
 * buildRequest makes the payload, parseResponse stores the results, and handleResult then updates
 * the UI.
 */
public interface ApiContract {
    Object buildRequest();

    /**
     * save data from responsed.
     * @param response Success response or error response.
     * @param result The data parsed from response.
     */
    void parseResponse(HttpResponse response, Object result);

    /**
     * update ui with result.
     * @param success true if result is valid.
     * @param message success callback message or error message.
     */
    void handleResult(boolean success, String message);
}
