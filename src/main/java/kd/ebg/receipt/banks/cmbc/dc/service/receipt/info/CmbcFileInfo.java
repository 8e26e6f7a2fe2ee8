/*
 * Holds one receipt file's name, download link and content as plain mutable strings; nothing is
 * validated, so each field stays null until its setter runs.
 */
package kd.ebg.receipt.banks.cmbc.dc.service.receipt.info;

/**
 * 民生直联版回单文件信息
 */
public class CmbcFileInfo {
    //文件名
    private String fileName;
    //下载链接：innerNo+"+"+FileName
    private String fileLink;
    //文件内容（base64）
    private String fileContent;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileLink() {
        return fileLink;
    }

    /**
     * Stores the value as given; the link is not built or checked here.
     */
    public void setFileLink(String fileLink) {
        this.fileLink = fileLink;
    }

    /**
     * Returns the content string unchanged, without decoding it.
     */
    public String getFileContent() {
        return fileContent;
    }

    public void setFileContent(String fileContent) {
        this.fileContent = fileContent;
    }
}
