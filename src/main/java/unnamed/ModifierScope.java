/*
 * The scope modifier entries are applied to; applying is true while they are applied.
 */
package unnamed;

public final class ModifierScope {
    public boolean applying;
}
