/*
 * A MathUtils subclass whose no-argument constructor passes 0 to the superclass constructor.
 */
package math;

public final class DefaultInstance extends MathUtils {
    public DefaultInstance() {
        super(0);
    }
}
