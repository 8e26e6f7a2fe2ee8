/*
 * Writes two receipt files named in the plug-in's pattern into the storage folder for one account
 * and day. It then queries them through the host's FileReceiptImpl and checks the account, day,
 * cdFlag, amount and receipt number read back for each.
 */
package kd.ebg.receipt.banks.cmbc.dc.service.receipt.info;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.List;

import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;
import kd.ebg.receipt.common.framework.receipt.parse.impl.AbstractFileParser;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Job 4: the host's FileReceiptImpl reads saved receipts back through the registered CMBCDCFileParser. */
public class CMBCDCFileParserTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Test
    public void savedReceiptNamesAreReadBack() throws Exception {
        // The storage root has to be set before the folder path is asked for, since that path is
        // built under it.
        System.setProperty(FileStorageUtil.STORAGE_ROOT, storage.getRoot().getPath());
        LocalDate day = LocalDate.of(2026, 8, 3);
        File folder = new File(FileStorageUtil.getFileBakPathByAccNoAndDate("CMBC_DC", "6226001", "2026-08-03"));
        folder.mkdirs();
        Files.write(new File(folder, "2026-08-03+6226001+1+1200.50+SVR0001+IN0001.pdf").toPath(), new byte[]{1});
        // This name carries an extra +1 before .pdf, yet must parse to the same fields as a name
        // without it.
        Files.write(new File(folder, "2026-08-03+6226001+2+88.00+SVR0002+IN0002+1.pdf").toPath(), new byte[]{2});

        List<AbstractFileParser> receipts = new FileReceiptImpl().query("CMBC_DC", "6226001", day);

        // The checks take the results in name order, with IN0001 first.
        assertEquals(2, receipts.size());
        assertReceipt(receipts.get(0), "1", "1200.50", "SVR0001");
        assertReceipt(receipts.get(1), "2", "88.00", "SVR0002");
    }

    private static void assertReceipt(AbstractFileParser receipt, String cdFlag, String amount, String receiptNo) {
        assertEquals("6226001", receipt.getAccNo());
        assertEquals(LocalDate.of(2026, 8, 3), receipt.getDate());
        assertEquals(cdFlag, receipt.getCdFlag());
        assertEquals(amount, receipt.getAmount());
        assertEquals(receiptNo, receipt.getReceiptNo());
    }
}
