/*
 * Runs one of five unrelated jobs, chosen by kind against the bound receiver. The jobs are: set up
 * content capture for a View, settle pending focus invalidations, start a camera capture into a
 * FileProvider content URI, ask to delete shared media of finished transfers, or shut a connection
 * host down. Each branch casts the receiver to the type it needs, so kind and receiver must be set
 * together. Any throwable from a branch, checked ones included, leaves run unchanged.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.contentcapture.ContentCaptureSession;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.telvalin.cooldrop.MainActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * A bound reference whose run dispatches on kind; the receiver inherited from BoundReference is
 * the object each branch acts on.
 */
public final class CoolDropTask extends ReflectedFunction implements Action {

    /**
     * 0, 1, 2 and 3 select their own branches; every other value runs the connection shutdown
     * branch.
     */
    public final int kind;

    public CoolDropTask(final int arity, final Object receiver, final Class owner, final String name, final String signature, final int flags, final int extra, final int kind) {
        super(arity, receiver, owner, name, signature, flags, extra);
        this.kind = kind;
    }

    /**
     * Returns UnitValue.INSTANCE for the action branches, the capture wrapper or null for kind 0,
     * and null when a file path cannot be mapped to a content URI.
     */
    @Override
    public final Object run() {
        try {
            int kind = this.kind;
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            Object receiver = this.receiver;
            CaptureSessionWrapper wrapper = null;
            switch (kind) {
                case 0: {
                    View view = (View) receiver;
                    // Content capture is enabled only from API 30; the session is read only from
                    // API 29, so older devices get null.
                    int sdk = Build.VERSION.SDK_INT;
                    if (sdk >= 30) {
                        ContentCaptureCompat.enable(view);
                    }
                    if (sdk >= 29) {
                        ContentCaptureSession session = ContentCaptureSessions.get(view);
                        if (session != null) {
                            wrapper = new CaptureSessionWrapper(session, view);
                        }
                    }
                    return wrapper;
                }
                case 1: {
                    FocusInvalidation invalidation = (FocusInvalidation) receiver;
                    androidx.collection.MutableScatterSet targetNodes = invalidation.targetNodes;
                    androidx.collection.MutableScatterSet eventNodes = invalidation.eventNodes;
                    FocusOwner owner = invalidation.owner;
                    FocusTarget activeTarget = owner.activeTarget();
                    FocusState inactive = FocusState.Inactive;
                    if (activeTarget == null) {
                        // Without an active target every pending event node is told it is inactive
                        Object[] elements = eventNodes.elements;
                        long[] metadata = eventNodes.metadata;
                        // The metadata words each hold eight one-byte slot controls; last is the
                        // index of the final group that is scanned.
                        int last = metadata.length - 2;
                        if (last >= 0) {
                            int group = 0;
                            while (true) {
                                long word = metadata[group];
                                // The mask test skips a group the control word marks as holding no
                                // elements; otherwise each slot whose control byte is below 128 is
                                // occupied.
                                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                    // count is 8 for every group before the last and 7 for the
                                    // last one; with last 2, groups 0 and 1 scan eight slots and
                                    // group 2 scans seven.
                                    int count = 8 - (~(group - last) >>> 31);
                                    for (int slot = 0; slot < count; slot++) {
                                        if ((word & 0xffL) < 128L) {
                                            ((FocusEventNode) elements[(group << 3) + slot]).onFocusEvent(inactive);
                                        }
                                        word >>= 8;
                                    }
                                    // Only the last group has a count below 8, so this ends the
                                    // scan.
                                    if (count != 8) {
                                        break;
                                    }
                                }
                                if (group == last) {
                                    break;
                                }
                                group++;
                            }
                        }
                    } else if (activeTarget.attached) {
                        // A pending target is re-evaluated before its focus state is read below.
                        if (targetNodes.contains(activeTarget)) {
                            activeTarget.invalidateFocus();
                        }
                        FocusState state = activeTarget.focusState();
                        if (!activeTarget.node.attached) {
                            NodeChecks.fail("visitAncestors called on an unattached node");
                        }
                        ModifierNode node = activeTarget.node;
                        TreeNode treeNode = NodeUtils.requireTreeNode(activeTarget);
                        // Counts nodes with the 0x400 kind bit met so far on the upward walk;
                        // while it is at most one, event nodes get the active target's own state,
                        // and above it they get ActiveParent.
                        int targets = 0;
                        // Walk up the ancestors and notify the event nodes between focus targets
                        while (treeNode != null) {
                            // Tree nodes whose chain holds no node with the 0x1400 kind bits are
                            // skipped without walking their nodes.
                            if ((treeNode.nodes.head.childKindSet & 0x1400) != 0) {
                                for (; node != null; node = node.parent) {
                                    int kindSet = node.kindSet;
                                    if ((kindSet & 0x1400) != 0) {
                                        if ((kindSet & 0x400) != 0) {
                                            targets++;
                                        }
                                        if (node instanceof FocusEventNode && eventNodes.contains(node)) {
                                            if (targets <= 1) {
                                                ((FocusEventNode) node).onFocusEvent(state);
                                            } else {
                                                ((FocusEventNode) node).onFocusEvent(FocusState.ActiveParent);
                                            }
                                            // Removing a notified node leaves only the event nodes
                                            // the walk never reached; the sweep below marks those
                                            // Inactive.
                                            eventNodes.remove(node);
                                        }
                                    }
                                }
                            }
                            // The walk goes on from the tail of the parent's node chain; with no
                            // parent, node becomes null and the loop ends.
                            treeNode = treeNode.parentNode();
                            if (treeNode != null) {
                                NodeChain chain = treeNode.nodes;
                                if (chain != null) {
                                    node = chain.tail;
                                    continue;
                                }
                            }
                            node = null;
                        }
                        Object[] elements = eventNodes.elements;
                        long[] metadata = eventNodes.metadata;
                        int last = metadata.length - 2;
                        if (last >= 0) {
                            int group = 0;
                            while (true) {
                                long word = metadata[group];
                                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                    int count = 8 - (~(group - last) >>> 31);
                                    for (int slot = 0; slot < count; slot++) {
                                        if ((word & 0xffL) < 128L) {
                                            ((FocusEventNode) elements[(group << 3) + slot]).onFocusEvent(inactive);
                                        }
                                        word >>= 8;
                                    }
                                    if (count != 8) {
                                        break;
                                    }
                                }
                                if (group == last) {
                                    break;
                                }
                                group++;
                            }
                        }
                    }
                    // Focus is reset when nothing is active after the updates, or when the root
                    // target ended up Inactive.
                    if (owner.activeTarget() == null || owner.rootTarget.focusState() == inactive) {
                        owner.resetFocus();
                    }
                    // Both pending sets are emptied and scheduled is cleared, so this invalidation
                    // is finished.
                    targetNodes.clear();
                    eventNodes.clear();
                    invalidation.scheduled = false;
                    return unit;
                }
                case 2: {
                    MainActivity activity = (MainActivity) receiver;
                    File filesDir = activity.getFilesDir();
                    // Photos go into a pending folder under the app files directory; mkdirs is
                    // harmless when it already exists.
                    File dir = new File(filesDir, "pending");
                    dir.mkdirs();
                    Locale locale = Locale.US;
                    String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", locale).format(new Date());
                    String uuid = UUID.randomUUID().toString();
                    // The name joins IMG_, a yyyyMMdd_HHmmss stamp in the US locale, the first six
                    // characters of a random UUID, and .jpg, so two shots in the same second still
                    // differ.
                    String fileName = "IMG_" + stamp + "_" + kotlin.text.StringsKt.take(uuid, 6) + ".jpg";
                    File photo = new File(dir, fileName);
                    // The file is recorded on the activity before launch and cleared again if
                    // launch fails.
                    activity.pendingPhotoFile = photo;
                    // The provider authority is the package name plus .files.
                    RootPathStrategy strategy = FileProvider.getPathStrategy(activity, activity.getPackageName() + ".files", 0);
                    String canonicalPath;
                    try {
                        canonicalPath = photo.getCanonicalPath();
                    } catch (IOException e) {
                        Failures.invalidArgument(photo, "Failed to resolve canonical path for ");
                        return null;
                    }
                    // Pick the deepest configured root that contains the file
                    Map.Entry root = null;
                    // The root path gets a trailing slash before the prefix test, so a root
                    // /a/files does not match /a/filesX/p.jpg; among matches the longest path
                    // wins, so /a/files/pending beats /a/files.
                    for (Map.Entry candidate : (Set<Map.Entry>) strategy.roots.entrySet()) {
                        String path = ((File) candidate.getValue()).getPath();
                        if (FileProvider.removeTrailingSlash(canonicalPath).startsWith(FileProvider.removeTrailingSlash(path).concat("/"))
                                && (root == null || path.length() > ((File) root.getValue()).getPath().length())) {
                            root = candidate;
                        }
                    }
                    if (root != null) {
                        String path = ((File) root.getValue()).getPath();
                        // Drops the root and its separator: root /a/b with file /a/b/pending/x.jpg
                        // gives pending/x.jpg.
                        String relative = path.endsWith("/") ? canonicalPath.substring(path.length())
                                : canonicalPath.substring(path.length() + 1);
                        // The root name is fully encoded, while the relative part keeps its
                        // slashes as path separators.
                        String encodedPath = Uri.encode((String) root.getKey()) + "/" + Uri.encode(relative, "/");
                        Uri uri = new Uri.Builder().scheme("content").authority(strategy.authority).encodedPath(encodedPath).build();
                        try {
                            androidx.activity.result.ActivityResultLauncher launcher = activity.cameraLauncher;
                            launcher.launch(uri);
                            return unit;
                        } catch (Exception e) {
                            activity.pendingPhotoFile = null;
                            photo.delete();
                            Toast.makeText(activity, "No camera app", 1).show();
                            return unit;
                        }
                    }
                    // Reached only when no configured root contains the file.
                    Failures.invalidArgument(canonicalPath, "Failed to find configured root that contains ");
                    return null;
                }
                case 3: {
                    MainActivity activity = (MainActivity) receiver;
                    // Keeps the DONE transfers, then sorts them with ItemComparator(8); the sorted
                    // list is what the callback later receives.
                    Iterable transfers = (Iterable) PendingUploadQueue.queue.getValue();
                    ArrayList finished = new ArrayList<>();
                    Iterator iterator = transfers.iterator();
                    UploadState done;
                    while (true) {
                        boolean hasNext = iterator.hasNext();
                        done = UploadState.DONE;
                        if (!hasNext) {
                            break;
                        }
                        Object item = iterator.next();
                        if (((UploadEntry) item).state == done) {
                            finished.add(item);
                        }
                    }
                    Iterable sorted = CollectionUtils.sortedWith(finished, new KeyComparator(8));
                    ArrayList shared = new ArrayList<>();
                    for (Object item : sorted) {
                        UploadEntry transfer = (UploadEntry) item;
                        // Only shared transfers that are not removed and whose location starts
                        // with media: are candidates for deletion.
                        if (transfer.state == done && transfer.source == UploadSource.SHARED) {
                            String location = transfer.deleteRoute;
                            if (location != null && !transfer.originalDeleted) {
                                if (location.startsWith("media:")) {
                                    shared.add(item);
                                }
                            }
                        }
                    }
                    ContentResolver contentResolver = activity.getContentResolver();
                    int capacity = CollectionSizes.sizeHint(shared);
                    ArrayList locations = new ArrayList<>(capacity);
                    int sharedCount = shared.size();
                    int index = 0;
                    while (index < sharedCount) {
                        Object item = shared.get(index);
                        index++;
                        locations.add(((UploadEntry) item).deleteRoute);
                    }
                    ArrayList mediaLocations = new ArrayList<>();
                    int locationCount = locations.size();
                    int index1 = 0;
                    while (index1 < locationCount) {
                        Object location = locations.get(index1);
                        index1++;
                        if (((String) location).startsWith("media:")) {
                            mediaLocations.add(location);
                        }
                    }
                    int capacity1 = CollectionSizes.sizeHint(mediaLocations);
                    ArrayList<Uri> uris = new ArrayList<>(capacity1);
                    int mediaCount = mediaLocations.size();
                    int index2 = 0;
                    while (index2 < mediaCount) {
                        Object location = mediaLocations.get(index2);
                        index2++;
                        // Each location loses its media: prefix and is parsed as a Uri.
                        uris.add(Uri.parse(StringUtils.removePrefix((String) location, "media:")));
                    }
                    PendingIntent intent;
                    // MediaStore.createDeleteRequest exists only from API 30, and is used only
                    // when at least one Uri was found.
                    if (!uris.isEmpty() && Build.VERSION.SDK_INT >= 30) {
                        intent = MediaStore.createDeleteRequest(contentResolver, uris);
                    } else {
                        intent = null;
                    }
                    ActivityCallback callback = new ActivityCallback(3, activity, sorted);
                    if (intent != null) {
                        int capacity2 = CollectionSizes.sizeHint(shared);
                        ArrayList ids = new ArrayList<>(capacity2);
                        int idCount = shared.size();
                        int index3 = 0;
                        while (index3 < idCount) {
                            Object item = shared.get(index3);
                            index3++;
                            ids.add(((UploadEntry) item).id);
                        }
                        // The ids and callback are kept on the activity while the system delete
                        // dialog runs through deleteLauncher.
                        activity.pendingDeleteIds = ids;
                        activity.pendingDeleteCallback = callback;
                        androidx.activity.result.ActivityResultLauncher launcher = activity.deleteLauncher;
                        IntentSender intentSender = intent.getIntentSender();
                        launcher.launch(new SenderRequest(intentSender, null, 0, 0));
                    } else {
                        // With no delete request, the callback runs right away with false.
                        callback.invoke(Boolean.FALSE);
                    }
                    return unit;
                }
                default: {
                    ConnectionHost host = (ConnectionHost) receiver;
                    Scope scope = host.coroutineScope;
                    // An unset coroutineScope or connectionManager goes through
                    // Checks.uninitialized, and the branch never goes past it.
                    if (scope == null) {
                        Checks.uninitialized("coroutineScope");
                        throw null;
                    }
                    // The scope is cancelled before the host shuts down, and the manager's channel
                    // is closed last.
                    Scopes.cancel(scope, null);
                    host.shutdown();
                    ConnectionManager manager = host.connectionManager;
                    if (manager == null) {
                        Checks.uninitialized("connectionManager");
                        throw null;
                    }
                    manager.channel.close();
                    return unit;
                }
            }
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
