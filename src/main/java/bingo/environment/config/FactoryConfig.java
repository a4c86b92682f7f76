/*
 * Parses one factory element into a required, trimmed name and a type class resolved from its
 * name, raising IllegalArgumentException when either attribute is missing or blank or the class
 * cannot be found.
 */
package bingo.environment.config;

import bingo.environment.utils.ClassUtil;
import bingo.environment.utils.XmlUtil;

import org.w3c.dom.Element;

public class FactoryConfig extends ConfigElement {

    protected String name;
    protected Class<?> type;

    public FactoryConfig(Element element) {
        xml = element;
        loadXml(element);
    }

    public String getName() {
        return name;
    }

    public Class<?> getType() {
        return type;
    }

    protected void loadXml(Element element) {
        name = XmlUtil.attr(element, "name");
        // The assignment inside the check stores the trimmed name, so whitespace-only text counts
        // as missing and ' a ' is stored as 'a'.
        if (null == name || "".equals(name = name.trim())) {
            throw new IllegalArgumentException("'name' attribute in 'factory' element required");
        }
        String typeName = XmlUtil.attr(element, "type");
        if (null == typeName || "".equals(typeName = typeName.trim())) {
            throw new IllegalArgumentException("'type' attribute in 'factory' element required");
        }
        try {
            // A ClassNotFoundException is rethrown with the offending name; other exceptions are
            // not caught here.
            type = ClassUtil.forName(typeName);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("'type' attribute '" + typeName + "' invalid", e);
        }
    }

}
