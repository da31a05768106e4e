/*
 * A font family: a platform family name ("serif", "monospace", ...), or null for one loaded by the
 * resolver's font loader.
 */
package unnamed;

public final class TypefaceFamily {
    public final String name;

    public TypefaceFamily(String name) {
        this.name = name;
    }
}
