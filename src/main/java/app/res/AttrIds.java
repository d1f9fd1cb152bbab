/*
 * Holds two static int arrays of two and seven entries, readable without an instance.
 */
package app.res;

// attribute resource id arrays
public final class AttrIds {
    public static final int pageAttrs[] = {2130903499, 2130903870};
    public static final int listAttrs[] = {16842931, 2130903509, 2130903510, 2130903511, 2130903556, 2130903565, 2130903566};
}
