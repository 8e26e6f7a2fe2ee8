/*
 * Builds the b2eElectNoteQryNew paged query for the receipts of one account on one day, and turns
 * the XML reply into a map of file descriptors keyed by innerNo. pack formats the request's
 * transaction date as yyyy-MM-dd and reads pageNo from the parameter map. packRequestXml then adds
 * login credentials from CMBCDCCommConfig, a print-state filter and a fixed page size. parse hands
 * the reply to parseResponse, which throws a ReceiptException on a non-zero status code or on a
 * record without svrId, and otherwise collects one CmbcFileInfo per record that has an innerNo.
 */
package kd.ebg.receipt.banks.cmbc.dc.service.receipt.api;

import com.google.common.collect.Maps;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.framework.frame.Sequence;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.banks.cmbc.dc.constants.CmbcDcConstants;
import kd.ebg.receipt.banks.cmbc.dc.service.CMBCDCCommConfig;
import kd.ebg.receipt.banks.cmbc.dc.service.receipt.info.CmbcFileInfo;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceipt;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.common.core.utils.EBGStringUtils;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.receipt.util.EBConfigBuilder;
import kd.ebg.receipt.common.framework.receipt.util.JDomExtUtils;

import org.jdom2.Document;
import org.jdom2.Element;

public class BankReceiptQueryImpl extends AbstractBankReceiptImpl implements IBankReceipt {
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptQueryImpl.class);

    @Override
    public String pack(BankReceiptRequest request) {
        String accNo = request.getAccNo();
        String beginDate = request.getTransDate().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        Map<String, Object> paramsMap = request.getParamsMap();
        // The parameter map must hold an Integer under pageNo; the cast unboxes it, and the value
        // goes into the body unchanged as text.
        int pageNo = (int) paramsMap.get("pageNo");
        return this.packRequestXml(accNo, beginDate, pageNo);
    }

    /**
     * The page size is fixed at the string 10, so between calls for the same account and day only
     * pageNo changes.
     */
    private String packRequestXml(String saAcctNo, String BeginDate, Integer pageNo) {
        String bankLogin = EBContext.getContext().getBankLoginID();
        CMBCDCCommConfig config = (CMBCDCCommConfig) EBConfigBuilder.getInstance().buildConfig(CMBCDCCommConfig.class, bankLogin);
        String clientId = config.getReceiptFetchList_clientId();
        String userId = config.getReceiptFetchList_userId();
        String userPswd = config.getReceiptFetchList_psd();
        String insId = Sequence.genSequence();
        String printState;
        String pageSize = "10";
        // The configured print state maps to the bank's code: PRINT_STATE_ALL gives 0,
        // PRINT_STATE_PRINTED gives 1, and any other value, including an unrecognised one, gives
        // 2.
        if (config.getPrint_state().equals(CmbcDcConstants.PRINT_STATE_ALL)) {
            printState = "0";
        } else if (config.getPrint_state().equals(CmbcDcConstants.PRINT_STATE_PRINTED)) {
            printState = "1";
        } else {
            printState = "2";
        }

        /**
         * 报文头
         */
        Element root = JDomExtUtils.createRoot("CMBC");
        root.setAttribute("header", "100");
        root.setAttribute("version", "100");
        root.setAttribute("security", "none");
        root.setAttribute("lang", "chs");
        root.setAttribute("trnCode", "b2eElectNoteQryNew");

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
        JDomUtils.addChild(body, "saAcctNo", saAcctNo);
        JDomUtils.addChild(body, "BeginDate", BeginDate);
        // EndDate is set equal to BeginDate, which limits the query to the single transaction date
        // passed in.
        String EndDate = BeginDate;
        JDomUtils.addChild(body, "EndDate", EndDate);
        JDomUtils.addChild(body, "PrintState", printState);
        JDomUtils.addChild(body, "pageNo", pageNo + "");
        JDomUtils.addChild(body, "pageSize", pageSize);
        // The query is encoded as GB2312, while parseResponse reads the reply as GBK.
        return JDomExtUtils.doc2StrGB2312(new Document(root));
    }

    @Override
    public BankReceiptResponseEB parse(BankReceiptRequest request, String responseStr) {

        Map<String, CmbcFileInfo> fileInfoMap = parseResponse(responseStr);
        return BankReceiptResponseEB.success(fileInfoMap);
    }

    /**
     * The result is keyed by innerNo, so a later record with the same innerNo replaces an earlier
     * one. A success reply with no usable records yields an empty map.
     */
    public Map<String, CmbcFileInfo> parseResponse(String response) {
        Map<String, CmbcFileInfo> result = Maps.newHashMapWithExpectedSize(8);
        Element root = JDomExtUtils.str2DocGBK(response).getRootElement();
        Element status = root.getChild("responseHeader").getChild("status");
        String code = JDomUtils.getUnNullChildElement(status, "code").getTextTrim();
        String msg = JDomUtils.getUnNullChildElement(status, "message").getTextTrim();
        // Only code 0 counts as success. Any other code, including an empty one, throws with the
        // bank's code and message embedded in the text.
        if ("0".equalsIgnoreCase(code)) {
            Element xDataBody = JDomExtUtils.getChildElement(root, "xDataBody");
            Element list = JDomExtUtils.getChildElement(xDataBody, "List");
            List<Element> maps = list.getChildren("Map");
            for (Element map : maps) {
                String innerNo = JDomExtUtils.getChildText(map, "innerNo");
                String trsDate = JDomExtUtils.getChildText(map, "TrsDate");
                String acNo = JDomExtUtils.getChildText(map, "AcNo");
                String fileLink = JDomExtUtils.getChildText(map, "FileName");
                String svrId = JDomExtUtils.getChildText(map, "svrId");
                // The svrId check runs before the innerNo check. A record missing svrId therefore
                // aborts the whole page, even if its empty innerNo would have caused it to be
                // skipped.
                if (svrId == null) {
                    throw new ReceiptException(ResManager.loadKDString("调用b2eElectNoteQry接口获取到银行错误报文，交易流水号不存在。", "BankReceiptQueryImpl_0", "ebg-receipt-banks-cmbc-dc", new Object[0]));
                }
                String loanFlag = JDomExtUtils.getChildText(map, "LoanFlag");
                String trsAmount = JDomExtUtils.getChildText(map, "TrsAmount");
                // Records with an empty innerNo are dropped without an error.
                if (!EBGStringUtils.isEmpty(innerNo)) {
                    CmbcFileInfo info = new CmbcFileInfo();
                    StringBuilder builder = new StringBuilder();
                    // The file name joins six fields with plus signs and adds a .pdf suffix. For
                    // TrsDate D, AcNo A, LoanFlag L, TrsAmount T, svrId S and innerNo N it becomes
                    // D+A+L+T+S+N.pdf.
                    builder.append(trsDate).append("+").append(acNo).append("+").append(loanFlag).append("+").append(trsAmount).append("+").append(svrId).append("+").append(innerNo).append(".pdf");
                    info.setFileName(builder.toString());
                    // The link puts innerNo ahead of the bank's FileName, separated by a plus
                    // sign, so innerNo N with FileName F gives N+F.
                    info.setFileLink(innerNo + "+" + fileLink);
                    result.put(innerNo, info);
                }
            }
        } else {
            throw new ReceiptException(String.format(ResManager.loadKDString("调用b2eElectNoteQry接口获取到银行错误报文，银行返回码[%1$s]:%2$s。", "BankReceiptQueryImpl_3", "ebg-receipt-banks-cmbc-dc", new Object[0]), code, msg));
        }
        return result;
    }

    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        // This is the same business code that BankReceiptFileDownImpl returns, so the code alone
        // does not tell the query and download operations apart.
        return "CMBC_DC_BANK_RECEIPT_REQUEST";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("民生银行推广版银行回单查询请求", "BankReceiptQueryImpl_2", "ebg-receipt-banks-cmbc-dc", new Object[0]);
    }

    @Override
    public void configFactory(ConnectionFactory factory) {
        super.configFactory(factory);
        factory.setUri("/eweb/b2e/connect.do");
        factory.setHttpHeader("Content-Type", "application/xml");
    }
}
