// Stand-in for AndroidX's ActivityResultLauncher: launch starts the contract's intent for a result.
package androidx.activity.result;

import android.app.Activity;

import contract.ResultContract;

public final class ActivityResultLauncher {
    private final Activity activity;
    private final ResultContract contract;
    private final int requestCode;

    public ActivityResultLauncher(Activity activity, ResultContract contract, int requestCode) {
        this.activity = activity;
        this.contract = contract;
        this.requestCode = requestCode;
    }

    public void launch(Object input) {
        this.activity.startActivityForResult(this.contract.createIntent(input), this.requestCode);
    }
}
