// Stand-in for Play's Task: completes once, with a result or an exception, and tells its
// listeners (at once when already complete).
package tasks;

import java.util.ArrayList;

public final class PlayTask {
    private final ArrayList<CompleteListener> listeners = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    public PlayTask addOnCompleteListener(CompleteListener listener) {
        if (this.complete) {
            // The listener runs at once on the calling thread, whereas Play's tasks call listeners
            // on the main thread.
            listener.onComplete(this);
        } else {
            this.listeners.add(listener);
        }
        return this;
    }

    public void setResult(Object result) {
        this.result = result;
        complete();
    }

    public void setException(Exception exception) {
        this.exception = exception;
        complete();
    }

    private void complete() {
        this.complete = true;
        for (CompleteListener listener : this.listeners) {
            listener.onComplete(this);
        }
        this.listeners.clear();
    }

    public boolean isSuccessful() {
        return this.complete && this.exception == null;
    }

    public Object getResult() {
        return this.result;
    }

    public Exception getException() {
        return this.exception;
    }
}
