/*
 * Builds the download list of receipt files for one account and transaction date, for tasks that
 * are in PROCESSING status. getFileInfoMap asks the bank query for page 1 and then each following
 * page until one comes back empty, merging all pages into one map. doBiz turns each entry into a
 * DownloadListDetail and gives repeated file names a numbered suffix so every listed name is
 * distinct. An empty final list raises ReceiptException instead of returning success.
 */
package kd.ebg.receipt.banks.cmbc.dc.service.receipt;

import com.google.common.collect.Maps;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.receipt.banks.cmbc.dc.service.receipt.api.BankReceiptQueryImpl;
import kd.ebg.receipt.banks.cmbc.dc.service.receipt.info.CmbcFileInfo;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceipt;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;

/**
 * 民生无直联版电子回单文件列表获取
 */

public class BankReceiptFetchListImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {

    private static EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptFetchListImpl.class);

    /**
     * Accepts only a non-null request whose task status is present and equals the PROCESSING id;
     * any other request is rejected before doBiz runs.
     */
    @Override
    public boolean match(BankReceiptHandleRequest request) {
        if (null == request) {
            return false;
        }
        Integer status = request.getTaskStatus();
        if (null == status) {
            return false;
        }
        if (status != TaskStatus.PROCESSING.getId()) {
            return false;
        }
        return true;
    }

    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {
        //获取请求实体
        long taskId = request.getTaskId();
        String accNo = request.getAccNo();
        LocalDate transDate = request.getTransDate();
        List<DownloadListDetail> result = new ArrayList<>(16);
        //由于需要根据分页来多次获取清单，为此需要进行自己编限唯一清单
        Map<String, Integer> countMap = Maps.newHashMapWithExpectedSize(16);
        // Page numbering starts at 1; the helper fetches every later page itself.
        Map<String, CmbcFileInfo> fileInfoMap = getFileInfoMap(accNo, transDate, 1);

        // fileInfoMap is a HashMap, so its iteration order is unspecified, and so is which of
        // several same-named files keeps the plain name.
        for (Map.Entry<String, CmbcFileInfo> entry : fileInfoMap.entrySet()) {
            CmbcFileInfo info = entry.getValue();
            DownloadListDetail detail = new DownloadListDetail();
            //自编码格式filenName  格式为 filenName +"+"+序号+".pdf"
            String fileName = info.getFileName().replace(".pdf", "");
            // Example: three entries named "a.pdf". The first stores count 0 and keeps "a.pdf",
            // the second becomes "a+1.pdf" and the third becomes "a+2.pdf".
            if (countMap.containsKey(fileName)) {
                Integer recount = countMap.get(fileName);
                recount++;
                countMap.put(fileName, recount);
                fileName = fileName + "+" + recount + ".pdf";
            } else {
                countMap.put(fileName, 0);
                fileName = info.getFileName();
            }
            detail.setFileLink(info.getFileLink());
            detail.setFileName(fileName);
            result.add(detail);
        }
        // An empty page 1 also ends up here, because the helper stops at the first empty page.
        if (result.size() == 0) {
            throw new ReceiptException(ResManager.loadKDString("本次任务获取的回单文件列表为空","BankReceiptFetchListImpl_0","ebg-receipt-banks-cmbc-dc", new Object[0]));
        }
        return BankReceiptHandleResponseEB.success(result);
    }

    /**
     * Recursive paging: each non-empty page leads to a call for pageNo + 1, and the first empty
     * page ends the chain. Call depth is therefore the number of non-empty pages plus one. Because
     * putAll is used, a key seen again on a later page replaces the earlier value.
     */
    private Map<String, CmbcFileInfo> getFileInfoMap(String accNo, LocalDate transDate, Integer pageNo) {
        Map<String, Object> paramsMap = Maps.newHashMapWithExpectedSize(8);
        paramsMap.put("pageNo", pageNo);
        BankReceiptRequest receiptRequest = BankReceiptRequest.builder()
                .accNo(accNo)
                .transDate(transDate)
                .paramsMap(paramsMap)
                .build();
        // A new query object is created for each page request.
        IBankReceipt iBankReceipt = new BankReceiptQueryImpl();
        Map<String, CmbcFileInfo> result = Maps.newHashMapWithExpectedSize(8);
        BankReceiptResponseEB responseEB = iBankReceipt.doBiz(receiptRequest);
        Map<String, CmbcFileInfo> fileInfoMap = (Map<String, CmbcFileInfo>) responseEB.getData();
        if (fileInfoMap.size() > 0) {
            result.putAll(fileInfoMap);
            Map<String, CmbcFileInfo> cmbcFileInfoMap = getFileInfoMap(accNo, transDate, pageNo + 1);
            result.putAll(cmbcFileInfoMap);
        }
        return result;
    }

    public String getDeveloper() {
        return null;
    }

    public String getBizCode() {

        // Fixed code under which this handler is identified.
        return "CMBC_BankReceiptFetchList";
    }

    public String getBizDesc() {
        return ResManager.loadKDString("获取民生银行推改版回单文件列表","BankReceiptFetchListImpl_1","ebg-receipt-banks-cmbc-dc", new Object[0]);
    }
}
