/*
 * Holds shared ValueSlot values: a mutable static cache and NO_VALUE, whose three fields are null.
 */
package coroutines;

import support.ValueSlot;

public abstract class CoroutineSymbols {
    public static ValueSlot cachedValue;
    public static final ValueSlot NO_VALUE = new ValueSlot(null, null, null);
}
