/*
 * Holds one public static array of 22 theme attribute resource ids, listed in ascending order; the
 * class declares no other members.
 */
package app.theme.attrs;

public final class ThemeAttrs {

    // attribute resource ids
    public static final int[] themeAttrs = new int[]{
            2130903785, 2130903788, 2130903792, 2130903793, 2130903794, 2130903795, 2130903796,
            2130903797, 2130903806, 2130903819, 2130903836, 2130903844, 2130903845, 2130903846,
            2130903848, 2130903849, 2130903850, 2130903851, 2130903852, 2130903853, 2130903854,
            2130903855
    };
}
