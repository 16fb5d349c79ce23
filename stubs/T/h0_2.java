// Stand-in for Compose's MutableState under the name the code calls (T.h0_2), on the stand-in UI runtime
// (standin.ui). A Java interface, so that callers may write both state.getValue() and state.value.
package T;

public interface h0_2 {
    Object getValue();

    void setValue(Object value);
}
