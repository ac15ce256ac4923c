// Stand-in for Kotlin's Reflection: holds the shared reflection factory.
package functions;

public final class ReflectionAccess {
    public static final ReflectionAccess FACTORY = new ReflectionAccess();
}
