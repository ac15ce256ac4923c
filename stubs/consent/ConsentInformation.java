// Stand-in for the consent SDK: offline, an update succeeds at once on the main thread and then
// ads may be requested.
package consent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public final class ConsentInformation {
    private boolean updated;

    /**
     * The activity is ignored and onFailure is never called. The real SDK fetches consent status
     * over the network and can fail with a FormError.
     */
    public void requestUpdate(Activity activity, Consumer<FormError> onResult, Consumer<FormError> onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            this.updated = true;
            onResult.accept(null);
        });
    }

    public boolean canRequestAds() {
        return this.updated;
    }
}
