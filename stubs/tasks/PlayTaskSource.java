// Stand-in for Play's TaskCompletionSource.
package tasks;

public final class PlayTaskSource {
    public final PlayTask task = new PlayTask();
}
