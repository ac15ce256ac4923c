// Stand-in for a Material date picker piece; toggleVisibleSelector flips between its two selectors.
package com.google.android.material.datepicker;

public class MaterialCalendar {
    public boolean yearSelector;

    public void toggleVisibleSelector() {
        this.yearSelector = !this.yearSelector;
    }
}
