/*
 * Checks through the host's ReceiptTaskRunner that CmbcMetaDataImpl sends a PROCESSING task to the
 * list-fetching handler, a DOWNLOADING task to the download handler and a task without a status to
 * no handler, and that settings a properties file leaves out come back as the metadata's defaults
 * while the ones it sets keep the file's value.
 */
package kd.ebg.receipt.banks.cmbc.dc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.util.Map;
import java.util.Properties;

import kd.ebg.receipt.banks.cmbc.dc.constants.CmbcDcConstants;
import kd.ebg.receipt.banks.cmbc.dc.service.receipt.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.cmbc.dc.service.receipt.BankReceiptFetchListImpl;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.ReceiptTaskRunner;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;

import org.junit.Test;

/** Job 1: the host reads the plug-in's handlers and settings from CmbcMetaDataImpl. */
public class CmbcMetaDataImplTest {
    private final CmbcMetaDataImpl metaData = new CmbcMetaDataImpl();

    @Test
    public void eachTaskStatusGoesToItsHandler() throws Exception {
        assertTrue(ReceiptTaskRunner.handler(metaData, task(TaskStatus.PROCESSING.getId())) instanceof BankReceiptFetchListImpl);
        assertTrue(ReceiptTaskRunner.handler(metaData, task(TaskStatus.DOWNLOADING.getId())) instanceof BankReceiptDownloadImpl);
        // A null status must match no handler, so the runner gives null here instead of a handler.
        assertNull(ReceiptTaskRunner.handler(metaData, task(null)));
    }

    @Test
    public void settingsLeftUnsetTakeTheMetadataDefaults() {
        Properties file = new Properties();
        // Only print_state is set, so charset and the download interval have to come from the
        // metadata defaults.
        file.setProperty("print_state", "UNPRINT");

        Map<String, String> settings = ReceiptTaskRunner.settings(metaData, file);

        assertEquals("UNPRINT", settings.get("print_state"));
        assertEquals("GBK", settings.get("charset"));
        assertEquals("0", settings.get(CmbcMetaDataImpl.DOWNLOAD_INTERVAL));
    }

    /**
     * Every case uses the same task id, version, account and day, so the status alone decides
     * which handler is picked.
     */
    private static BankReceiptHandleRequest task(Integer status) {
        return new BankReceiptHandleRequest(1L, CmbcDcConstants.VERSION_ID, "6226001", LocalDate.of(2026, 8, 3), status);
    }
}
