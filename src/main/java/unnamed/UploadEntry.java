/*
 * One file in the upload queue, with its local copy, where it came from, its state, the resumable
 * upload's session (uploadUrl, offset, storedAs), and the route to its original on the phone
 * ("document:" or "media:" prefixed). Values are immutable; changes go through copy.
 */
package unnamed;

import com.telvalin.cooldrop.FileMeta;

import java.io.File;
import java.util.Objects;

public final class UploadEntry {

    public final String id;
    public final String name;
    public final String localPath;
    public final long size;
    public final String sha256;
    public final UploadSource source;
    public final long createdAt;
    public final Long mtime;
    public final UploadState state;
    public final String uploadUrl;
    public final long offset;
    public final String storedAs;
    public final String error;
    public final Long doneAt;
    public final String deleteRoute;
    public final boolean originalDeleted;

    public UploadEntry(String id, String name, String localPath, long size, String sha256, UploadSource source,
            long createdAt, Long mtime, UploadState state, String uploadUrl, long offset, String storedAs,
            String error, Long doneAt, String deleteRoute, boolean originalDeleted) {
        this.id = id;
        this.name = name;
        this.localPath = localPath;
        this.size = size;
        this.sha256 = sha256;
        this.source = source;
        this.createdAt = createdAt;
        this.mtime = mtime;
        this.state = state;
        this.uploadUrl = uploadUrl;
        this.offset = offset;
        this.storedAs = storedAs;
        this.error = error;
        this.doneAt = doneAt;
        this.deleteRoute = deleteRoute;
        this.originalDeleted = originalDeleted;
    }

    /**
     * A copy with the given createdAt, mtime, state, uploadUrl, offset, storedAs, error and doneAt;
     * a set mask bit keeps the entry's own value instead: bit 6 createdAt, 7 mtime, 8 state, 9
     * uploadUrl, 10 offset, 11 storedAs, 12 error, 13 doneAt.
     */
    public static UploadEntry copy(UploadEntry e, long createdAt, Long mtime, UploadState state, String uploadUrl,
            long offset, String storedAs, String error, Long doneAt, int mask) {
        return new UploadEntry(e.id, e.name, e.localPath, e.size, e.sha256, e.source,
                (mask & 64) != 0 ? e.createdAt : createdAt, (mask & 128) != 0 ? e.mtime : mtime,
                (mask & 256) != 0 ? e.state : state, (mask & 512) != 0 ? e.uploadUrl : uploadUrl,
                (mask & 1024) != 0 ? e.offset : offset, (mask & 2048) != 0 ? e.storedAs : storedAs,
                (mask & 4096) != 0 ? e.error : error, (mask & 8192) != 0 ? e.doneAt : doneAt,
                e.deleteRoute, e.originalDeleted);
    }

    // The file's description as the pickers give it: name, folder of the local copy, source, size.
    public FileMeta getFileMeta() {
        return new FileMeta(name, new File(localPath).getParent(), source.name().toLowerCase(), size, localPath);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UploadEntry)) {
            return false;
        }
        UploadEntry o = (UploadEntry) other;
        return size == o.size && createdAt == o.createdAt && offset == o.offset && originalDeleted == o.originalDeleted
                && Objects.equals(id, o.id) && Objects.equals(name, o.name) && Objects.equals(localPath, o.localPath)
                && Objects.equals(sha256, o.sha256) && source == o.source && Objects.equals(mtime, o.mtime)
                && state == o.state && Objects.equals(uploadUrl, o.uploadUrl) && Objects.equals(storedAs, o.storedAs)
                && Objects.equals(error, o.error) && Objects.equals(doneAt, o.doneAt)
                && Objects.equals(deleteRoute, o.deleteRoute);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, localPath, size, sha256, source, createdAt, mtime, state, uploadUrl, offset,
                storedAs, error, doneAt, deleteRoute, originalDeleted);
    }
}
