/*
 * Holds a fixed table of integer attribute identifiers as a public static array, which callers
 * read by index and which any code can also overwrite.
 */
package app.res2;

public final class ThemeAttrs {
    public static final int[] attributeIds = {
            2130903785,
            2130903788,
            2130903792,
            2130903793,
            2130903794,
            2130903795,
            2130903796,
            2130903797,
            2130903819,
            2130903836,
            2130903844,
            2130903845,
            2130903846,
            2130903847,
            2130903848,
            2130903849,
            2130903850,
            2130903853};
}
