/* Stand-in of the host platform, written from what the plug-in calls; not part of it. */
package kd.ebg.receipt.common.framework.receipt.util;

import java.io.File;

/** Where receipt files are kept: under the folder of system property ebg.receipt.storage, by default ebg-receipt in the temp folder. */
public class FileStorageUtil {
    public static final String STORAGE_ROOT = "ebg.receipt.storage";

    public static String getFileBakPathByAccNoAndDate(String bankVersionId, String accNo, String date) {
        String root = System.getProperty(STORAGE_ROOT, System.getProperty("java.io.tmpdir") + File.separator + "ebg-receipt");
        return String.join(File.separator, root, bankVersionId, accNo, date);
    }
}
