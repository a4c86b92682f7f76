package bingo.environment.utils;

public final class ClassUtil {

    /**
     * Looks the name up through the context class loader first, as config files are, then through
     * Class.forName.
     */
    public static Class<?> forName(String name) throws ClassNotFoundException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (null != loader) {
            try {
                return loader.loadClass(name);
            } catch (ClassNotFoundException e) {}
        }
        return Class.forName(name);
    }

    /**
     * Makes an instance through the public no-argument constructor; any failure is a
     * RuntimeException.
     */
    public static Object newInstance(Class<?> type) {
        try {
            return type.getConstructor().newInstance();
        } catch (Exception e) {
            throw new RuntimeException("new instance of '" + type.getName() + "' failed", e);
        }
    }

}
