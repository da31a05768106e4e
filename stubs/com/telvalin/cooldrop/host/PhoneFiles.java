// Stand-in for the phone's document and media providers (with Phone): serves the files a run gives under content
// URIs, answers OpenableColumns queries, opens their bytes, and answers MediaStore.createDeleteRequest with a
// confirmation that Phone answers.
package com.telvalin.cooldrop.host;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PhoneFiles extends ContentProvider {
    public static final String DOCUMENTS = "com.telvalin.cooldrop.host.documents";
    /** The confirmation a delete request starts (the activity's startIntentSenderForResult sends it). */
    static final String CONFIRM_DELETE = "com.telvalin.cooldrop.host.CONFIRM_DELETE";
    /** The files by their content URI. */
    static final HashMap<String, File> files = new HashMap<>();
    /** The URIs of the delete request waiting for its confirmation. */
    static final List<Uri> toDelete = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File f = files.get(uri.toString());
        if (f == null) return null;
        MatrixCursor cursor = new MatrixCursor(projection, 1);
        Object[] row = new Object[projection.length];
        for (int i = 0; i < projection.length; i++) {
            if (OpenableColumns.DISPLAY_NAME.equals(projection[i])) row[i] = f.getName();
            else if (OpenableColumns.SIZE.equals(projection[i])) row[i] = f.length();
        }
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File f = files.get(uri.toString());
        if (f == null) throw new FileNotFoundException(uri.toString());
        return ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    /** MediaStore's create_delete_request: the URIs come in the extras' "clip_data", the PendingIntent goes back as "result". */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"create_delete_request".equals(method)) return null;
        ClipData clip = extras.getParcelable("clip_data");
        toDelete.clear();
        for (int i = 0; i < clip.getItemCount(); i++) toDelete.add(clip.getItemAt(i).getUri());
        Bundle result = new Bundle();
        result.putParcelable("result", PendingIntent.getActivity(getContext(), 0,
                new Intent(CONFIRM_DELETE), PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
