/* Stand-in of the host platform, written from what the plug-in calls; not part of it. */
package kd.ebg.egf.common.context;

/** The running task's context: which bank login it works for. */
public class EBContext {
    private static final EBContext CONTEXT = new EBContext();
    private String bankLoginID;

    public static EBContext getContext() {
        return CONTEXT;
    }

    public String getBankLoginID() {
        return bankLoginID;
    }

    public void setBankLoginID(String bankLoginID) {
        this.bankLoginID = bankLoginID;
    }

    public void setRemoveWriteResponseLog(boolean removeWriteResponseLog) {
    }
}
