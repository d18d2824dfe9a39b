/*
 * Five values with no logic. count is an Integer and may be null, and the constructor takes count
 * second, not in field order.
 */
package model2;

public final class Info {

    public Info(String name, Integer count, String label, String description, String path) {
        this.name = name;
        this.label = label;
        this.description = description;
        this.path = path;
        this.count = count;
    }

    public final String label;

    public final String description;
    public final String name;

    public final String path;

    public final Integer count;
}
