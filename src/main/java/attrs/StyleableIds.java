/*
 * Groups five public arrays of packed int resource identifiers, one per named widget kind, in a
 * final class that has no other members.
 */
package attrs;

public final class StyleableIds {

    /**
     * Each array is in ascending numeric order, and a caller that indexes into it depends on every
     * position staying fixed.
     */
    public static final int[] toolbarAttrs = new int[]{
            0x010100d0, 0x7f030112, 0x7f03013e, 0x7f030146,
            0x7f0301d0, 0x7f03029d, 0x7f03029e, 0x7f03029f,
            0x7f0302a0
    };

    public static final int[] swatchAttrs = new int[]{
            0x01010003, 0x010101ed, 0x7f030032, 0x7f030277
    };

    public static final int[] buttonAttrs = new int[]{
            0x010104ee, 0x7f030000, 0x7f030259, 0x7f0303ca
    };

    public static final int[] gradientAttrs = new int[]{
            0x7f030332
    };

    public static final int[] ribbonAttrs = new int[]{
            0x01010001, 0x010100d0
    };

}
