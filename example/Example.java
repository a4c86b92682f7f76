/*
 * Loads an environment config file and prints each factory and provider it built, next to its
 * config. It then parses the same file again itself, reads each variable element, converts the
 * value text to the declared type and prints it back as text. Provider and Factory are sample
 * implementations; their toString output shows the prefix set on a provider, or which factory
 * instance it is.
 */
import bingo.environment.IEnvironmentProvider;
import bingo.environment.config.EnvironmentConfig;
import bingo.environment.config.FactoryConfig;
import bingo.environment.config.ProviderConfig;
import bingo.environment.config.VariableConfig;
import bingo.environment.convert.Converter;
import bingo.environment.utils.XmlUtil;
import bingo.environment.variable.IVariableFactory;

import java.io.FileInputStream;
import java.util.Map.Entry;

import org.w3c.dom.Element;

public class Example {

    public static void main(String[] args) throws Exception {
        // The path is relative to the working directory, because the FileInputStream below opens
        // it as a plain file.
        String file = "example/environment.xml";
        EnvironmentConfig config = new EnvironmentConfig(file);
        for (Entry<IVariableFactory, FactoryConfig> e : config.getFactories())
            System.out.println("factory " + e.getValue().getName() + ": " + e.getKey());
        for (Entry<IEnvironmentProvider, ProviderConfig> e : config.getProviders())
            System.out.println("provider " + e.getValue().getType().getName() + ": " + e.getKey());
        // The file is opened a second time because variables are read here from the root's direct
        // variable children; try-with-resources closes the stream.
        try (FileInputStream in = new FileInputStream(file)) {
            for (Element element : XmlUtil.childs(XmlUtil.root(XmlUtil.parse(in)), "variable")) {
                VariableConfig variable = new VariableConfig(element);
                Object value = Converter.toObject(variable.getType(), variable.getValue());
                System.out.println("variable " + variable.getName() + " (" + variable.getScope() + ", "
                        + config.getFactory(variable.getFactory()) + ") = " + Converter.toString(value));
            }
        }
    }

    public static class Provider implements IEnvironmentProvider {

        private String prefix;

        public void setPrefix(String prefix) {
            this.prefix = prefix;
        }

        public String toString() {
            return "Example.Provider with prefix " + prefix;
        }

    }

    public static class Factory implements IVariableFactory {

        public String toString() {
            // The identity hash tells instances apart, so two lines can show whether they refer to
            // the same factory object.
            return "Example.Factory@" + Integer.toHexString(hashCode());
        }

    }

}
