// Stand-in for Kotlin's CoroutineContext.Element: a context holding only itself.
package continuations;

public interface ContextElement extends ExecutionContext {
    Object getKey();

    @Override
    default ContextElement get(Object key) {
        return key == getKey() ? this : null;
    }
}
