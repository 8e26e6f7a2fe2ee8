/* Stand-in of the host platform, written from what the plug-in calls; not part of it. */
package kd.ebg.receipt.common.model.receipt;

/** One receipt of a task's list; a new one is neither uploaded nor matched (flags 0). */
public class DownloadListDetail {
    private String fileLink;
    private String fileName;
    private int uploadFlag;
    private int matchFlag;

    public String getFileLink() {
        return fileLink;
    }

    public void setFileLink(String fileLink) {
        this.fileLink = fileLink;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getUploadFlag() {
        return uploadFlag;
    }

    public int getMatchFlag() {
        return matchFlag;
    }
}
