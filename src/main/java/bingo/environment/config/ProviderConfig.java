/*
 * Parses one provider element into an optional prefix and a required type class resolved by name;
 * a blank type or a class that cannot be found raises IllegalArgumentException.
 */
package bingo.environment.config;

import bingo.environment.utils.ClassUtil;
import bingo.environment.utils.XmlUtil;

import org.w3c.dom.Element;

public class ProviderConfig extends ConfigElement {

    protected String prefix;
    protected Class<?> type;

    public ProviderConfig(Element element) {
        xml = element;
        loadXml(element);
    }

    public String getPrefix() {
        return prefix;
    }

    public Class<?> getType() {
        return type;
    }

    protected void loadXml(Element element) {
        // Unlike the type, the prefix is neither validated nor trimmed, so any surrounding
        // whitespace reaches the provider unchanged.
        prefix = XmlUtil.attr(element, "prefix");
        String typeName = XmlUtil.attr(element, "type");
        if (null == typeName || "".equals(typeName = typeName.trim())) {
            throw new IllegalArgumentException("'type' attribute in 'provider' element required");
        }
        try {
            type = ClassUtil.forName(typeName);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("'type' attribute '" + typeName + "' invalid", e);
        }
    }

}
