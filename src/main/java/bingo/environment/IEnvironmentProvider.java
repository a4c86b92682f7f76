package bingo.environment;

/**
 * A source of environment variables. Implementations are the caller's, named by the type attribute
 * of a provider element, and are made through their public no-argument constructor.
 */
public interface IEnvironmentProvider {

    /**
     * Receives the provider element's prefix attribute as written: untrimmed, or null when absent.
     */
    void setPrefix(String prefix);

}
