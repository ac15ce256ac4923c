// Stand-in for Kotlin's CoroutineContext.
package continuations;

public interface ExecutionContext {
    ContextElement get(Object key);
}
