package app.io2;

public final class Config {

    private String path;
    private String host;
    private String token;
    private String label;
    private Options options;
    private int timeout;

    /**
     * Timeout comes first, then path, host, token and label; swapping two of the String arguments
     * still compiles.
     */
    public Config(int timeout, String path, String host, String token, String label) {
        this.timeout = timeout;
        this.path = path;
        this.host = host;
        this.token = token;
        this.label = label;
        // Options is never taken from the caller; each Config gets its own new instance.
        this.options = new Options();
    }

    // Shifts the view back by its current offset and stretches its bounds 200 units past the screen's top and bottom.
    private static void apply(ViewConfig config) {
        config.setOffset(-config.getOffsetX(),
                -config.getOffsetY());
        config.setBounds(0,
                -200,
                Screen.width,
                Screen.height
                + 200);
    }
}
