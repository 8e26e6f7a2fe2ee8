/* Stand-in of the host platform, written from what the plug-in calls; not part of it. */
package kd.ebg.egf.common.utils.xml;

import org.jdom2.Element;

public class JDomUtils {
    public static Element addChild(Element parent, String name) {
        Element child = new Element(name);
        parent.addContent(child);
        return child;
    }

    public static Element addChild(Element parent, String name, String text) {
        return addChild(parent, name).setText(text);
    }

    /** The child, or an empty element of that name where there is none. */
    public static Element getUnNullChildElement(Element parent, String name) {
        Element child = parent.getChild(name);
        return child == null ? new Element(name) : child;
    }
}
