// Stand-in for kotlinx.coroutines' REUSABLE_CLAIMED symbol.
package dispatch;

public final class ReuseMarkers {
    public static final Object CLAIMED = new Object();
}
