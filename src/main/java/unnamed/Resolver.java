/*
 * Single-method contract turning a TypefaceRequest into a TypefaceState.
 */
package unnamed;

public interface Resolver {

    TypefaceState resolve(TypefaceRequest request);

}
