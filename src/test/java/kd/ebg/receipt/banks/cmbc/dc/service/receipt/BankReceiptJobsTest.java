/*
 * Runs the plug-in's list and download handlers against a CmbcBankServer on a free loopback port
 * that serves a temporary folder. Before each test the login settings under id "test" are aimed at
 * that server and chosen through EBContext. The storage root system property points to a second
 * temporary folder, where downloads land. The download helper saves the details for a task id
 * through DownloadListDetailService before it runs the download handler for that id.
 */
package kd.ebg.receipt.banks.cmbc.dc.service.receipt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import cmbc.bank.CmbcBankServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Jobs 2 and 3 through the plug-in's handlers against the bank stand-in on loopback. */
public class BankReceiptJobsTest {
    private static final String ACC = "6226001";
    private static final LocalDate DAY = LocalDate.of(2026, 8, 3);

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private File bankFolder;
    private CmbcBankServer bank;
    private final Map<String, String> login = new HashMap<>();

    /** 13 receipts of ACC on DAY (odd ones printed), one of another account, one of another day. */
    @Before
    public void startBank() throws IOException {
        bankFolder = temp.newFolder("bank");
        StringBuilder receipts = new StringBuilder();
        // For i = 4 the line holds IN04, the account, loan flag 1, amount 104.00, SVR04, printed 0
        // and NOTE04.pdf; odd i are printed, so of receipts 1 to 13 seven are printed and six are
        // not.
        for (int i = 1; i <= 15; i++) {
            receipts.append(String.format("IN%02d,%s,%s,%d,%d.00,SVR%02d,%d,NOTE%02d.pdf%n",
                    i, i == 15 ? "2026-08-04" : "2026-08-03", i == 14 ? "6226002" : ACC, i % 2 + 1, 100 + i, i, i % 2, i));
            // Each file differs by its last byte, i, and holds a byte outside ASCII, so a download
            // that changed bytes through a charset would fail the byte comparison.
            Files.write(new File(bankFolder, String.format("NOTE%02d.pdf", i)).toPath(), new byte[]{'%', (byte) 0xE2, (byte) i});
        }
        Files.writeString(new File(bankFolder, "receipts.txt").toPath(), receipts);
        // Port 0 lets the server take a free port, which getPort reads back for exchangePort; the
        // three credentials must equal the login's clientId, userId and userPswd.
        bank = CmbcBankServer.start(0, bankFolder.toPath(), "C001", "U001", "secret");
        System.setProperty(FileStorageUtil.STORAGE_ROOT, temp.newFolder("storage").getPath());
        login.putAll(Map.of("ip", "127.0.0.1", "exchangePort", String.valueOf(bank.getPort()), "charset", "GBK",
                "clientId", "C001", "userId", "U001", "userPswd", "secret", "print_state", "ALL"));
        BankLoginConfigUtil.setBankLoginValues("test", login);
        EBContext.getContext().setBankLoginID("test");
    }

    @After
    public void stopBank() {
        bank.stop();
    }

    @Test
    public void listNamesOneFilePerReceiptOfTheAccountAndDayAcrossPages() {
        List<DownloadListDetail> details = list(DAY);

        Set<String> names = new HashSet<>();
        Set<String> links = new HashSet<>();
        for (int i = 1; i <= 13; i++) {
            names.add(String.format("2026-08-03+6226001+%d+%d.00+SVR%02d+IN%02d.pdf", i % 2 + 1, 100 + i, i, i));
            links.add(String.format("IN%02d+NOTE%02d.pdf", i, i));
        }
        // Receipt 14 is of another account and receipt 15 of the next day, so only receipts 1 to
        // 13 are listed. A name joins day, account, loan flag, amount, svrId and innerNo, for
        // example one ending +1+104.00+SVR04+IN04.pdf, and a link joins innerNo and the bank file,
        // as in IN04+NOTE04.pdf.
        assertEquals(13, details.size());
        assertEquals(names, details.stream().map(DownloadListDetail::getFileName).collect(Collectors.toSet()));
        assertEquals(links, details.stream().map(DownloadListDetail::getFileLink).collect(Collectors.toSet()));
    }

    @Test
    public void downloadSavesEachListedFileAsTheBankHoldsIt() throws IOException {
        List<DownloadListDetail> saved = download(7L, list(DAY));

        assertEquals(13, saved.size());
        for (DownloadListDetail detail : saved) {
            // The link's part after the plus is the bank's file name, e.g. NOTE04.pdf from
            // IN04+NOTE04.pdf; the plus is escaped because split takes a regex.
            byte[] bankBytes = Files.readAllBytes(new File(bankFolder, detail.getFileLink().split("\\+")[1]).toPath());
            assertArrayEquals(bankBytes, Files.readAllBytes(savedFile(detail)));
        }
    }

    @Test
    public void printStateChoosesPrintedOrUnprintedReceipts() {
        setting("print_state", "PRINT");
        // PRINT keeps the seven odd, printed receipts and UNPRINT the six even ones.
        assertEquals(7, list(DAY).size());
        setting("print_state", "UNPRINT");
        assertEquals(6, list(DAY).size());
    }

    @Test
    public void aDayWithoutReceiptsEndsInTheEmptyListError() {
        // Two days on no receipt exists, since receipt 15 is only one day later, so the list comes
        // back empty.
        ReceiptException e = assertThrows(ReceiptException.class, () -> list(DAY.plusDays(2)));
        assertEquals("本次任务获取的回单文件列表为空", e.getMessage());
    }

    @Test
    public void bankErrorsEndInTheBankCodeAndMessage() {
        DownloadListDetail unknown = new DownloadListDetail();
        unknown.setFileLink("IN99+NOTE99.pdf");
        unknown.setFileName("2026-08-03+6226001+1+1.00+SVR99+IN99.pdf");
        ReceiptException e = assertThrows(ReceiptException.class, () -> download(8L, List.of(unknown)));
        assertTrue(e.getMessage(), e.getMessage().startsWith("调用b2eElectNoteDownLoad接口获取到银行错误报文，银行返回码[E2001]"));

        // A wrong password fails the server's login check, so the query gets code E1001 before any
        // receipt is looked at.
        setting("userPswd", "wrong");
        e = assertThrows(ReceiptException.class, () -> list(DAY));
        assertTrue(e.getMessage(), e.getMessage().startsWith("调用b2eElectNoteQry接口获取到银行错误报文，银行返回码[E1001]:login failed"));
    }

    @Test
    public void aFileAlreadySavedIsKeptWithoutAskingTheBank() throws IOException {
        DownloadListDetail first = list(DAY).get(0);
        Path kept = savedFile(first);
        Files.createDirectories(kept.getParent());
        Files.writeString(kept, "kept");
        // With the server stopped any bank call would fail, so getting the detail back with the
        // file still reading "kept" shows the existing file was left in place.
        bank.stop();

        assertEquals(List.of(first), download(9L, List.of(first)));
        assertEquals("kept", Files.readString(kept));
    }

    private void setting(String key, String value) {
        login.put(key, value);
        BankLoginConfigUtil.setBankLoginValues("test", login);
    }

    private static List<DownloadListDetail> list(LocalDate day) {
        return new BankReceiptFetchListImpl().doBiz(new BankReceiptHandleRequest(1L, "CMBC_DC", ACC, day, TaskStatus.PROCESSING.getId())).getData();
    }

    private static List<DownloadListDetail> download(long taskId, List<DownloadListDetail> listed) {
        SpringContextUtil.getBean(DownloadListDetailService.class).save(taskId, listed);
        return new BankReceiptDownloadImpl().doBiz(new BankReceiptHandleRequest(taskId, "CMBC_DC", ACC, DAY, TaskStatus.DOWNLOADING.getId())).getData();
    }

    private static Path savedFile(DownloadListDetail detail) {
        // Has to match the folder the download handler saves into for this version, account and
        // day, because the byte comparison and the kept-file test read from it.
        return Path.of(FileStorageUtil.getFileBakPathByAccNoAndDate("CMBC_DC", ACC, "2026-08-03"), detail.getFileName());
    }
}
