// Stand-in for Kotlin's ContinuationInterceptor.
package continuations;

public interface Interceptor extends ContextElement {
    @Override
    default Object getKey() {
        return InterceptorKey.INSTANCE;
    }
}
