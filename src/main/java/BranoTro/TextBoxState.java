package BranoTro;

public final class TextBoxState {
    public String text = "";
    public short width;
    public short height;

    /**
     * Each field initializer here is replaced by the sole constructor, which stores its arguments
     * unchecked, so a -1 or null passed in stays as given.
     */
    public int maxLength = -1;
    public String label = "";
    public TextBoxStyle style = new TextBoxStyle();
    public byte mode;

    public int selectionStart = -1;
    public int selectionEnd = -1;

    /**
     * This is wall-clock milliseconds since the epoch, read once at construction.
     */
    public long createdAt;

    public TextBoxState(String text, byte mode, short width, short height, int maxLength, String label, TextBoxStyle style, int selectionStart, int selectionEnd){
        this.text = text;
        this.width = width;
        this.height = height;
        this.maxLength = maxLength;
        this.label = label;
        this.style = style;
        this.selectionStart = selectionStart;
        this.selectionEnd = selectionEnd;
        // This is the only field taken from the clock instead of from an argument.
        this.createdAt = System.currentTimeMillis();
        this.mode=mode;
    }
}
