// Stand-in for Material's ChipDrawable: a pill with its text and a close icon at the end.
package chip.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import textdraw.FontTarget;

public class ChipDrawable extends Drawable implements FontTarget {
    public final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public Drawable closeIcon;
    public boolean closeIconFocusable;
    public boolean hasCustomText;
    public CharSequence customText;
    public float textWidth;

    @Override
    public void refreshText() {
        CharSequence text = this.customText;
        this.textWidth = text == null ? 0f : this.paint.measureText(text, 0, text.length());
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // The close icon becomes a square as tall as the bounds, set at the right edge. Material
        // sizes and pads it from the chip's close-icon settings.
        if (this.closeIcon != null) {
            this.closeIcon.setBounds(bounds.right - bounds.height(), bounds.top, bounds.right, bounds.bottom);
        }
    }

    @Override
    public void getOutline(Outline outline) {
        outline.setRoundRect(getBounds(), getBounds().height() / 2f);
    }

    @Override
    public void draw(Canvas canvas) {
        // This paints only the pill and the close icon. Material's ChipDrawable also draws the
        // text and the chip icon.
        float radius = getBounds().height() / 2f;
        canvas.drawRoundRect(new RectF(getBounds()), radius, radius, this.paint);
        if (this.closeIcon != null) {
            this.closeIcon.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
