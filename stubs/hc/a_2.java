// Stands in for dagger.hilt.internal.GeneratedComponent (Hilt): the marker every generated component implements.
package hc;

public interface a_2 {
}
