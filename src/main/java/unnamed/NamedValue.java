/*
 * Plain mutable pair holding a rule's name and its value as strings.
 */
package unnamed;

public final class NamedValue {
    public String name = null;
    public String value = null;

    public NamedValue(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
