/*
 * Declares four callbacks: items added with their list, refresh, start and stop.
 */
package app.lockscreen.ui;

import java.util.ArrayList;

public interface ListCallback {
    void onItemsAdded(ArrayList changedData);

    void onRefresh();

    void onStart();

    void onStop();
}
