/* Stand-in of the host platform, written from what the plug-in calls; not part of it. */
package kd.ebg.receipt.business.receipt.query;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ServiceLoader;

import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.receipt.parse.impl.AbstractFileParser;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;

/** The host's reader of saved receipt files, through the file parser that the bank version registers. */
public class FileReceiptImpl implements IBankService {

    /** One parser a saved file of the account and day, in file name order, each reading its own file. */
    public List<AbstractFileParser> query(String bankVersionId, String accNo, LocalDate transDate) {
        String path = FileStorageUtil.getFileBakPathByAccNoAndDate(bankVersionId, accNo, LocalDateUtil.formatDate(transDate));
        File[] files = new File(path).listFiles(File::isFile);
        List<AbstractFileParser> result = new ArrayList<>();
        if (files == null) {
            return result;
        }
        Arrays.sort(files);
        for (File file : files) {
            AbstractFileParser parser = newParser(bankVersionId);
            parser.setFile(file);
            result.add(parser);
        }
        return result;
    }

    private static AbstractFileParser newParser(String bankVersionId) {
        for (AbstractFileParser parser : ServiceLoader.load(AbstractFileParser.class)) {
            if (bankVersionId.equals(parser.getBankVersion())) {
                return parser;
            }
        }
        throw new ReceiptException("No file parser is registered for " + bankVersionId);
    }

    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return "FileReceipt";
    }

    @Override
    public String getBizDesc() {
        return "Reads saved receipt files";
    }
}
