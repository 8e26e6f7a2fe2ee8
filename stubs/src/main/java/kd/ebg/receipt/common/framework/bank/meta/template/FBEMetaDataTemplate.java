/* Stand-in of the host platform, written from what the plug-in calls; not part of it. */
package kd.ebg.receipt.common.framework.bank.meta.template;

import java.util.List;

import kd.ebg.receipt.common.framework.bank.meta.BankMetaDataCollector;

/** Holds what the host reads of what a bank version's baseConfigInit and metaDataInit set. */
public abstract class FBEMetaDataTemplate implements BankMetaDataCollector {
    private String bankName;
    private String bankVersionID;
    private String bankVersionName;

    public void setExchangeProtocol(String exchangeProtocol) {
    }

    public void setTimeOut(int timeOut) {
    }

    public void setCharSet(String charSet) {
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankVersionID() {
        return bankVersionID;
    }

    public void setBankVersionID(String bankVersionID) {
        this.bankVersionID = bankVersionID;
    }

    public void setBankShortName(String bankShortName) {
    }

    public String getBankVersionName() {
        return bankVersionName;
    }

    public void setBankVersionName(String bankVersionName) {
        this.bankVersionName = bankVersionName;
    }

    public void setDescription(String description) {
    }

    public void setKeyNames(List<String> keyNames) {
    }
}
