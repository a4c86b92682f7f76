/*
 * Loads an XML config and builds the variable factories and environment providers it lists, each
 * paired with the parsed settings it came from. The constructor runs the whole load: it looks for
 * the resource on the context class loader, then on this class, then on the file system, parses
 * it, and reads all factory elements before any provider element. Each element becomes a config
 * object whose type is instantiated, and providers also receive their prefix. Both lists keep
 * document order, and lookup by factory name scans them in that order.
 */
package bingo.environment.config;

import bingo.environment.IEnvironmentProvider;
import bingo.environment.utils.ClassUtil;
import bingo.environment.utils.XmlUtil;
import bingo.environment.variable.IVariableFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map.Entry;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class EnvironmentConfig {
    
    protected List<Entry<IVariableFactory, FactoryConfig>> factories = new ArrayList<>();
    protected List<Entry<IEnvironmentProvider, ProviderConfig>> providers = new ArrayList<>();
    
    /**
     * 
     * @param configFile - xml config classpath resource path, or system absolute or relative path
     */
    public EnvironmentConfig(String configFile) {
        loadFromConfigFile(configFile);
    }
    
    /**
     * Linear scan that returns the first factory whose configured name matches exactly, or null
     * when none does; names are trimmed at parse time, so a padded query does not match.
     */
    public IVariableFactory getFactory(String name) {
        for (Entry<IVariableFactory, FactoryConfig> entry : factories) {
            if (entry.getValue().getName().equals(name))
                return entry.getKey();
        }
        return null;
    }
    
    /**
     * Returns the field itself, so changes made by callers also affect later getFactory lookups.
     */
    public List<Entry<IVariableFactory, FactoryConfig>> getFactories() {
        return factories;
    }
    
    public List<Entry<IEnvironmentProvider, ProviderConfig>> getProviders() {
        return providers;
    }
    
    protected void loadFromConfigFile(String configFile) {
        InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(configFile);
        try {
            if (null == in)
                in = EnvironmentConfig.class.getResourceAsStream(configFile);
            // Last fallback is a file system path, resolved against the working directory when it
            // is not absolute.
            if (null == in) {
                File file = new File(configFile);
                if (file.exists()) {
                    in = new FileInputStream(file);
                }
            }
            // Thrown inside the try, so it reaches the caller wrapped in the RuntimeException
            // below.
            if (null == in) throw new IllegalArgumentException("config file '" + configFile + "' not exists");
            Document xml = XmlUtil.parse(in);
            Element root = XmlUtil.root(xml);
            loadVariableFactories(root);
            loadEnvironmentProviders(root);
        }
        catch (Exception e) { throw new RuntimeException("load config file '" + configFile + "' exception", e); }
        finally {
            // The stream is closed whether loading succeeded or not, and a failure while closing
            // is ignored.
            if (null != in)
                try {
                    in.close();
                }
                catch (Exception e) {}
        }
    }
    
    protected void loadVariableFactories(Element root) {
        List<Element> elements = XmlUtil.childs(root, "factory");
        for (Element element : elements) {
            FactoryConfig config = new FactoryConfig(element);
            IVariableFactory factory = (IVariableFactory) ClassUtil.newInstance(config.getType());
            factories.add(new SimpleEntry<>(factory, config));
        }
    }
    
    protected void loadEnvironmentProviders(Element root) {
        List<Element> elements = XmlUtil.childs(root, "provider");
        for (Element element : elements) {
            ProviderConfig config = new ProviderConfig(element);
            IEnvironmentProvider provider = (IEnvironmentProvider) ClassUtil.newInstance(config.getType());
            // The prefix is passed as read, without the trimming that is applied to the type name.
            provider.setPrefix(config.getPrefix());
            providers.add(new SimpleEntry<>(provider, config));
        }
    }
    
    /**
     * Minimal mutable pair used for list entries; it defines no equals or hashCode, so entries
     * compare by identity.
     */
    private static final class SimpleEntry<K, V> implements Entry<K, V> {
        
        private K key;
        private V value;
        
        private SimpleEntry(K key, V value) {
            this.key = key;
            this.value = value;
        }
        
        @Override
        public K getKey() {
            return key;
        }
        
        @Override
        public V getValue() {
            return value;
        }
        
        @Override
        public V setValue(V value) {
            this.value = value;
            return value;
        }
        
    }
    
}
