// Stand-in for Material's TextInputLayout end-icon listener.
package textfield;

public interface EndIconListener {
}
