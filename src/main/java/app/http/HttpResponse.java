/*
 * Carries a request's outcome; body stays null when failureResponse builds it.
 */
package app.http;

public final class HttpResponse {

    public boolean success;

    public String message;

    public String body;

}
