package f;

/** Server selection and session helpers. */
public final class ServerSettings extends SettingsBase implements Resettable {
    public ServerSettings() {
        super();
        // Defaults to the first server, so a stored value that is missing or unknown still leaves
        // a server selected.
        AppState.prefs.serverKey = GameMidlet.serverKeys[0];
        GameMidlet.serverAddress = GameMidlet.serverAddresses[AppState.prefs.serverKey];

        // Restore the persisted server choice if it matches a known key.
        int indServer = SettingsStore.getInt("indServer");

        // The loop index picks the address, so serverKeys and serverAddresses must stay in the
        // same order. With no match, the defaults above remain.
        for (int i = 0; i < GameMidlet.serverKeys.length; i++) {
            if (indServer == GameMidlet.serverKeys[i]) {
                AppState.prefs.serverKey = GameMidlet.serverKeys[i];
                GameMidlet.serverAddress = GameMidlet.serverAddresses[i];
                break;
            }
        }
    }

    /** Drops stored credentials unless they are to be kept, then clears the rest. */
    private static void clearSession() {
        if (!SessionStore.getCurrent().rememberLogin) {
            AppState.clearCredentials();
        }
        AppState.clearAll();
    }

    /** Temporary accounts have a "tmpusr" prefix or an empty name. */
    public static boolean isTemporaryUser() {
        boolean temp = false;
        // A null name counts as not temporary.
        if (userName != null) {
            if (userName.startsWith("tmpusr") || userName.equals("")) {
                temp = true;
            }
        }
        return temp;
    }

    /** Builds a string of 12 random digits. */
    public static String buildDeviceId() {
        String hex = "";
        for (int i = 0; i < 12; i++) {
            String chunk = Integer.toString(DeviceInfo.randomInt(0, 9));
            hex = hex + chunk;
        }
        return hex;
    }

}
