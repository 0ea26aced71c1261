package app.emoji;

/** One emoji of the emoji panel: its unicode text and a description for accessibility. */
public final class EmojiItem {
    private final String unicode;
    private final String description;

    public EmojiItem(String unicode, String description) {
        this.unicode = unicode;
        this.description = description;
    }

    public String getUnicode() {
        return unicode;
    }

    public String getDescription() {
        return description;
    }
}
