/*
 * A callback of four arguments.
 */
package unnamed;

public interface QuadCallback {

    Object apply(Object arg0, Object arg1, Object arg2, Object arg3);
}
