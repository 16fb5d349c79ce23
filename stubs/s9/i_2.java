// Stands in for com.google.common.collect.CollectPreconditions (Guava).
package s9;

public final class i_2 {

    private i_2() {
    }

    /** checkNonnegative: throws IllegalArgumentException for a negative value. */
    public static int c(int value, String name) {
        if (value < 0) throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        return value;
    }
}
