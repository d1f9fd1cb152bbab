/*
 * STAND-IN for the MTA analytics SDK's version helper, which no registry serves.
 * "2.0.4" gives 20004; null or an empty string gives 0.
 */
package mtautil;

public class VersionUtils {
    public static int parseVersion(String version) {
        int result = 0;
        if (version == null || version.isEmpty()) {
            return result;
        }
        for (String part : version.split("\\.")) {
            result = result * 100 + Integer.parseInt(part.replaceAll("\\D", "0"));
        }
        return result;
    }
}
