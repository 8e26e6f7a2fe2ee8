/*
 * Stand-in of CMBC's bank-enterprise direct-connect front server, for runs and tests on this machine; not part of the plug-in.
 * It answers POST /eweb/b2e/connect.do on 127.0.0.1 (GBK XML, the transaction in the root's trnCode) from a folder that
 * holds receipts.txt, one receipt a line: innerNo,TrsDate(yyyy-MM-dd),AcNo,LoanFlag,TrsAmount,svrId,printed(1 or 0),FileName,
 * and the receipt files named by FileName.
 * Start: CmbcBankServer <port> <folder> <clientId> <userId> <userPswd>
 */
package cmbc.bank;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.Base64;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

public class CmbcBankServer {
    private static final Charset GBK = Charset.forName("GBK");
    private final HttpServer server;
    private final Path folder;
    private final List<String> login;

    private CmbcBankServer(int port, Path folder, List<String> login) throws IOException {
        this.folder = folder;
        this.login = login;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/eweb/b2e/connect.do", this::handle);
        server.start();
    }

    /** Starts on the port (0: a free one) with the receipts of the folder, accepting the one login given. */
    public static CmbcBankServer start(int port, Path folder, String clientId, String userId, String userPswd) throws IOException {
        return new CmbcBankServer(port, folder, List.of(clientId, userId, userPswd));
    }

    public static void main(String[] args) throws IOException {
        CmbcBankServer bank = start(Integer.parseInt(args[0]), Path.of(args[1]), args[2], args[3], args[4]);
        System.out.println("CMBC bank stand-in on http://127.0.0.1:" + bank.getPort() + "/eweb/b2e/connect.do, receipts of " + args[1]);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Element answer = new Element("CMBC");
        try {
            Element request = new SAXBuilder().build(exchange.getRequestBody()).getRootElement();
            answer.setAttribute("trnCode", request.getAttributeValue("trnCode", ""));
            answer(request, answer);
        } catch (Exception e) {
            answer.removeContent();
            status(answer, "E9999", "bad request: " + e.getMessage());
        }
        byte[] bytes = new XMLOutputter(Format.getRawFormat().setEncoding("GBK")).outputString(new Document(answer)).getBytes(GBK);
        exchange.getResponseHeaders().set("Content-Type", "application/xml; charset=GBK");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void answer(Element request, Element answer) throws IOException {
        Element header = request.getChild("requestHeader");
        Element body = request.getChild("xDataBody");
        if (!login.equals(List.of(header.getChildText("clientId"), header.getChildText("userId"), header.getChildText("userPswd")))) {
            status(answer, "E1001", "login failed: unknown clientId, userId or password");
            return;
        }
        String trnCode = answer.getAttributeValue("trnCode");
        if ("b2eElectNoteQryNew".equals(trnCode)) {
            query(body, answer);
        } else if ("b2eElectNoteDownLoad".equals(trnCode)) {
            download(body, answer);
        } else {
            status(answer, "E1002", "unknown transaction " + trnCode);
        }
    }

    /** The account's receipts dated BeginDate to EndDate in the PrintState asked (0 all, 1 printed, 2 not), page pageNo of pageSize. */
    private void query(Element body, Element answer) throws IOException {
        String accNo = body.getChildText("saAcctNo");
        LocalDate begin = LocalDate.parse(body.getChildText("BeginDate"));
        LocalDate end = LocalDate.parse(body.getChildText("EndDate"));
        String printState = body.getChildText("PrintState");
        int pageNo = Integer.parseInt(body.getChildText("pageNo"));
        int pageSize = Integer.parseInt(body.getChildText("pageSize"));
        List<String[]> found = receipts().stream()
                .filter(r -> r[2].equals(accNo) && !LocalDate.parse(r[1]).isBefore(begin) && !LocalDate.parse(r[1]).isAfter(end))
                .filter(r -> "0".equals(printState) || printState.equals("1".equals(r[6]) ? "1" : "2"))
                .collect(Collectors.toList());
        Element list = new Element("List");
        found.stream().skip((long) (pageNo - 1) * pageSize).limit(pageSize).forEach(r -> list.addContent(new Element("Map")
                .addContent(new Element("innerNo").setText(r[0]))
                .addContent(new Element("TrsDate").setText(r[1]))
                .addContent(new Element("AcNo").setText(r[2]))
                .addContent(new Element("FileName").setText(r[7]))
                .addContent(new Element("svrId").setText(r[5]))
                .addContent(new Element("LoanFlag").setText(r[3]))
                .addContent(new Element("TrsAmount").setText(r[4]))));
        status(answer, "0", "ok").addContent(new Element("xDataBody").addContent(list));
    }

    /** The receipt of innerNo and xmlFileName, its file's bytes in base64. */
    private void download(Element body, Element answer) throws IOException {
        String innerNo = body.getChildText("innerNo");
        String fileName = body.getChildText("xmlFileName");
        Optional<String[]> receipt = receipts().stream().filter(r -> r[0].equals(innerNo) && r[7].equals(fileName)).findFirst();
        if (receipt.isEmpty()) {
            status(answer, "E2001", "no receipt " + innerNo + " " + fileName);
            return;
        }
        String content = Base64.getEncoder().encodeToString(Files.readAllBytes(folder.resolve(fileName)));
        status(answer, "0", "ok").addContent(new Element("xDataBody")
                .addContent(new Element("DownloadFileName").setText(fileName))
                .addContent(new Element("DownloadFileContent").setText(content)));
    }

    private List<String[]> receipts() throws IOException {
        return Files.readAllLines(folder.resolve("receipts.txt")).stream()
                .filter(line -> !line.isBlank()).map(line -> line.trim().split(",")).collect(Collectors.toList());
    }

    private static Element status(Element answer, String code, String message) {
        return answer.addContent(new Element("responseHeader").addContent(new Element("status")
                .addContent(new Element("code").setText(code))
                .addContent(new Element("message").setText(message))));
    }
}
