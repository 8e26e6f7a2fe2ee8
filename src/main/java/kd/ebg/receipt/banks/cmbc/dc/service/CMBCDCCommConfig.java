/*
 * Holds the bank-business configuration for this bank version: a required client id, an optional
 * user id with an empty default, a request password stored as a password-type value, and a
 * required print-state option that defaults to the all-states constant. Each setting is a public
 * field tagged with its config name and type, and each also has a plain getter and setter pair
 * that reads or writes that field directly.
 */
package kd.ebg.receipt.banks.cmbc.dc.service;

import kd.ebg.receipt.banks.cmbc.dc.constants.CmbcDcConstants;
import kd.ebg.receipt.common.framework.receipt.constant.ConfigDataType;
import kd.ebg.receipt.common.framework.receipt.constant.ConfigType;
import kd.ebg.receipt.common.framework.receipt.mark.EBConfigMark;
import kd.ebg.receipt.common.framework.receipt.mark.EBConfigMarkType;

/**
 * 民生无直联版配置参数
 */
@EBConfigMarkType(configType = ConfigType.BANKBUSINESS, bankVersionID = CmbcDcConstants.VERSION_ID)
public class CMBCDCCommConfig {
    //clientId
    @EBConfigMark(name = "clientId", configName = "", desc = "", required = true)
    public String receiptFetchList_clientId;
    //userId
    @EBConfigMark(name = "userId", configName = "", desc = "", dataType = ConfigDataType.TEXT, defaultValue = "")
    public String receiptFetchList_userId;
    //请求报文密码
    @EBConfigMark(name = "userPswd", dataType = ConfigDataType.PASSWORD, configName = "", desc = "")
    public String receiptFetchList_psd;
    //print_state(打印状态)
    @EBConfigMark(name = "print_state", configName = "", dataType = ConfigDataType.OPTON, defaultValue = CmbcDcConstants.PRINT_STATE_ALL, desc = "", required = true)
    public String print_state;

    /**
     * Returns the required client id that the receipt list requests are configured with.
     */
    public String getReceiptFetchList_clientId() {
        return receiptFetchList_clientId;
    }

    public void setReceiptFetchList_clientId(String receiptFetchList_clientId) {
        this.receiptFetchList_clientId = receiptFetchList_clientId;
    }

    public String getReceiptFetchList_userId() {
        return receiptFetchList_userId;
    }

    public void setReceiptFetchList_userId(String receiptFetchList_userId) {
        this.receiptFetchList_userId = receiptFetchList_userId;
    }

    /**
     * Returns the value configured under the userPswd name, which the field's annotation marks as
     * a password type rather than plain text.
     */
    public String getReceiptFetchList_psd() {
        return receiptFetchList_psd;
    }

    public void setReceiptFetchList_psd(String receiptFetchList_psd) {
        this.receiptFetchList_psd = receiptFetchList_psd;
    }

    /**
     * Returns the chosen print-state option, which falls back to the all-states constant when no
     * value is configured.
     */
    public String getPrint_state() {
        return print_state;
    }

    public void setPrint_state(String print_state) {
        this.print_state = print_state;
    }
}
