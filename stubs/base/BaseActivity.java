// Stand-in for the AndroidX app-compat activity: an Activity that hands activity results to
// the callbacks registered with registerForActivityResult.
package base;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultCallback;

import contract.ResultContract;

import java.util.ArrayList;

public class BaseActivity extends Activity {
    private final ArrayList<ResultContract> contracts = new ArrayList<>();
    private final ArrayList<ActivityResultCallback> callbacks = new ArrayList<>();

    /**
     * Registration is accepted at any time, whereas AndroidX throws IllegalStateException when an
     * activity registers after it has reached STARTED.
     */
    public final ActivityResultLauncher registerForActivityResult(ResultContract contract, ActivityResultCallback callback) {
        this.contracts.add(contract);
        this.callbacks.add(callback);
        return new ActivityResultLauncher(this, contract, this.callbacks.size() - 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode >= 0 && requestCode < this.callbacks.size()) {
            this.callbacks.get(requestCode).onActivityResult(this.contracts.get(requestCode).parseResult(resultCode, data));
        }
    }
}
