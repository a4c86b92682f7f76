/*
 * Parses one variable element into a required, trimmed name plus an optional type class, raw
 * value, factory name and scope. An absent or blank type or scope leaves that field null; when
 * present, it must resolve or construction fails with IllegalArgumentException.
 */
package bingo.environment.config;

import bingo.environment.IEnvironmentVariable.Scope;
import bingo.environment.utils.ClassUtil;
import bingo.environment.utils.XmlUtil;

import org.w3c.dom.Element;

public class VariableConfig extends ConfigElement {

	protected String name;
	protected Scope scope;
	protected String value;
	protected String typeName;
	protected Class<?> type;
    protected String factory;
	

	public VariableConfig(Element element) {
	    xml = element;
		loadXml(element);
	}
	
	public String getName() {
		return name;
	}
	
	public Scope getScope() {
		return scope;
	}
	
	public String getTypeName() {
		return typeName;
	}
	
	public Class<?> getType() {
		return type;
	}
	
	public String getValue() {
		return value;
	}
    
    public String getFactory() {
        return factory;
    }
	
	protected void loadXml(Element element) {
	    name = XmlUtil.attr(element, "name");
		if (null == name || "".equals(name = name.trim())) throw new IllegalArgumentException("'name' attribute in 'variable' element required");

		typeName = XmlUtil.attr(element, "type");
		// When the type is blank, typeName holds the trimmed empty string and type stays null;
		// otherwise the class must resolve.
		if (null != typeName && !"".equals(typeName = typeName.trim())) {
			try {
				type = ClassUtil.forName(typeName);
			} catch (ClassNotFoundException e) {
				throw new IllegalArgumentException("'type' attribute '" + typeName + "' invalid", e);
			}
		}
		// Value and factory are stored as read, without trimming.
		value = XmlUtil.attr(element, "value");
        factory = XmlUtil.attr(element, "factory");
		
		String scopeValue = XmlUtil.attr(element, "scope");
		if (null != scopeValue && !"".equals(scopeValue = scopeValue.trim())) {
			try {
				// The text is lowercased before valueOf, which matches constant names exactly; an
				// unknown name is rethrown as IllegalArgumentException quoting the text.
				scope = Scope.valueOf(scopeValue.toLowerCase());
			} catch (Exception e) {
				throw new IllegalArgumentException("'scope' attribute '" + scopeValue + "' invalid", e);
			}
		}
	}
	
}
