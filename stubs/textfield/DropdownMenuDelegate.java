// Stand-in for Material's dropdown-menu end icon of a TextInputLayout.
package textfield;

import android.widget.AutoCompleteTextView;

public class DropdownMenuDelegate {
    public final AutoCompleteTextView autoComplete;

    public DropdownMenuDelegate(AutoCompleteTextView autoComplete) {
        this.autoComplete = autoComplete;
    }

    /**
     * Material also debounces taps right after a dismissal.
     */
    public void toggleDropdown() {
        if (this.autoComplete.isPopupShowing()) {
            this.autoComplete.dismissDropDown();
        } else {
            this.autoComplete.showDropDown();
        }
    }
}
