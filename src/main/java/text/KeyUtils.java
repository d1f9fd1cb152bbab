/*
 * Concatenates two strings around a separator; a null part appears as "null".
 */
package text;

public class KeyUtils {
    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }
}
