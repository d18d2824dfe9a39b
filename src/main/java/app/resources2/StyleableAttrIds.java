/*
 * Two shared constant integer arrays of ids; their values and their order are kept exactly as
 * written.
 */
package app.resources2;

public final class StyleableAttrIds {
    public static final int[] styleableAttrsFirst = {2130969435, 2130970006};
    public static final int[] styleableAttrsSecond = {16842931, 2130969454, 2130969455, 2130969456, 2130969505, 2130969515, 2130969516};
}
