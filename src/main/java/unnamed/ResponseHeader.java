package unnamed;

/**
 * What a display report names: the display's id (type), its name and its owner package (value).
 */
public final class ResponseHeader {
    public String type;
    public String name;
    public String value;

    /**
     * Arguments are taken in type, name, value order, unchecked, so any of them may be null.
     */
    public ResponseHeader(String type, String name, String value) {
        this.type = type;
        this.name = name;
        this.value = value;
    }
}
