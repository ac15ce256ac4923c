// Stand-in for AndroidX's StartActivityForResult contract.
package contract;

import android.content.Intent;

import androidx.activity.result.b_2;

public class ResultContract {
    public Intent createIntent(Object input) {
        return (Intent) input;
    }

    public b_2 parseResult(int resultCode, Intent data) {
        return new b_2(resultCode, data);
    }
}
