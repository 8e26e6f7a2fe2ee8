package kd.ebg.receipt.banks.cmbc.dc.service;

import kd.ebg.receipt.common.framework.receipt.constant.ConfigDataType;
import kd.ebg.receipt.common.framework.receipt.constant.ConfigType;
import kd.ebg.receipt.common.framework.receipt.mark.EBConfigMark;
import kd.ebg.receipt.common.framework.receipt.mark.EBConfigMarkType;

/**
 * 民生无直联版配置参数
 */
@EBConfigMarkType(configType = ConfigType.BANKBUSINESS, bankVersionID = "CMBC_DC")
public class CMBCDCCommConfig {
    //clientId
    @EBConfigMark(name = "clientId", configName = "", desc = "", required = true)
    public String receipFitchList_clientId;
    //userId
    @EBConfigMark(name = "userId", configName = "", desc = "", dataType = ConfigDataType.TEXT, defaultValue = "")
    public String receipFitchList_userId;
    //请求报文密码
    @EBConfigMark(name = "userPswd", dataType = ConfigDataType.PASSWORD, configName = "", desc = "")
    public String receipFitchList_psd;
    //print_state(打印状态)
    @EBConfigMark(name = "print_state", configName = "", dataType = ConfigDataType.OPTON, defaultValue = "ALL", desc = "", required = true)
    public String print_state;

    public String getReceipFitchList_clientId() {
        return receipFitchList_clientId;
    }

    public void setReceipFitchList_clientId(String receipFitchList_clientId) {
        this.receipFitchList_clientId = receipFitchList_clientId;
    }

    public String getReceipFitchList_userId() {
        return receipFitchList_userId;
    }

    public void setReceipFitchList_userId(String receipFitchList_userId) {
        this.receipFitchList_userId = receipFitchList_userId;
    }

    public String getReceipFitchList_psd() {
        return receipFitchList_psd;
    }

    public void setReceipFitchList_psd(String receipFitchList_psd) {
        this.receipFitchList_psd = receipFitchList_psd;
    }

    public String getPrint_state() {
        return print_state;
    }

    public void setPrint_state(String print_state) {
        this.print_state = print_state;
    }
}
