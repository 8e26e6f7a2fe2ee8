/* Stand-in of the host platform, written from what the plug-in calls; not part of it. */
package kd.ebg.receipt.common.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

public class FileCommonUtils {
    public static File getFileByPath(String path) {
        return new File(path);
    }

    /** Decodes the base64 text into the file, making its folder; false where it cannot decode or write. */
    public static boolean base64ToFile(String base64, String path) {
        if (base64 == null) {
            return false;
        }
        try {
            byte[] bytes = Base64.getDecoder().decode(base64.replaceAll("\\s", ""));
            Path target = Path.of(path);
            Files.createDirectories(target.getParent());
            Files.write(target, bytes);
            return true;
        } catch (IllegalArgumentException | IOException e) {
            return false;
        }
    }
}
