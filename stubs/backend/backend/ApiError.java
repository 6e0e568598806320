/*
 * Part of the stand-in for the app's REST backend (see BackendServer): an answer other than success,
 * sent in the app's envelope with its code and msg (and data where the app reads one).
 */
package backend;

public class ApiError extends Exception {
    public final int code;
    public final Object data;

    public ApiError(int code, String msg) {
        this(code, msg, null);
    }

    public ApiError(int code, String msg, Object data) {
        super(msg);
        this.code = code;
        this.data = data;
    }
}
