package bingo.environment.utils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class XmlUtil {

    public static Document parse(InputStream in) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
    }

    public static Element root(Document document) {
        return document.getDocumentElement();
    }

    /**
     * The direct child elements with the given tag name, in document order.
     */
    public static List<Element> childs(Element parent, String name) {
        List<Element> elements = new ArrayList<>();
        for (Node node = parent.getFirstChild(); null != node; node = node.getNextSibling()) {
            if (node instanceof Element && name.equals(node.getNodeName())) elements.add((Element) node);
        }
        return elements;
    }

    /**
     * The attribute's text, or null when the element has no such attribute.
     */
    public static String attr(Element element, String name) {
        return element.hasAttribute(name) ? element.getAttribute(name) : null;
    }

}
