/* Stand-in of the host platform, written from what the plug-in calls; not part of it. */
package kd.ebg.receipt.business.receipt.bank.task;

import java.io.File;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.banks.cmbc.dc.CmbcMetaDataImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;
import kd.ebg.receipt.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.receipt.parse.impl.AbstractFileParser;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

/**
 * The host's start, cut down to one receipt task: registers CmbcMetaDataImpl, takes a bank login's settings from a
 * properties file and runs a task for an account and a day through the handlers that the metadata lists.
 * Usage: ReceiptTaskRunner <settings.properties> <account> <yyyy-MM-dd>
 */
public class ReceiptTaskRunner {
    private static final String BANK_LOGIN_ID = "cmbc-dc-login";

    public static void main(String[] args) throws Exception {
        Properties file = new Properties();
        try (Reader in = Files.newBufferedReader(Path.of(args[0]))) {
            file.load(in);
        }
        CmbcMetaDataImpl metaData = new CmbcMetaDataImpl();
        metaData.baseConfigInit();
        metaData.metaDataInit();
        System.out.println("Bank " + metaData.getBankName() + ", version " + metaData.getBankVersionID() + " (" + metaData.getBankVersionName() + ")");
        BankLoginConfigUtil.setBankLoginValues(BANK_LOGIN_ID, settings(metaData, file));
        EBContext.getContext().setBankLoginID(BANK_LOGIN_ID);
        try {
            run(metaData, metaData.getBankVersionID(), args[1], LocalDate.parse(args[2]));
        } catch (ReceiptException e) {
            System.out.println("Receipt task failed: " + e.getMessage());
            System.exit(1);
        }
    }

    private static void run(BankMetaDataCollector metaData, String version, String accNo, LocalDate day) throws ReflectiveOperationException {
        long taskId = System.currentTimeMillis();
        BankReceiptHandleRequest listTask = new BankReceiptHandleRequest(taskId, version, accNo, day, TaskStatus.PROCESSING.getId());
        List<DownloadListDetail> listed = handler(metaData, listTask).doBiz(listTask).getData();
        System.out.println("Listed " + listed.size() + " receipt files:");
        listed.forEach(detail -> System.out.println("  " + detail.getFileName()));
        SpringContextUtil.getBean(DownloadListDetailService.class).save(taskId, listed);

        BankReceiptHandleRequest downloadTask = new BankReceiptHandleRequest(taskId, version, accNo, day, TaskStatus.DOWNLOADING.getId());
        handler(metaData, downloadTask).doBiz(downloadTask);
        List<AbstractFileParser> receipts = new FileReceiptImpl().query(version, accNo, day);
        if (!receipts.isEmpty()) {
            System.out.println("Saved in " + receipts.get(0).getFile().getParent() + ":");
        }
        for (AbstractFileParser receipt : receipts) {
            File saved = receipt.getFile();
            System.out.println("  " + saved.getName() + " (" + saved.length() + " bytes): account " + receipt.getAccNo() + ", date " + receipt.getDate()
                    + ", flag " + receipt.getCdFlag() + ", amount " + receipt.getAmount() + ", serial " + receipt.getReceiptNo());
        }
    }

    /** The handler among the metadata's classes whose match accepts the task, or null. */
    public static IBankReceiptHandle handler(BankMetaDataCollector metaData, BankReceiptHandleRequest task) throws ReflectiveOperationException {
        for (Class<? extends IBankService> type : metaData.getBizImplClasses()) {
            if (IBankReceiptHandle.class.isAssignableFrom(type)) {
                IBankReceiptHandle handler = (IBankReceiptHandle) type.getDeclaredConstructor().newInstance();
                if (handler.match(task)) {
                    return handler;
                }
            }
        }
        return null;
    }

    /** The file's settings, each one that it leaves unset taking the metadata's default. */
    public static Map<String, String> settings(BankMetaDataCollector metaData, Properties file) {
        List<BankLoginConfig> configs = new ArrayList<>(metaData.getBankLoginExtraConfig());
        configs.addAll(metaData.getBankLoginReceiptBaseConfig());
        Map<String, String> settings = new HashMap<>();
        for (BankLoginConfig config : configs) {
            if (config.getDefaultValue() != null) {
                settings.put(config.getKey(), config.getDefaultValue());
            }
        }
        file.stringPropertyNames().forEach(key -> settings.put(key, file.getProperty(key)));
        return settings;
    }
}
