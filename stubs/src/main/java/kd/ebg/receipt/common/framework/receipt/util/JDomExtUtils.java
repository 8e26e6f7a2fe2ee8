/* Stand-in of the host platform, written from what the plug-in calls; not part of it. */
package kd.ebg.receipt.common.framework.receipt.util;

import java.io.IOException;
import java.io.StringReader;

import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

public class JDomExtUtils {
    public static Element createRoot(String name) {
        return new Element(name);
    }

    public static String doc2StrGBK(Document doc) {
        return doc2Str(doc, "GBK");
    }

    public static String doc2StrGB2312(Document doc) {
        return doc2Str(doc, "GB2312");
    }

    /** The XML text, declaring the encoding it is to be sent in. */
    private static String doc2Str(Document doc, String encoding) {
        return new XMLOutputter(Format.getRawFormat().setEncoding(encoding)).outputString(doc);
    }

    public static Document str2DocGBK(String xml) {
        try {
            return new SAXBuilder().build(new StringReader(xml));
        } catch (JDOMException | IOException e) {
            throw new ReceiptException("Not XML: " + e.getMessage());
        }
    }

    public static Element getChildElement(Element parent, String name) {
        return parent.getChild(name);
    }

    /** The child's text, or null where there is no such child. */
    public static String getChildText(Element parent, String name) {
        return parent.getChildText(name);
    }
}
