/*
 * Base for parsed config entries, keeping the DOM element each one was read from.
 */
package bingo.environment.config;

import org.w3c.dom.Element;

public abstract class ConfigElement {
    
    protected Element xml;
    
    public Element getXml() {
        return xml;
    }
    
}
