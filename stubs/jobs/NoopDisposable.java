// Stand-in for kotlinx.coroutines' NonDisposableHandle: disposing it does nothing.
package jobs;

public final class NoopDisposable implements Disposable {
    public static final NoopDisposable INSTANCE = new NoopDisposable();

    @Override
    public void dispose() {
    }
}
