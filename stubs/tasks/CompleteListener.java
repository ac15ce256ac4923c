// Stand-in for Play's OnCompleteListener.
package tasks;

public interface CompleteListener {
    void onComplete(PlayTask task);
}
