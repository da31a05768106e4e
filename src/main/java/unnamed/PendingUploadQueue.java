/*
 * Keeps the upload queue as a list of UploadEntry values, published through a state flow and saved
 * as a JSON array in queue.json under the app's files directory. load must run first: it records
 * the file and application context, reads saved entries, marks entries left in PREPARING as
 * failed, prunes finished entries and deletes stale unreferenced files in "pending". add, remove,
 * update and prune change the queue only by building a new list and passing it to saveQueue, which
 * writes the list to disk and then publishes it. The instance methods are synchronized on the
 * singleton, while the static saveQueue is not.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PendingUploadQueue {
    /**
     * Null until load sets it; saveQueue and load throw through throwUninitialized while it is
     * unset, and a non-null value also marks load as done.
     */
    public static File file;
    /**
     * Application context set by load, used by prune and remove to release persisted URI
     * permissions; reading it before load throws.
     */
    public static Context app;
    public static final PendingUploadQueue INSTANCE = new PendingUploadQueue();
    /**
     * Starts as EmptyItems.INSTANCE; each call to saveQueue replaces it with the list that call
     * was given.
     */
    public static final MutableValueFlow _queue = FlowFactory.mutableStateFlow(EmptyItems.INSTANCE);
    /**
     * The same object as _queue, exposed under a second name.
     */
    public static final MutableValueFlow queue = PendingUploadQueue._queue;

    // Writes the entries to a temporary file, moves it over the queue file and publishes the list.
    public static void saveQueue(ArrayList list) {
        try {
            File queueFile = PendingUploadQueue.file;
            if (queueFile == null) {
                Kotlin.throwUninitialized("file");
                throw null;
            }
            // The temporary file sits next to queue.json, so the later rename stays within one
            // directory.
            File tmp = new File(queueFile.getParentFile(), "queue.json.tmp");
            ArrayList objects = new ArrayList<>(CollectionSizes.sizeOrDefault(list));
            int size = list.size();
            int i = 0;
            while (i < size) {
                UploadEntry entry = (UploadEntry) list.get(i);
                i++;
                // Enum fields are stored by name(), so reading them back depends on the enum
                // constant names staying the same.
                JSONObject object = new JSONObject().put("id", entry.id).put("name", entry.name)
                        .put("localPath", entry.localPath).put("size", entry.size).put("sha256", entry.sha256)
                        .put("source", entry.source.name()).put("createdAt", entry.createdAt)
                        .put("state", entry.state.name());
                // org.json's put removes the key when given null, so each nullable field is
                // written as JSONObject.NULL to keep the key present with an explicit null.
                Object mtime = entry.mtime;
                if (mtime == null) {
                    mtime = JSONObject.NULL;
                }
                JSONObject withMtime = object.put("mtime", mtime);
                Object uploadUrl = entry.uploadUrl;
                if (uploadUrl == null) {
                    uploadUrl = JSONObject.NULL;
                }
                JSONObject withOffset = withMtime.put("uploadUrl", uploadUrl).put("offset", entry.offset);
                Object storedAs = entry.storedAs;
                if (storedAs == null) {
                    storedAs = JSONObject.NULL;
                }
                JSONObject withStoredAs = withOffset.put("storedAs", storedAs);
                Object error = entry.error;
                if (error == null) {
                    error = JSONObject.NULL;
                }
                JSONObject withError = withStoredAs.put("error", error);
                Object doneAt = entry.doneAt;
                if (doneAt == null) {
                    doneAt = JSONObject.NULL;
                }
                JSONObject withDoneAt = withError.put("doneAt", doneAt);
                Object deleteRoute = entry.deleteRoute;
                if (deleteRoute == null) {
                    deleteRoute = JSONObject.NULL;
                }
                JSONObject complete = withDoneAt.put("deleteRoute", deleteRoute)
                        .put("originalDeleted", entry.originalDeleted);
                objects.add(complete);
            }
            String txt = new JSONArray(objects).toString();
            Charset charset = TextCharsets.UTF_8;
            FileOutputStream stream = new FileOutputStream(tmp);
            // On a write failure the stream is closed with the original exception passed along,
            // and that exception is rethrown; on success the stream is closed on the normal path
            // below.
            try {
                TextFiles.writeText(stream, txt, charset);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    Closer.closeFinally(stream, e);
                }
            }
            stream.close();
            File target = PendingUploadQueue.file;
            if (target == null) {
                Kotlin.throwUninitialized("file");
                throw null;
            }
            // queue.json is replaced only after the whole array has been written and the stream
            // closed, so an interrupted write leaves the previous file in place.
            tmp.renameTo(target);
            MutableValueFlow state = PendingUploadQueue._queue;
            // Observers receive the list that was passed in, not a re-read of the file.
            state.updateState(null, list);
        } catch (Throwable e) {
            // IOException and JSONException from the steps above leave this method unchecked,
            // through sneakyThrow.
            throw sneakyThrow(e);
        }
    }

    // Queues a file the app took or picked: its name, path, size and sha256, waiting for the worker.
    public final void add(File file, com.telvalin.cooldrop.FileMeta meta, String source) {
        add(new UploadEntry(java.util.UUID.randomUUID().toString(), meta.getFilename(), file.getPath(), file.length(),
                Sha256.of(file), UploadSource.forLabel(source), System.currentTimeMillis(), file.lastModified(),
                UploadState.QUEUED, null, 0L, null, null, null, null, false));
        com.telvalin.cooldrop.UploadQueue.schedule(app);
    }

    // Sets an entry's state; a DONE entry also gets its doneAt and loses its error.
    public final UploadEntry updateState(String id, UploadState state) {
        Long now = System.currentTimeMillis();
        return update(id, e -> UploadEntry.copy((UploadEntry) e, 0L, null, state, null, 0L, null, null, now,
                state == UploadState.DONE ? 52991 : 65279));
    }

    public final synchronized void add(UploadEntry entry) {
        // CollectionUtils.plus yields a new list with the entry at the end. prune then runs, so
        // adding can also drop finished entries that have aged out or fall past the first 30.
        saveQueue(CollectionUtils.plus((Collection) _queue.getValue(), entry));
        prune();
    }

    public final synchronized UploadEntry findById(String id) {
        // Scans the current list in order and returns the first entry whose id equals id, or null
        // when none does.
        Iterator iterator = ((Iterable) _queue.getValue()).iterator();
        while (true) {
            Object found;
            if (iterator.hasNext()) {
                found = iterator.next();
                if (!Kotlin.areEqual(((UploadEntry) found).id, id)) {
                    continue;
                }
            } else {
                found = null;
            }
            return (UploadEntry) found;
        }
    }

    public final void load(Context context) {
        // The null check on file means only the first call does any work; later calls return at
        // once, whatever context they pass.
        if (PendingUploadQueue.file == null) {
            // The application context is kept, so the short-lived context a caller may pass is not
            // held.
            Context applicationContext = context.getApplicationContext();
            PendingUploadQueue.app = applicationContext;
            File filesDir = context.getFilesDir();
            PendingUploadQueue.file = new File(filesDir, "queue.json");
            MutableValueFlow state = PendingUploadQueue._queue;
            Object entries;
            try {
                File queueFile = PendingUploadQueue.file;
                if (queueFile == null) {
                    Kotlin.throwUninitialized("file");
                    throw null;
                }
                Charset charset = TextCharsets.UTF_8;
                FileInputStream stream = new FileInputStream(queueFile);
                InputStreamReader reader = new InputStreamReader(stream, charset);
                String json;
                try {
                    json = StreamUtils.readText(reader);
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        Closer.closeFinally(reader, e);
                    }
                }
                reader.close();
                // Array elements are parsed with JsonParser.parseEntry in index order.
                JSONArray array = new JSONArray(json);
                IndexRange range = Ranges.until(0, array.length());
                ArrayList list = new ArrayList<>(CollectionSizes.sizeOrDefault(range));
                Iterator iterator = range.iterator();
                while (((IndexRangeIterator) iterator).hasNext) {
                    JSONObject jsonObject = array.getJSONObject(((IndexRangeIterator) iterator).nextInt());
                    list.add(JsonParser.parseEntry(jsonObject));
                }
                entries = list;
            } catch (Exception e) {
                // Any exception while reading or parsing, including a missing queue.json on first
                // run or malformed JSON, yields an empty queue instead of failing load.
                entries = EmptyItems.INSTANCE;
            }
            // The loaded list is published first because the cleanup steps below read it back from
            // _queue.
            state.updateState(null, entries);
            // Entries still being copied when the app stopped are marked failed and their partial copies deleted.
            synchronized (this) {
                ArrayList preparingEntries = new ArrayList<>();
                for (Object item : (Iterable) PendingUploadQueue._queue.getValue()) {
                    if (((UploadEntry) item).state == UploadState.PREPARING) {
                        preparingEntries.add(item);
                    }
                }
                if (!preparingEntries.isEmpty()) {
                    int size = preparingEntries.size();
                    int i = 0;
                    while (i < size) {
                        UploadEntry entry = (UploadEntry) preparingEntries.get(i);
                        i++;
                        // Each partial copy is deleted by its localPath before the entries are
                        // rewritten.
                        new File(entry.localPath).delete();
                    }
                    Iterable current = (Iterable) PendingUploadQueue._queue.getValue();
                    ArrayList updated = new ArrayList<>(CollectionSizes.sizeOrDefault(current));
                    for (UploadEntry entry : (Iterable<UploadEntry>) current) {
                        if (entry.state == UploadState.PREPARING) {
                            // Each PREPARING entry becomes a FAILED copy carrying the message
                            // shown; other entries pass through unchanged and in their original
                            // order.
                            entry = UploadEntry.copy(entry, 0L, null, UploadState.FAILED, null, 0L, null,
                                    "The copy was interrupted. Share the file again", null, 60159);
                        }
                        updated.add(entry);
                    }
                    saveQueue(updated);
                }
            }
            // prune runs after the failed entries are saved, so the age cutoff and the 30-entry
            // limit apply to the recovered list.
            prune();
            // Delete files in "pending" older than a day that no entry refers to.
            Iterable current = (Iterable) PendingUploadQueue._queue.getValue();
            ArrayList paths = new ArrayList<>(CollectionSizes.sizeOrDefault(current));
            for (UploadEntry entry : (Iterable<UploadEntry>) current) {
                paths.add(entry.localPath);
            }
            // Paths are compared as strings with File.getPath, so a file counts as referenced only
            // if some entry's localPath matches its path exactly.
            Set referencedPaths = CollectionUtils.toSet(paths);
            // 86,400,000 ms is 24 hours. An unreferenced file last modified 25 hours ago is
            // deleted; one modified 23 hours ago is kept.
            long cutoff = System.currentTimeMillis() - 86400000L;
            File pendingDir = new File(context.getFilesDir(), "pending");
            File[] files = pendingDir.listFiles();
            // listFiles returns null when the directory is missing or cannot be listed, and then
            // nothing is deleted.
            if (files != null) {
                for (File pending : files) {
                    if (!referencedPaths.contains(pending.getPath()) && pending.lastModified() < cutoff) {
                        pending.delete();
                    }
                }
            }
        }
    }

    public final synchronized void prune() {
        // Only DONE entries can be removed here; entries in any other state are always kept, in
        // their existing order.
        long cutoff = System.currentTimeMillis() - 86400000L;
        ArrayList doneEntries = new ArrayList<>();
        for (Object item : (Iterable) PendingUploadQueue._queue.getValue()) {
            if (((UploadEntry) item).state == UploadState.DONE) {
                doneEntries.add(item);
            }
        }
        // Finished entries are kept only among the first 30 in sort order and only if finished within a day.
        List sorted = CollectionUtils.sortedWith(doneEntries, new KeyComparator(11));
        int size = sorted.size();
        Iterable firstDone;
        // With 40 finished entries, only the first 30 after sorting go on, and the other 10 are
        // removed whatever their age; with 30 or fewer, all go on.
        if (30 < size) {
            ArrayList firstEntries = new ArrayList<>(30);
            Iterator iterator = sorted.iterator();
            int count = 0;
            while (iterator.hasNext()) {
                firstEntries.add(iterator.next());
                if (++count == 30) {
                    break;
                }
            }
            firstDone = Kotlin.optimizeReadOnlyList(firstEntries);
        } else {
            firstDone = CollectionUtils.toList(sorted);
        }
        ArrayList recent = new ArrayList<>();
        for (Object item : firstDone) {
            UploadEntry entry = (UploadEntry) item;
            Long doneAt = entry.doneAt;
            // An entry without doneAt is dated by createdAt instead. An entry finished exactly at
            // the cutoff is kept, and one finished two days ago is dropped.
            if ((doneAt != null ? doneAt.longValue() : entry.createdAt) >= cutoff) {
                recent.add(item);
            }
        }
        ArrayList ids = new ArrayList<>(CollectionSizes.sizeOrDefault(recent));
        int recentSize = recent.size();
        int index = 0;
        while (index < recentSize) {
            UploadEntry entry = (UploadEntry) recent.get(index);
            index++;
            ids.add(entry.id);
        }
        // Survivors are tracked by id, so another DONE entry sharing a kept id also survives.
        Set keptIds = CollectionUtils.toSet(ids);
        ArrayList kept = new ArrayList<>();
        for (Object item : (Iterable) PendingUploadQueue._queue.getValue()) {
            UploadEntry entry = (UploadEntry) item;
            if (entry.state == UploadState.DONE && !keptIds.contains(entry.id)) {
                continue;
            }
            kept.add(item);
        }
        MutableValueFlow state = PendingUploadQueue._queue;
        // kept is a subset of the current list, so equal sizes mean nothing was dropped, and the
        // file is not rewritten.
        if (kept.size() != ((List) state.getValue()).size()) {
            ArrayList removed = new ArrayList<>();
            for (Object item : (Iterable) state.getValue()) {
                // Dropped entries are found with the list's contains, which relies on
                // UploadEntry.equals.
                if (!kept.contains((UploadEntry) item)) {
                    removed.add(item);
                }
            }
            int removedSize = removed.size();
            int i = 0;
            while (i < removedSize) {
                UploadEntry entry = (UploadEntry) removed.get(i);
                i++;
                // app is read only when at least one entry is dropped, and it must have been set
                // by load by then.
                Context context = PendingUploadQueue.app;
                if (context == null) {
                    Kotlin.throwUninitialized("app");
                    throw null;
                }
                String deleteRoute = entry.deleteRoute;
                // Only routes with the "document:" prefix carry a URI; the prefix is stripped, the
                // rest is parsed, and the grant for that URI is released.
                if (deleteRoute != null && deleteRoute.startsWith("document:")) {
                    try {
                        context.getContentResolver().releasePersistableUriPermission(
                                Uri.parse(StringUtils.removePrefix(deleteRoute, "document:")), 3);
                    } catch (Throwable e) {
                        // Failures to release the permission are ignored.
                    }
                }
            }
            saveQueue(kept);
        }
    }

    public final synchronized void remove(String id) {
        // An unknown id makes the call a no-op.
        UploadEntry entry = findById(id);
        if (entry == null) {
            return;
        }
        // Camera entries are only removed once they are done.
        if (entry.source == UploadSource.CAMERA && entry.state != UploadState.DONE) {
            return;
        }
        // The local copy is deleted before the entry leaves the list. Afterwards every entry with
        // that id is filtered out, not just the one found.
        new File(entry.localPath).delete();
        Context context = PendingUploadQueue.app;
        if (context == null) {
            Kotlin.throwUninitialized("app");
            throw null;
        }
        String deleteRoute = entry.deleteRoute;
        if (deleteRoute != null && deleteRoute.startsWith("document:")) {
            try {
                context.getContentResolver().releasePersistableUriPermission(
                        Uri.parse(StringUtils.removePrefix(deleteRoute, "document:")), 3);
            } catch (Throwable e) {
                // Failures to release the permission are ignored.
            }
        }
        ArrayList remaining = new ArrayList<>();
        for (Object item : (Iterable) _queue.getValue()) {
            if (!Kotlin.areEqual(((UploadEntry) item).id, id)) {
                remaining.add(item);
            }
        }
        saveQueue(remaining);
    }

    public final synchronized UploadEntry update(String id, Transform transform) {
        // Every entry whose id matches is replaced by transform's result. result holds the last
        // such result, or null when none matches, and the queue is saved either way.
        Iterable current = (Iterable) PendingUploadQueue._queue.getValue();
        ArrayList updated = new ArrayList<>(CollectionSizes.sizeOrDefault(current));
        UploadEntry result = null;
        for (UploadEntry entry : (Iterable<UploadEntry>) current) {
            if (Kotlin.areEqual(entry.id, id)) {
                Object transformed = transform.invoke(entry);
                result = (UploadEntry) transformed;
                entry = (UploadEntry) transformed;
            }
            updated.add(entry);
        }
        saveQueue(updated);
        return result;
    }

    // Rethrows any throwable without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is not checked at runtime, so the original throwable
        // propagates unchanged. The declared return type lets callers write throw sneakyThrow(e);
        // the method never returns normally.
        throw (T) thrown;
    }
}
