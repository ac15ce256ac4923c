// Stand-in for AndroidX's StartActivityForResult contract.
package contract;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

public class ResultContract {
    public Intent createIntent(Object input) {
        return (Intent) input;
    }

    public ActivityResult parseResult(int resultCode, Intent data) {
        return new ActivityResult(resultCode, data);
    }
}
