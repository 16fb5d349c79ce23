// Stands in for dagger.hilt.android.components.ActivityRetainedComponent (Hilt): a marker.
package bc;

public interface a_2 {
}
