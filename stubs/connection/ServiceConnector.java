// Stand-in for the Play in-app review service connection; its work runs on the main looper.
package connection;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import logging.PlayLogger;

import tasks.PlayTaskSource;

public final class ServiceConnector {
    public final Object lock = new Object();
    public final Set<PlayTaskSource> pendingSources = new HashSet<>();
    public final AtomicInteger connectCount = new AtomicInteger();
    public final PlayLogger logger = new PlayLogger("ReviewService");
    private Handler handler;

    public Handler getHandler() {
        if (this.handler == null) {
            this.handler = new Handler(Looper.getMainLooper());
        }
        return this.handler;
    }
}
