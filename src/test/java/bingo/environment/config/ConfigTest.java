/*
 * Tests EnvironmentConfig and VariableConfig: loading one sample config by file path and by
 * classpath name, how load failures are wrapped, and how a variable element's attributes are
 * trimmed, typed and checked. The nested Factory and Provider are the implementations the loaded
 * configs must name, since the assertions cast to them.
 */
package bingo.environment.config;

import static org.junit.jupiter.api.Assertions.*;

import bingo.environment.IEnvironmentProvider;
import bingo.environment.IEnvironmentVariable.Scope;
import bingo.environment.utils.XmlUtil;
import bingo.environment.variable.IVariableFactory;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

class ConfigTest {

    public static class Factory implements IVariableFactory {}

    public static class Provider implements IEnvironmentProvider {
        /**
         * The field starts as "unset" rather than null, so a null seen later proves setPrefix was
         * called with null rather than never called.
         */
        String prefix = "unset";

        public void setPrefix(String prefix) {
            this.prefix = prefix;
        }
    }

    @Test
    void loadsFromFileAndClasspath() {
        // The same content is loaded twice: by a path relative to the working directory, and by a
        // bare name the test expects to be found on the classpath.
        for (String file : new String[] {"src/test/resources/environment.xml", "environment.xml"}) {
            EnvironmentConfig config = new EnvironmentConfig(file);
            assertEquals(3, config.getFactories().size());
            assertEquals("second", config.getFactories().get(1).getValue().getName());
            // assertSame checks that lookup by name returns the very instance in the factories
            // list, not a new one.
            assertSame(config.getFactories().get(0).getKey(), config.getFactory("first"));
            assertInstanceOf(Factory.class, config.getFactory("first"));
            assertNull(config.getFactory("none"));
            assertEquals(2, config.getProviders().size());
            // The prefix keeps its surrounding spaces. The second provider gets null, as for a
            // missing prefix attribute.
            assertEquals(" app. ", ((Provider) config.getProviders().get(0).getKey()).prefix);
            assertNull(((Provider) config.getProviders().get(1).getKey()).prefix);
        }
    }

    @Test
    void loadErrorsWrapTheCause(@TempDir Path dir) throws Exception {
        String type = "type='" + Factory.class.getName() + "'";
        // The null body must come first: no file exists yet, so it covers a missing file. The path
        // is reused, and later bodies cover a factory with no name and a type that cannot be
        // loaded.
        String[] bodies = {null, "<factory " + type + "/>", "<factory name='a' type='no.Such'/>"};
        for (String body : bodies) {
            Path file = dir.resolve("config.xml");
            if (null != body) Files.writeString(file, "<environment>" + body + "</environment>");
            // Every failure must arrive as a RuntimeException whose message names the path, with
            // an IllegalArgumentException as its cause.
            RuntimeException e = assertThrows(RuntimeException.class, () -> new EnvironmentConfig(file.toString()));
            assertEquals("load config file '" + file + "' exception", e.getMessage());
            assertInstanceOf(IllegalArgumentException.class, e.getCause());
        }
    }

    @Test
    void readsVariable() throws Exception {
        VariableConfig variable = new VariableConfig(element(
                "<variable name=' port ' type=' java.lang.Integer ' value=' 80 ' factory=' f ' scope='Global'/>"));
        assertEquals("port", variable.getName());
        assertEquals(Integer.class, variable.getType());
        assertEquals(" 80 ", variable.getValue());
        assertEquals(" f ", variable.getFactory());
        assertEquals(Scope.global, variable.getScope());
        // A name that is blank after trimming is rejected, and so is a scope with no matching
        // constant.
        assertThrows(IllegalArgumentException.class, () -> new VariableConfig(element("<variable name=' '/>")));
        assertThrows(IllegalArgumentException.class,
                () -> new VariableConfig(element("<variable name='a' scope='other'/>")));
    }

    static Element element(String xml) throws Exception {
        // Parses the snippet as a whole document, so its root is the element under test.
        return XmlUtil.root(XmlUtil.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))));
    }

}
