/*
 * Exposes a chip's close icon to accessibility services as a virtual node separate from the chip
 * body. The touch-explorer base class first asks which virtual view ids are visible, then fills in
 * a node for each one. Id 1 gets the close icon's description, touch bounds, click action and
 * enabled state. Every other id gets an empty description and empty bounds.
 */
package chip.ui;

import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import accessibility.NodeAction;
import accessibility.NodeInfo;

import com.syreza.cat.pattern.screen.lock.R;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;

import touchhelper.TouchExplorer;

public final class ChipAccessibilityHelper extends TouchExplorer {
    /**
     * Chip whose close icon, text and bounds are read; it need not be the host view handed to the
     * superclass.
     */
    public final Chip chip;

    /**
     * The first argument is queried for state, while the second becomes the TouchExplorer host.
     */
    public ChipAccessibilityHelper(Chip chip, Chip chip2) {
        super(chip2);
        this.chip = chip;
    }

    @Override
    public final void getVisibleVirtualViews(ArrayList list) {
        // Virtual view 0, the chip body, is always listed. View 1, the close icon, is added only
        // when the chip has one, the drawable allows close-icon focus and its listener is set.
        list.add(0);
        Chip chip = this.chip;
        if (chip.hasCloseIcon()) {
            ChipDrawable drawable = chip.chipDrawable;
            if (drawable != null && drawable.closeIconFocusable && chip.onCloseIconClickListener != null) {
                list.add(1);
            }
        }
    }

    @Override
    public final void onPopulateNodeForVirtualView(int virtualViewId, NodeInfo nodeInfoCompat) {
        AccessibilityNodeInfo info = nodeInfoCompat.info;
        CharSequence empty = "";
        if (virtualViewId == 1) {
            Chip chip = this.chip;
            // An explicit close-icon description wins. Otherwise the string resource is formatted
            // with the chip text, using "" when the text is empty, and the result is trimmed of
            // surrounding whitespace.
            CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
            if (closeIconContentDescription != null) {
                info.setContentDescription(closeIconContentDescription);
            } else {
                CharSequence text = chip.getText();
                info.setContentDescription(chip.getContext()
                        .getString(R.string.mtrl_chip_close_icon_content_description,
                        !TextUtils.isEmpty(text) ? text : empty).trim());
            }
            // The node's bounds match the close icon's touch area, so explore-by-touch lands on
            // the icon rather than the whole chip.
            info.setBoundsInParent(chip.getCloseIconTouchBoundsInt());
            nodeInfoCompat.addAction(NodeAction.CLICK);
            info.setEnabled(chip.isEnabled());
        } else {
            // Any other id gets an empty description and the empty bounds.
            info.setContentDescription("");
            info.setBoundsInParent(Chip.EMPTY_BOUNDS);
        }
    }
}
