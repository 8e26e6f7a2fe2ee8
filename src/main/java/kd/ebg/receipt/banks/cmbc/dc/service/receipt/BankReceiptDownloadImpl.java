/*
 * Makes sure each receipt file recorded for a download task is present in the local backup folder
 * for its account and date, and fetches it from the bank when it is missing. The framework calls
 * match first, which accepts only tasks whose status is DOWNLOADING. doBiz then looks up the
 * Spring services, loads the task's detail rows and passes each row that is not yet uploaded or
 * matched to download. download checks the local file and, if it is absent, calls
 * downloadFromBank, which sends a file-download request, reads the XML reply through parse and
 * writes the decoded content to disk. The rows that come back form the success response.
 */
package kd.ebg.receipt.banks.cmbc.dc.service.receipt;

import com.google.common.collect.Maps;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.banks.cmbc.dc.service.receipt.api.BankReceiptFileDownImpl;
import kd.ebg.receipt.banks.cmbc.dc.service.receipt.info.CmbcFileInfo;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceipt;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.constant.MatchStatusEnum;
import kd.ebg.receipt.common.constant.UploadTaskStatusEnum;
import kd.ebg.receipt.common.core.utils.EBGStringUtils;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.framework.receipt.util.JDomExtUtils;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.framework.services.receipt.EBCReceiptInfoJsonService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.FileCommonUtils;
import kd.ebg.receipt.common.utils.SpringContextUtil;

import org.jdom2.Element;

/**
 * 民生无直联版电子回单文件下载
 */
public class BankReceiptDownloadImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {

    private static EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptDownloadImpl.class);
    /**
     * Both service fields are filled from the Spring context by init, which doBiz calls first, so
     * they are set before any detail rows are read.
     */
    public DownloadListDetailService downloadListDetailService;
    public EBCReceiptInfoJsonService receiptInfoJsonService;

    public void init(BankReceiptHandleRequest request) {
        this.downloadListDetailService = SpringContextUtil.getBean(DownloadListDetailService.class);
        this.receiptInfoJsonService = SpringContextUtil.getBean(EBCReceiptInfoJsonService.class);
    }

    @Override
    public boolean match(BankReceiptHandleRequest request) {
        if (null == request) {
            return false;
        }
        Integer status = request.getTaskStatus();
        if (null == status) {
            return false;
        }
        if (status != TaskStatus.DOWNLOADING.getId()) {
            return false;
        }
        return true;
    }

    /**
     * A detail row is left out of the result when its file link is empty, and a failed bank
     * download throws, so the whole call stops with no partial result.
     */
    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {
        init(request);
        String bankVersionId = request.getBankVersionId();
        String accNo = request.getAccNo();
        LocalDate transDate = request.getTransDate();
        // Every receipt for this account and date is expected as a file named after the row's file
        // name inside this backup folder.
        String bakFilePath = FileStorageUtil.getFileBakPathByAccNoAndDate(bankVersionId, accNo, LocalDateUtil.formatDate(transDate));

        long taskId = request.getTaskId();
        List<DownloadListDetail> downloadListDetails = downloadListDetailService.selectByRefId(taskId);
        List<DownloadListDetail> result = new ArrayList<>(16);
        for (int i = 0; i < downloadListDetails.size(); i++) {
            DownloadListDetail downloadListDetail = downloadListDetails.get(i);
            // Either flag is enough to keep the row as it is, so rows that are already uploaded or
            // matched never touch the disk or the bank.
            if (downloadListDetail.getUploadFlag() == UploadTaskStatusEnum.UPLOAD_SUCCESS.getId()
                    || downloadListDetail.getMatchFlag() == MatchStatusEnum.SUCCESS.getId()) {
                result.add(downloadListDetail);
                continue;
            }
            List<DownloadListDetail> details = download(downloadListDetail, bakFilePath, accNo, transDate);
            result.addAll(details);
        }
        return BankReceiptHandleResponseEB.success(result);
    }


    /**
     * Returns either an empty list or a list holding only the given row. The row is returned when
     * its file already exists or when the bank download succeeds, and the list is empty when the
     * file link is null or empty.
     */
    public List<DownloadListDetail> download(DownloadListDetail detail, String bakFilePath, String accNo, LocalDate transDate) {
        //民生的为innerNo+"+"+xmlFileName
        String fileName = detail.getFileLink();

        String newFileName = detail.getFileName();
        List<DownloadListDetail> result = new ArrayList<>(16);

        // This is the same path that downloadFromBank writes to, so a file saved once is found
        // here on the next run and is not fetched again.
        String filePath = bakFilePath + File.separator + newFileName;

        if (fileName != null && fileName.length() > 0) {
            File receiptFile = FileCommonUtils.getFileByPath(filePath);
            if (receiptFile.exists()) {//有文件
                result.add(detail);
            } else {//文件丢失至银行下载
                // downloadFromBank either returns true or throws, so the branch that skips the row
                // never runs and a failure leaves this method as an exception.
                boolean download = downloadFromBank(fileName, newFileName, bakFilePath, accNo, transDate);
                if (download) {
                    result.add(detail);
                }
            }
        }
        return result;
    }

    /**
     * The link must contain at least two parts separated by "+". For example, "A123+r.xml" gives
     * an inner number of "A123" and an XML file name of "r.xml", and these two values are the only
     * request parameters sent to the bank.
     */
    private boolean downloadFromBank(String fileName, String newFileName, String bakFilePath, String accNo, LocalDate transDate) {
        String[] innerNoInfos = EBGStringUtils.split(fileName, "+");
        String innerNo = innerNoInfos[0];
        String xmlFileName = innerNoInfos[1];
        Map<String, Object> paramsMap = Maps.newHashMapWithExpectedSize(2);
        paramsMap.put("innerNo", innerNo);
        paramsMap.put("xmlFileName", xmlFileName);
        BankReceiptRequest receiptRequest = BankReceiptRequest.builder()
                .accNo(accNo)
                .transDate(transDate)
                .paramsMap(paramsMap)
                .build();

        IBankReceipt iBankReceipt = new BankReceiptFileDownImpl();
        BankReceiptResponseEB responseEB = iBankReceipt.doBiz(receiptRequest);
        // The response data is cast to String because parse reads it as the bank's XML reply text.
        String responseStr = (String) responseEB.getData();

        CmbcFileInfo cmbcFileInfo = parse(responseStr, xmlFileName);
        if (!EBGStringUtils.isEmpty(cmbcFileInfo.getFileName())) {//有文件可下载
            String filePath = bakFilePath + File.separator + newFileName;
            //保存文件
            boolean b = FileCommonUtils.base64ToFile(cmbcFileInfo.getFileContent(), filePath);
            if (!b) {
                throw new ReceiptException(ResManager.loadKDString("Base64解码发生错误，文件保存失败。","BankReceiptDownloadImpl_0","ebg-receipt-banks-cmbc-dc", new Object[0]));
            }

        } else {//返回文件信息和报文都为空
            throw new ReceiptException(ResManager.loadKDString("文件内容为空","BankReceiptDownloadImpl_1","ebg-receipt-banks-cmbc-dc", new Object[0]));

        }

        return true;
    }

    /**
     * Parses the reply as GBK-encoded XML. A status code of "0" is a success, and the file name
     * and content are copied only when DownloadFileName is non-empty. On success with no name, the
     * returned info keeps no file name, which the caller treats as an empty file. Any other code
     * throws with the bank's code and message.
     */
    private CmbcFileInfo parse(String response, String compareFileName) {
        CmbcFileInfo result = new CmbcFileInfo();
        Element root = JDomExtUtils.str2DocGBK(response).getRootElement();
        Element status = root.getChild("responseHeader").getChild("status");
        String code = JDomUtils.getUnNullChildElement(status, "code").getTextTrim();
        String msg = JDomUtils.getUnNullChildElement(status, "message").getTextTrim();
        if ("0".equalsIgnoreCase(code)) {
            Element xDataBody = JDomExtUtils.getChildElement(root, "xDataBody");
            String fileName = JDomExtUtils.getChildElement(xDataBody, "DownloadFileName").getTextTrim();
            String fileContent = JDomExtUtils.getChildText(xDataBody, "DownloadFileContent");

            if (!EBGStringUtils.isEmpty(fileName)) {
                result.setFileName(fileName);
                result.setFileContent(fileContent);
            }
        } else {
            throw new ReceiptException(String.format(ResManager.loadKDString("调用b2eElectNoteDownLoad接口获取到银行错误报文，银行返回码[%1$s]:%2$s。","BankReceiptDownloadImpl_4","ebg-receipt-banks-cmbc-dc", new Object[0]) , code, msg));
        }

        return result;
    }


    public String getDeveloper() {
        return null;
    }

    public String getBizCode() {
        return "CMB_BankReceiptDownload";
    }

    /**
     * Returns a description loaded from the resource bundle under the key
     * BankReceiptDownloadImpl_3.
     */
    public String getBizDesc() {
        return ResManager.loadKDString("招行回单文件下载","BankReceiptDownloadImpl_3","ebg-receipt-banks-cmbc-dc", new Object[0]);
    }
}
