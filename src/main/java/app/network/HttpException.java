/*
 * Unchecked exception for HTTP failures, whose response constructor builds its message from the
 * status code and reason text.
 */
package app.network;

public final class HttpException extends RuntimeException {
    public HttpException(String str) { super(str); }
    public HttpException(String str, Throwable th) { super(str, th); }
    public HttpException(retrofit2.Response<?> apiResponse) {
        super("HTTP " + apiResponse.code() + " " + apiResponse.message());
    }
}
