// Stand-in for Material's password-toggle end icon of a TextInputLayout.
package textfield;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

public class PasswordToggleDelegate {
    public EditText editText;
    public boolean checked;

    public PasswordToggleDelegate(EditText editText) {
        this.editText = editText;
    }

    public void refreshState() {
        this.checked = this.editText != null
                && !(this.editText.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
