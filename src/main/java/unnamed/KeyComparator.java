/*
 * Orders queue entries newest first. Kind 11 dates an entry by doneAt, falling back to createdAt,
 * as prune does; any other kind dates it by createdAt.
 */
package unnamed;

import java.util.Comparator;

public final class KeyComparator implements Comparator<UploadEntry> {

    public final int kind;

    public KeyComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(UploadEntry a, UploadEntry b) {
        return Long.compare(key(b), key(a));
    }

    private long key(UploadEntry entry) {
        return kind == 11 && entry.doneAt != null ? entry.doneAt : entry.createdAt;
    }
}
