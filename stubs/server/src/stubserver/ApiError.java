// Stand-in for the app's servers (stubs/server): an error answer {status, msg} thrown by a handler.
package stubserver;

public class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;

    /** Not 0, 100 or 1000 (the client's success values); see JsonCallback for the codes it names. */
    public final int status;

    public ApiError(int status, String msg) {
        super(msg);
        this.status = status;
    }
}
