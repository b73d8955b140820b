// Part of the stand-in of the app's backend server (not served here): a rejection answered as success:false.
package backend;

/** Thrown by a handler; the server answers {"success":false,"errCode":code,"errMsg":message}. */
public class ApiError extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public static final String NOT_LOGGED_IN = "10001";
    public static final String MISSING_PARAM = "20001";
    public static final String UNKNOWN_ID = "20002";
    public static final String WRONG_PASSWORD = "20003";
    public static final String WRONG_CODE = "20004";
    public static final String EXPIRED_CODE = "20005";
    public static final String ACCOUNT_EXISTS = "20006";
    public static final String NO_ACCOUNT = "20007";
    public static final String NOT_ALLOWED = "20008";
    public static final String BALANCE_LOW = "20009";

    public final String code;

    public ApiError(String code, String message) {
        super(message);
        this.code = code;
    }
}
