// Stand-in for the parts of a phone that MainActivity asks for under Robolectric: a camera app (only once given),
// the document and content pickers answering with the files a run gives, and the media store (PhoneFiles) with
// its delete confirmation. answer() answers each request the activity has made, as the phone's apps would.
package com.telvalin.cooldrop.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.MediaStore;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public final class Phone {
    /** The image the camera app takes; with cameraCancels the capture is cancelled instead. */
    public File cameraImage;
    public boolean cameraCancels;
    /** The files the pickers answer with (none: the picker is cancelled). */
    public final List<Uri> picked = new ArrayList<>();
    /** The answer to the media store's delete confirmation. */
    public boolean confirmDelete;

    public Phone() {
        PhoneFiles.files.clear();
        Robolectric.setupContentProvider(PhoneFiles.class, PhoneFiles.DOCUMENTS);
        Robolectric.setupContentProvider(PhoneFiles.class, MediaStore.AUTHORITY);
        IntentFilter pickers = new IntentFilter(Intent.ACTION_OPEN_DOCUMENT);
        pickers.addAction(Intent.ACTION_GET_CONTENT);
        pickers.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            pickers.addDataType("*/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new IllegalStateException(e);
        }
        offer("Pickers", pickers);
    }

    /** Installs the camera app: from now on an image capture request finds it. */
    public void installCamera() {
        offer("Camera", new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE));
    }

    private static void offer(String name, IntentFilter filter) {
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName app = new ComponentName("com.telvalin.cooldrop.host", "com.telvalin.cooldrop.host." + name);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    /** Gives the pickers file, under a documents provider URI. */
    public void pick(File file) {
        Uri uri = new Uri.Builder().scheme("content").authority(PhoneFiles.DOCUMENTS)
                .appendPath(Integer.toString(picked.size())).appendPath(file.getName()).build();
        PhoneFiles.files.put(uri.toString(), file);
        picked.add(uri);
    }

    /** Puts file into the media store under uri (content://media/...). */
    public void addMedia(Uri uri, File file) {
        PhoneFiles.files.put(uri.toString(), file);
    }

    /** Answers the camera, picker and delete confirmation requests the activity made since the last call. */
    public void answer(Activity activity) throws IOException {
        ShadowActivity shadow = shadowOf(activity);
        for (ShadowActivity.IntentForResult r; (r = shadow.getNextStartedActivityForResult()) != null; ) {
            Intent request = r.intent;
            Intent data = null;
            boolean ok;
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction())) {
                // The camera opens its output first, so a cancelled capture leaves an empty file.
                ok = !cameraCancels;
                Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class);
                try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
                    if (ok) Files.copy(cameraImage.toPath(), out);
                }
            } else if (PhoneFiles.CONFIRM_DELETE.equals(request.getAction())) {
                ok = confirmDelete;
                if (ok) {
                    for (Uri uri : PhoneFiles.toDelete) PhoneFiles.files.remove(uri.toString()).delete();
                }
            } else {
                ok = !picked.isEmpty();
                if (ok) {
                    data = new Intent().setData(picked.get(0));
                    if (request.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)) {
                        ClipData clip = ClipData.newRawUri(null, picked.get(0));
                        for (Uri uri : picked.subList(1, picked.size())) clip.addItem(new ClipData.Item(uri));
                        data.setClipData(clip);
                    }
                }
            }
            shadow.receiveResult(request, ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        }
    }
}
