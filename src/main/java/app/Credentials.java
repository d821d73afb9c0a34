package app;

public final class Credentials
        extends Base
        implements Handler {

    private static Key secretKey;
    public static String accountPrefix;
    public static String accountLabel;
    public static String passwordLabel;
    private static Key keyB;
    private static Key keyC;
    private static Key keyD;
    private static Key[][] table;
    private static Key keyF;
    private static String[] names;
    public static String salt;

    private int position;
    private int length;
    private int mark = -1;
    private int count;
    private int offset;

    static {
        Static.regClass(47);
        // Runs once at class load; later calls to cinitclone repeat the reset, nulling every key
        // and the table again.
        cinitclone();
    }

    // Resets the static state and loads the account and password labels.
    public static void cinitclone() {
        accountLabel = Labels.get("acc");
        passwordLabel = Labels.get("pass");
        salt = "";
        accountPrefix = "";
        keyB = null;
        keyD = null;
        secretKey = null;
        keyC = null;
        keyF = null;
        table = null;
        // A null from Labels.get becomes an empty string, so both labels are non-null after every
        // reset.
        if (accountLabel
                == null) {
            accountLabel = "";
        }
        if (passwordLabel
                == null) {
            passwordLabel = "";
        }
    }
}
