/*
 * Sets the number of entries the caches of a collector hold.
 */
package unnamed;

public final class CacheFactory {
    public final int capacity;

    public CacheFactory(int capacity) {
        this.capacity = capacity;
    }
}
