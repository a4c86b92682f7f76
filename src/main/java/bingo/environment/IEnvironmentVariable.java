package bingo.environment;

public interface IEnvironmentVariable {

    /**
     * Constants are lowercase: a variable element's scope attribute is lowercased before lookup.
     */
    enum Scope {
        global,
        local
    }

}
