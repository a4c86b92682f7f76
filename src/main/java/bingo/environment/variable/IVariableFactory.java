package bingo.environment.variable;

/**
 * Makes variables. Implementations are the caller's, named by the type attribute of a factory
 * element, and are made through their public no-argument constructor.
 */
public interface IVariableFactory {

}
