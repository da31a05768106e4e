/*
 * A callable in its reflected form.
 */
package unnamed;

public interface ReflectedCallable {
}
