/*
 * Builds the b2eElectNoteDownLoad XML request that asks the bank for one receipt file, and hands
 * the raw reply back unchanged. pack reads innerNo and xmlFileName from the request's parameter
 * map and generates a fresh sequence as insId. It then delegates to getDownLoadRequest, which
 * fills the CMBC root attributes, a request header with credentials from CMBCDCCommConfig for the
 * current bank login, and a body with the three identifiers. The context's
 * remove-write-response-log flag is set to false inside getDownLoadRequest, set to true by pack
 * once the XML is built, and set back to false by parse, so the calls are expected in
 * pack-then-parse order.
 */
package kd.ebg.receipt.banks.cmbc.dc.service.receipt.api;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.framework.frame.Sequence;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.banks.cmbc.dc.service.CMBCDCCommConfig;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceipt;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.util.EBConfigBuilder;
import kd.ebg.receipt.common.framework.receipt.util.JDomExtUtils;

import org.jdom2.Document;
import org.jdom2.Element;

public class BankReceiptFileDownImpl extends AbstractBankReceiptImpl implements IBankReceipt {
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptFileDownImpl.class);

    @Override
    public String pack(BankReceiptRequest request) {
        Map<String, Object> paramsMap = request.getParamsMap();
        // A new insId is generated on every call, so packing the same file twice produces two
        // different request bodies.
        String insId = Sequence.genSequence();
        String innerNo = (String) paramsMap.get("innerNo");
        String xmlFileName = (String) paramsMap.get("xmlFileName");
        String requestStr = this.getDownLoadRequest(insId, innerNo, xmlFileName);
        // This must run after getDownLoadRequest returns, because that method resets the flag to
        // false; reversing the two steps would leave the flag false when pack returns.
        EBContext.getContext().setRemoveWriteResponseLog(true);
        return requestStr;
    }

    private String getDownLoadRequest(String insId, String innerNo, String xmlFileName) {
        EBContext.getContext().setRemoveWriteResponseLog(false);
        /**
         * 报文头
         */
        Element root = JDomExtUtils.createRoot("CMBC");
        root.setAttribute("header", "100");
        root.setAttribute("version", "100");
        root.setAttribute("security", "none");
        root.setAttribute("lang", "chs");
        root.setAttribute("trnCode", "b2eElectNoteDownLoad");
        String bankLogin = EBContext.getContext().getBankLoginID();
        // Credentials come from the configuration bound to the current context's bank login ID, so
        // the context must be populated before pack runs.
        CMBCDCCommConfig config = (CMBCDCCommConfig) EBConfigBuilder.getInstance().buildConfig(CMBCDCCommConfig.class, bankLogin);
        String clientId = config.getReceiptFetchList_clientId();
        String userId = config.getReceiptFetchList_userId();
        String userPswd = config.getReceiptFetchList_psd();
        /**
         * 请求头
         */
        Element header = JDomUtils.addChild(root, "requestHeader");
        String dtClient = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        JDomUtils.addChild(header, "dtClient", dtClient);
        JDomUtils.addChild(header, "clientId", clientId);
        JDomUtils.addChild(header, "userId", userId);
        JDomUtils.addChild(header, "userPswd", userPswd);
        String language = "chs";
        JDomUtils.addChild(header, "language", language);
        String appId = "nsbdes";
        JDomUtils.addChild(header, "appId", appId);
        String appVer = "203";
        JDomUtils.addChild(header, "appVer", appVer);
        /**
         * 报文体
         */
        Element body = JDomUtils.addChild(root, "xDataBody");
        JDomUtils.addChild(body, "insId", insId);
        JDomUtils.addChild(body, "innerNo", innerNo);
        JDomUtils.addChild(body, "xmlFileName", xmlFileName);
        // The download request is serialized as GBK, unlike the query request, which is serialized
        // as GB2312.
        return JDomExtUtils.doc2StrGBK(new Document(root));
    }

    @Override
    public BankReceiptResponseEB parse(BankReceiptRequest request, String responseStr) {
        EBContext.getContext().setRemoveWriteResponseLog(false);
        // Only the first 1000 characters are logged, so a 2500-character reply logs characters 0
        // to 999. The full string is still returned as the success payload, and no bank status
        // code is checked here.
        logger.info("CMBC_DC-银行回单文件下载-响应报文：\n" + (responseStr.length() > 1000 ? responseStr.substring(0, 1000) : responseStr));
        return BankReceiptResponseEB.success(responseStr);
    }

    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return "CMBC_DC_BANK_RECEIPT_REQUEST";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("民生银行推广版银行回单查询请求", "BankReceiptFileDownImpl_0", "ebg-receipt-banks-cmbc-dc", new Object[0]);
    }

    @Override
    public void configFactory(ConnectionFactory factory) {
        super.configFactory(factory);
        // This uses the same connect.do path and XML content type as BankReceiptQueryImpl; only
        // the trnCode attribute on the root tells the two requests apart.
        factory.setUri("/eweb/b2e/connect.do");
        factory.setHttpHeader("Content-Type", "application/xml");
    }
}
