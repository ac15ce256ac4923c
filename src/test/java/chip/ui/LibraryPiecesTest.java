/*
 * Robolectric tests that check small pieces against real framework objects. They cover the chip's
 * accessibility helper, font callback and outline provider, and the text field's end-icon
 * delegates reached through ActionClickListener kinds 5, 6 and 7. They also cover continuation
 * release and a lambda continuation's string form. Objects are built directly and their fields set
 * by hand.
 */
package chip.ui;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.method.PasswordTransformationMethod;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import accessibility.NodeInfo;
import app.lockscreen.ui.ActionClickListener;
import com.google.android.material.chip.Chip;
import continuations.Interceptor;
import coroutines.ContextContinuation;
import coroutines.LambdaContinuation;
import coroutines.ReleasedContinuation;
import dispatch.DispatchedResume;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BiFunction;
import jobs.CancellableResume;
import jobs.NoopDisposable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import textdraw.FontLoadState;
import textfield.ClearTextDelegate;
import textfield.DropdownMenuDelegate;
import textfield.PasswordToggleDelegate;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    /**
     * Each chip gets a fresh ChipDrawable with a close icon and 100 by 40 bounds, the geometry the
     * bounds and outline assertions depend on.
     */
    private Chip chip() {
        Chip chip = new Chip(RuntimeEnvironment.getApplication());
        chip.setText("Tag");
        chip.chipDrawable = new ChipDrawable();
        chip.chipDrawable.closeIcon = new ColorDrawable();
        chip.chipDrawable.setBounds(0, 0, 100, 40);
        return chip;
    }

    /**
     * Collects the helper's virtual view ids into a new list, so each call sees only the current
     * state.
     */
    private static ArrayList<Integer> views(ChipAccessibilityHelper helper) {
        ArrayList<Integer> list = new ArrayList<>();
        helper.getVisibleVirtualViews(list);
        return list;
    }

    @Test
    public void helperListsAndFillsCloseIconOnlyWhenFocusableWithListener() {
        Chip chip = chip();
        ChipAccessibilityHelper helper = new ChipAccessibilityHelper(chip, chip);
        // With a listener but a non-focusable close icon only id 0 is expected. The icon's id 1
        // appears once closeIconFocusable is true, and a null listener removes it again.
        chip.onCloseIconClickListener = v -> { };
        assertEquals(Arrays.asList(0), views(helper));
        chip.chipDrawable.closeIconFocusable = true;
        assertEquals(Arrays.asList(0, 1), views(helper));
        chip.onCloseIconClickListener = null;
        assertEquals(Arrays.asList(0), views(helper));
        AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain();
        // Id 1 is expected to read "Remove" plus the chip text while closeIconContentDescription
        // is unset, and that description once it is set.
        helper.onPopulateNodeForVirtualView(1, new NodeInfo(info));
        assertEquals("Remove Tag", info.getContentDescription().toString());
        Rect bounds = new Rect();
        info.getBoundsInParent(bounds);
        // The close icon is expected to span x 60 to 100 at full height, the rightmost 40 pixels
        // of the drawable.
        assertEquals(new Rect(60, 0, 100, 40), bounds);
        assertTrue(info.getActionList().contains(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK));
        assertTrue(info.isEnabled());
        chip.closeIconContentDescription = "Close";
        helper.onPopulateNodeForVirtualView(1, new NodeInfo(info));
        assertEquals("Close", info.getContentDescription().toString());
    }

    @Test
    public void fontCallbackReappliesTextOrMarksFallbackUnlessCached() {
        Chip chip = chip();
        chip.chipDrawable.hasCustomText = true;
        chip.chipDrawable.customText = "Custom";
        // Kind 0 wraps the chip and is expected to reapply the drawable's custom text to it.
        new ChipFontCallback(0, chip).onFontRetrieved(Typeface.DEFAULT, false);
        assertEquals("Custom", chip.getText().toString());
        ChipDrawable drawable = chip.chipDrawable;
        FontLoadState state = new FontLoadState(drawable);
        ChipFontCallback callback = new ChipFontCallback(1, state);
        // Kind 1 wraps a FontLoadState. A retrieval reported with true is expected to change
        // nothing; one with false should mark the fallback and measure a positive text width.
        callback.onFontRetrieved(Typeface.DEFAULT, true);
        assertFalse(state.fallbackApplied);
        assertEquals(0f, drawable.textWidth, 0f);
        callback.onFontRetrieved(Typeface.DEFAULT, false);
        assertTrue(state.fallbackApplied);
        assertTrue(drawable.textWidth > 0f);
        // Reset so the next assertion shows that the failure path sets the flag by itself.
        state.fallbackApplied = false;
        callback.onFontRetrievalFailed(1);
        assertTrue(state.fallbackApplied);
    }

    @Test
    public void outlineProviderCopiesDrawableOutlineOrHidesIt() {
        Chip chip = chip();
        Outline outline = new Outline();
        // The outline is expected to copy the drawable's 100 by 40 rect with radius 20, which is
        // half the 40-pixel height.
        new ChipOutlineProvider(chip).getOutline(chip, outline);
        Rect rect = new Rect();
        assertTrue(outline.getRect(rect));
        assertEquals(new Rect(0, 0, 100, 40), rect);
        assertEquals(20f, outline.getRadius(), 0f);
        chip.chipDrawable = null;
        // Alpha is set to 1 first, so a 0 read afterwards can only come from the provider's
        // handling of a null drawable.
        outline.setAlpha(1f);
        new ChipOutlineProvider(chip).getOutline(chip, outline);
        assertEquals(0f, outline.getAlpha(), 0f);
    }

    @Test
    public void endIconsClearTextMaskKeepingCaretAndToggleDropdown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(activity);
        field.setText("secret");
        // Kind 5 with ClearTextDelegate is expected to empty the field.
        new ActionClickListener(5, new ClearTextDelegate(field)).onClick(field);
        assertEquals("", field.getText().toString());
        field.setText("secret");
        // The caret is put at 3 so both toggles can show that masking and unmasking keep the
        // selection.
        field.setSelection(3);
        PasswordToggleDelegate toggle = new PasswordToggleDelegate(field);
        ActionClickListener mask = new ActionClickListener(7, toggle);
        mask.onClick(field);
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(3, field.getSelectionEnd());
        mask.onClick(field);
        assertNull(field.getTransformationMethod());
        assertEquals(3, field.getSelectionEnd());
        // After two clicks the field is unmasked again and toggle.checked is expected to be true.
        assertTrue(toggle.checked);
        AutoCompleteTextView menu = new AutoCompleteTextView(activity);
        menu.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[] {"a", "b"}));
        // The menu is placed in the activity's window before its popup is toggled.
        activity.setContentView(menu);
        ActionClickListener dropdown = new ActionClickListener(6, new DropdownMenuDelegate(menu));
        dropdown.onClick(menu);
        assertTrue(menu.isPopupShowing());
        dropdown.onClick(menu);
        assertFalse(menu.isPopupShowing());
    }

    @Test
    public void releaseInterceptedDisposesParentHandleOnceAndMarksReleased() {
        Interceptor interceptor = new Interceptor() { };
        ContextContinuation continuation = new ContextContinuation(() -> interceptor) { };
        int[] disposed = {0};
        // The lambda counts its own runs; the test expects exactly one.
        CancellableResume cancellable = new CancellableResume(() -> disposed[0]++);
        DispatchedResume dispatched = new DispatchedResume(continuation);
        DispatchedResume.REUSABLE_STATE.set(dispatched, cancellable);
        // Releasing twice with the same dispatched resume should mark the continuation released
        // both times yet run the handle only once, leaving NoopDisposable in the handle field.
        for (int i = 0; i < 2; i++) {
            continuation.intercepted = dispatched;
            continuation.releaseIntercepted();
            assertSame(ReleasedContinuation.INSTANCE, continuation.intercepted);
        }
        assertEquals(1, disposed[0]);
        assertSame(NoopDisposable.INSTANCE, CancellableResume.PARENT_HANDLE.get(cancellable));
    }

    /**
     * Passes null to the super constructor, the no-completion case the last test checks.
     */
    static final class Lambda extends LambdaContinuation implements BiFunction<String, Integer, Object> {
        Lambda() {
            super(null);
        }

        @Override
        public Object apply(String text, Integer count) {
            return null;
        }
    }

    @Test
    public void lambdaContinuationRendersItsTypeWithoutCompletion() {
        Lambda lambda = new Lambda();
        // Arity 2 matches the BiFunction it implements, and toString is expected to print that
        // interface with fully qualified type arguments.
        assertEquals(2, lambda.getArity());
        assertEquals("java.util.function.BiFunction<java.lang.String, java.lang.Integer, java.lang.Object>",
                lambda.toString());
    }
}
