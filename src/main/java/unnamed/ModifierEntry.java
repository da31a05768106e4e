/*
 * One modifier change applied to a ModifierScope.
 */
package unnamed;

public interface ModifierEntry {

    void apply(ModifierScope scope, boolean animate);
}
