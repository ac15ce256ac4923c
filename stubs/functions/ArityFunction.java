// Stand-in for Kotlin's FunctionBase: a function with a fixed number of parameters.
package functions;

public interface ArityFunction {
    int getArity();
}
