/*
 * Stand-in for the app's REST server (not part of the app): an error answer,
 * sent as HTTP <status> with the body {"code":<code>,"error":"<message>"}.
 */
package stubserver;

/**
 * Thrown by a handler to answer with an error. Codes: 40101 invalid session token (the app's
 * R.integer.invalid_session_token), 40102 account or verify-code refusals (401 as well, so the app
 * shows the text), 400xx bad request, 40400 not found, 50000 server fault.
 */
public class ApiException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public static final int INVALID_SESSION_TOKEN = 40101;
    public static final int REFUSED = 40102;

    final int status;
    final int code;

    public ApiException(int status, int code, String message) {
        super(message);
        this.status = status;
        this.code = code;
    }

    static ApiException badRequest(String message) {
        return new ApiException(400, 40000, message);
    }

    static ApiException notFound(String message) {
        return new ApiException(404, 40400, message);
    }

    static ApiException refused(String message) {
        return new ApiException(401, REFUSED, message);
    }
}
