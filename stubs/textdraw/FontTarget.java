// Stand-in for Material's TextDrawableDelegate: something whose text is drawn in a loaded font.
package textdraw;

public interface FontTarget {
    void refreshText();
}
