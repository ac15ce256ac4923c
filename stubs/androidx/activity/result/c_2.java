// Stand-in for AndroidX's ActivityResultCallback.
package androidx.activity.result;

public interface c_2 {
    void a(Object result);
}
