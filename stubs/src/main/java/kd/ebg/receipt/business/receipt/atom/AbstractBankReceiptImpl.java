/* Stand-in of the host platform, written from what the plug-in calls; not part of it. */
package kd.ebg.receipt.business.receipt.atom;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;

/**
 * A call to the bank over HTTP: packs the request, POSTs it to http://ip:exchangePort/uri of the context's
 * bank login in that login's charset, and hands the answer to parse.
 */
public abstract class AbstractBankReceiptImpl implements IBankReceipt {

    public abstract String pack(BankReceiptRequest request);

    public abstract BankReceiptResponseEB parse(BankReceiptRequest request, String responseStr);

    /** The bank version sets the uri and headers; the host has nothing more to set. */
    public void configFactory(ConnectionFactory factory) {
    }

    @Override
    public BankReceiptResponseEB doBiz(BankReceiptRequest request) {
        ConnectionFactory factory = new ConnectionFactory();
        configFactory(factory);
        String bankLoginID = EBContext.getContext().getBankLoginID();
        Charset charset = Charset.forName(BankLoginConfigUtil.getBankLoginValue(bankLoginID, "charset"));
        String url = "http://" + BankLoginConfigUtil.getBankLoginValue(bankLoginID, "ip") + ":"
                + BankLoginConfigUtil.getBankLoginValue(bankLoginID, "exchangePort") + factory.getUri();
        byte[] body = pack(request).getBytes(charset);
        String responseStr;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            factory.getHttpHeaders().forEach(connection::setRequestProperty);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            try (InputStream in = connection.getInputStream()) {
                responseStr = new String(in.readAllBytes(), charset);
            }
        } catch (IOException e) {
            throw new ReceiptException("Bank call to " + url + " failed: " + e);
        }
        return parse(request, responseStr);
    }
}
