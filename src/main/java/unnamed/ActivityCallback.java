/*
 * The answer to the system dialog that deletes the originals of finished shared media (CoolDropTask
 * kind 3). On yes, every shared "media:" entry among the finished ones it was given is marked as
 * having its original deleted, so its card stops counting it; on no nothing changes.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ActivityCallback implements Function1<Object, Object> {

    public final int kind;
    public final Object activity;
    public final Iterable finished;

    public ActivityCallback(int kind, Object activity, Iterable finished) {
        this.kind = kind;
        this.activity = activity;
        this.finished = finished;
    }

    @Override
    public Object invoke(Object deleted) {
        if ((Boolean) deleted) {
            for (Object item : finished) {
                UploadEntry entry = (UploadEntry) item;
                if (entry.source == UploadSource.SHARED && entry.deleteRoute != null
                        && entry.deleteRoute.startsWith("media:")) {
                    PendingUploadQueue.INSTANCE.update(entry.id, e -> markDeleted((UploadEntry) e));
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    private static UploadEntry markDeleted(UploadEntry e) {
        return new UploadEntry(e.id, e.name, e.localPath, e.size, e.sha256, e.source, e.createdAt, e.mtime, e.state,
                e.uploadUrl, e.offset, e.storedAs, e.error, e.doneAt, e.deleteRoute, true);
    }
}
