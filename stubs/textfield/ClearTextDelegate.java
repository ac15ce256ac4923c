// Stand-in for Material's clear-text end icon of a TextInputLayout.
package textfield;

import android.widget.EditText;

public class ClearTextDelegate {
    public EditText editText;
    public boolean iconVisible;

    public ClearTextDelegate(EditText editText) {
        this.editText = editText;
    }

    public void refreshState() {
        this.iconVisible = this.editText != null && this.editText.length() > 0;
    }
}
