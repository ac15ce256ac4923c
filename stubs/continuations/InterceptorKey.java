// Stand-in for Kotlin's ContinuationInterceptor.Key.
package continuations;

public final class InterceptorKey {
    public static final InterceptorKey INSTANCE = new InterceptorKey();
}
