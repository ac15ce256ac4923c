// Stand-in for a three-field value holder of Kotlin's coroutine internals.
package support;

public final class ValueSlot {
    public final Object a;
    public final Object b;
    public final Object c;

    public ValueSlot(Object a, Object b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
