/*
 * A Resolver of typefaces that a TypefaceCache uses.
 */
package unnamed;

public interface TypefaceResolver extends Resolver {
}
