/* Stand-in of the host platform, written from what the plug-in calls; not part of it. */
package kd.ebg.receipt.common.core.utils;

import java.util.regex.Pattern;

public class EBGStringUtils {
    /** Splits on the separator as literal text, keeping empty parts in place. */
    public static String[] split(String text, String separator) {
        return text.split(Pattern.quote(separator), -1);
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
