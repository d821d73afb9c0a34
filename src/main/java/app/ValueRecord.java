package app;

public final class ValueRecord {
    private int code;
    private String first;
    private String second;
    private String third;
    private String fourth;

    private RecordHelper helper;

    public ValueRecord(final int code,
                       final String first,
                       final String second,
                       final String third,
                       final String fourth) {
        this.code = code;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        // Each record creates its own helper, so no instance shares one.
        helper = new RecordHelper();
    }

    // Resets the translation and clips to the screen, extended 200 pixels upward.
    private static void adjust(final DrawContext target) {
        target.translate(-target.getTranslateX(),
                -target.getTranslateY());
        // Height grows by the same 200 as the upward shift, so the bottom edge stays at
        // Screen.height; a 480-pixel screen clips from -200 to 480.
        target.setClip(0,
                -200,
                Screen.width,
                Screen.height
                + 200);
    }
}
