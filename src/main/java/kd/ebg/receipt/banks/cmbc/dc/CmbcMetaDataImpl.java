/*
 * Describes one bank version to the receipt framework. It sets the base settings (HTTP, timeout 3,
 * GBK), the localized bank and version names and the matching key names. It declares the login
 * fields a user fills in and the receipt options for print state and download interval. It
 * registers the list-fetch, download and file-receipt service classes, and hands property lookups
 * to BankBusinessConfig. Both the property config and the metadata use CmbcDcConstants.VERSION_ID,
 * so they refer to the same version.
 */
package kd.ebg.receipt.banks.cmbc.dc;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.framework.bank.api.IBankBatchSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankDetailSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.banks.cmbc.dc.constants.CmbcDcConstants;
import kd.ebg.receipt.banks.cmbc.dc.service.receipt.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.cmbc.dc.service.receipt.BankReceiptFetchListImpl;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;
import kd.ebg.receipt.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.receipt.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;

public class CmbcMetaDataImpl extends FBEMetaDataTemplate implements BankMetaDataCollector {

    /**
     * These constants are the keys of the login fields declared in getBankLoginExtraConfig, so
     * renaming one changes which stored setting the field addresses.
     */
    public static final String clientId = "clientId";
    public static final String userId = "userId";
    public static final String userPswd = "userPswd";
    public static final String url = "URL";
    /**
     * This is the key of the download-interval receipt option, whose stored values are the strings
     * "0" to "30".
     */
    public static final String DOWNLOAD_INTERVAL = "download_interval";

    @Override
    public void baseConfigInit() {
        // The protocol and charset set here match the read-only defaults "http" and "GBK" in the
        // login config, so changing one place without the other leaves the two disagreeing.
        setExchangeProtocol("HTTP");
        setTimeOut(3);
        setCharSet("GBK");
    }

    @Override
    public void metaDataInit() {
        // Each label is loaded by resource key, and key CmbcMetaDataImpl_0 is reused for the bank
        // name, the description and the first key name, so all three share one translation.
        setBankName(ResManager.loadKDString("民生银行", "CmbcMetaDataImpl_0", "ebg-receipt-banks-cmbc-dc", new Object[0]));
        setBankVersionID(CmbcDcConstants.VERSION_ID);
        setBankShortName("CMBC");
        setBankVersionName(ResManager.loadKDString("民生银行直联版", "CmbcMetaDataImpl_1", "ebg-receipt-banks-cmbc-dc", new Object[0]));
        setDescription(ResManager.loadKDString("民生银行", "CmbcMetaDataImpl_0", "ebg-receipt-banks-cmbc-dc", new Object[0]));
        // Three alternative names are registered as key names. Each has its own resource key, _0,
        // _2 and _3.
        setKeyNames(Lists.newArrayList(ResManager.loadKDString("民生银行", "CmbcMetaDataImpl_0", "ebg-receipt-banks-cmbc-dc", new Object[0])
                        , ResManager.loadKDString("民行", "CmbcMetaDataImpl_2", "ebg-receipt-banks-cmbc-dc", new Object[0])
                        , ResManager.loadKDString("民生行", "CmbcMetaDataImpl_3", "ebg-receipt-banks-cmbc-dc", new Object[0])));
    }

    @Override
    public List<BankLoginConfig> getBankLoginExtraConfig() {
        // The password field is flagged with set2password. Protocol and charset come with fixed
        // defaults and are read-only. The URL has a default servlet path and may be left empty.
        // The ip, port, client, user and timeout fields carry no default.
        return Lists.newArrayList(BankLoginConfigUtil.getBankLoginConfig
                        ("ip", ResManager.loadKDString("民生银行银企直联服务器的IP", "CmbcMetaDataImpl_4", "ebg-receipt-banks-cmbc-dc", new Object[0])),
                BankLoginConfigUtil.getBankLoginConfig
                        ("exchangePort", ResManager.loadKDString("民生银行银企直联服务器的'端口'", "CmbcMetaDataImpl_5", "ebg-receipt-banks-cmbc-dc", new Object[0])),
                BankLoginConfigUtil.getBankLoginConfig
                        (clientId, ResManager.loadKDString("民生银行银企直联的'企业客户号'（银行提供）", "CmbcMetaDataImpl_6", "ebg-receipt-banks-cmbc-dc", new Object[0])),
                BankLoginConfigUtil.getBankLoginConfig
                        (userId, ResManager.loadKDString("民生银行银企直联的'登录用户号'（银行提供）", "CmbcMetaDataImpl_7", "ebg-receipt-banks-cmbc-dc", new Object[0])),
                BankLoginConfigUtil.getBankLoginConfig
                        (userPswd, ResManager.loadKDString("民生银行银企直联的'登录密码'（银行提供）", "CmbcMetaDataImpl_8", "ebg-receipt-banks-cmbc-dc", new Object[0])).set2password(),
                BankLoginConfigUtil.getBankLoginConfig
                        ("exchangeProtocol", ResManager.loadKDString("通讯协议", "CmbcMetaDataImpl_9", "ebg-receipt-banks-cmbc-dc", new Object[0]), "http")
                        .set2ReadOnly(),
                BankLoginConfigUtil.getBankLoginConfig
                        ("timeout", ResManager.loadKDString("超时设置", "CmbcMetaDataImpl_10", "ebg-receipt-banks-cmbc-dc", new Object[0])),
                BankLoginConfigUtil.getBankLoginConfig
                        ("charset", ResManager.loadKDString("字符集", "CmbcMetaDataImpl_11", "ebg-receipt-banks-cmbc-dc", new Object[0]), "GBK")
                        .set2ReadOnly(),
                BankLoginConfigUtil.getBankLoginConfig
                        (url, ResManager.loadKDString("银行前置机URL地址", "CmbcMetaDataImpl_12", "ebg-receipt-banks-cmbc-dc", new Object[0]), "/weblogic/servlets/EService/CSM/E2B/E2BSignServlet")
                        .set2Nullable()
        );
    }

    @Override
    public boolean showAchieveWay() {
        return false;
    }


    @Override
    public List<BankLoginConfig> getBankLoginReceiptBaseConfig() {
        // The display-name list and the value list are paired by position, so a new print state
        // must be added to both lists at the same index. The preset value is PRINT_STATE_ALL.
        return Lists.newArrayList(BankLoginConfigUtil.getMlBankLoginConfig("print_state",
                        new MultiLangEnumBridge("下载的回单的打印状态", "CmbcMetaDataImpl_13", "ebg-receipt-banks-cmbc-dc"),
                        new MultiLangEnumBridge("下载的回单的打印状态，默认只下载未打印的回单。", "CmbcMetaDataImpl_14", "ebg-receipt-banks-cmbc-dc"),
                        Lists.newArrayList(CmbcDcConstants.PRINT_STATE_ALL_NAME, CmbcDcConstants.PRINT_STATE_PRINTED_NAME, CmbcDcConstants.PRINT_STATE_NOT_PRINTED_NAME),
                        Lists.newArrayList(CmbcDcConstants.PRINT_STATE_ALL, CmbcDcConstants.PRINT_STATE_PRINTED, CmbcDcConstants.PRINT_STATE_NOT_PRINTED),
                        CmbcDcConstants.PRINT_STATE_ALL, false, false, false),
                BankLoginConfigUtil.getMlBankLoginConfig(DOWNLOAD_INTERVAL, CmbcDcConstants.DOWNLOAD_INTERVAL_NAME, CmbcDcConstants.DOWNLOAD_INTERVAL_DESC,
                        Lists.newArrayList(CmbcDcConstants.STANDARD_NAME, CmbcDcConstants.TEN_MIN_NAME, CmbcDcConstants.FIFTEEN_MIN_NAME,
                                CmbcDcConstants.TWENTY_MIN_NAME, CmbcDcConstants.TWENTY_FIVE_MIN_NAME, CmbcDcConstants.THIRTY_MIN_NAME),
                        Lists.newArrayList("0", "10", "15", "20", "25", "30"),
                        "0", false, false, false));
    }

    @Override
    public List<Class<? extends IBankService>> getBizImplClasses() {
        // The three services registered here are what this version makes available: fetching the
        // receipt list, downloading receipts, and the shared file-receipt query.
        List<Class<? extends IBankService>> list = Lists.newArrayList();
        /**
         * 请定义本版本的所有业务接口类
         */
        list.add(BankReceiptFetchListImpl.class);
        list.add(BankReceiptDownloadImpl.class);
        list.add(FileReceiptImpl.class);
        return list;
    }

    @Override
    public List<Class<? extends IBankBatchSeqIDCreator>> getBatchSeqIDClasses() {
        // This version registers no batch sequence-ID creator, and the next method registers no
        // detail sequence-ID creator either.
        return Lists.newArrayList();
    }

    @Override
    public List<Class<? extends IBankDetailSeqIDCreator>> getDetailSeqIDClasses() {
        return Lists.newArrayList();
    }

    @Override
    public BankPropertyConfig getPropertyConfig() {
        // A new BankBusinessConfig is built on each call. It reports the same VERSION_ID as
        // metaDataInit.
        return new BankBusinessConfig();
    }

    @Override
    public boolean isSupportTodayReceipt() {
        // Returning true declares that receipts for the current day can be requested from this
        // version.
        return true;
    }
}
