/*
 * A resolved text direction.
 */
package unnamed;

public enum ResolvedDirection {
    Ltr,
    Rtl
}
