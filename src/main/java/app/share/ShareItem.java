/*
 * Plain holder with public fields that callers fill directly.
 */
package app.share;

/** One share target: its type, icon and label. */
public class ShareItem {
    public int type;
    public int iconRes;
    public String label;
}
