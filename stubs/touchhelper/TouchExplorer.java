// Stand-in for AndroidX's ExploreByTouchHelper: virtual accessibility views inside a host view.
package touchhelper;

import android.view.View;

import accessibility.NodeInfo;

import java.util.ArrayList;

public abstract class TouchExplorer {
    public final View host;

    public TouchExplorer(View host) {
        this.host = host;
    }

    public abstract void getVisibleVirtualViews(ArrayList list);

    public abstract void onPopulateNodeForVirtualView(int id, NodeInfo node);
}
