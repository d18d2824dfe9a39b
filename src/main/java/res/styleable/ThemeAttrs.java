package res.styleable;

/** Attribute ids of a styleable resource. */
public final class ThemeAttrs {
    /**
     * Keep the ids in ascending order, because attribute lookups index into this array by
     * position.
     */
    public static final int[] ATTRIBUTE_IDS = {16843071, 16843072, 2130968796, 2130968797, 2130968798, 2130968800, 2130968801,
            2130968802, 2130969003, 2130969004, 2130969006, 2130969007, 2130969009};
}
