/* Stand-in of the host platform, written from what the plug-in calls; not part of it. */
package kd.ebg.receipt.common.framework.receipt.parse.impl;

import java.io.File;
import java.time.LocalDate;

import kd.ebg.receipt.common.core.utils.EBGStringUtils;

/**
 * Reads a saved receipt back from its file name. A bank version registers its parser in
 * META-INF/services; the host hands each parser one file.
 */
public abstract class AbstractFileParser {
    private File file;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    /** Part index of the file name, extension off, split on getFileSplit() as literal text. */
    public String getParsedString(int index) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return EBGStringUtils.split(dot > 0 ? name.substring(0, dot) : name, getFileSplit())[index];
    }

    public abstract String getAccNo();

    public abstract LocalDate getDate();

    public abstract String getReceiptNo();

    public abstract String getCdFlag();

    public abstract String getAmount();

    public abstract String getFileSplit();

    public abstract String getBankVersion();
}
