// Stand-in for a Material date picker piece; L() flips between its two selectors.
package com.google.android.material.datepicker;

public class l_2 {
    public boolean yearSelector;

    public void L() {
        this.yearSelector = !this.yearSelector;
    }
}
