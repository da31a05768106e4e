/*
 * A lock object to synchronize on.
 */
package unnamed;

public final class SyncObject {
    public final int id;

    public SyncObject(int id) {
        this.id = id;
    }
}
