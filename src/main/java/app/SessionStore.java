package app;

/** The current session's options: whether the saved login is kept when a new login starts. */
public final class SessionStore {
    /**
     * One shared instance, so every caller sees the same rememberLogin flag.
     */
    private static final SessionStore current = new SessionStore();
    public boolean rememberLogin = true;

    public static SessionStore getCurrent() {
        return current;
    }
}
