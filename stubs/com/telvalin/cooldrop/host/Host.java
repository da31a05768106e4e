// Stand-in for the Android device (with Launcher): one Robolectric run of the app as Launcher's arguments ask.
package com.telvalin.cooldrop.host;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import com.telvalin.cooldrop.MainActivity;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import unnamed.PendingUploadQueue;
import unnamed.UploadEntry;

import static org.robolectric.Shadows.shadowOf;

/**
 * Unlike a real device, time moves only when settle runs the main looper, so each press is
 * followed by Phone's answers to any activity requests started for a result and then about a
 * second of settling before the next press; after the --wait time the run prints what is visible
 * on screen, the shown toasts, the posted notifications and the upload queue.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class Host {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String joined = System.getProperty("cooldrop.args", "");
        String[] a = joined.isEmpty() ? new String[0] : joined.split("\n");
        List<Uri> shares = new ArrayList<>();
        List<String> presses = new ArrayList<>();
        double waitSeconds = 0;
        Phone phone = new Phone();
        for (int i = 0; i < a.length; i++) {
            switch (a[i]) {
                case "--queue":
                    Files.copy(new File(a[++i]).toPath(), new File(app.getFilesDir(), "queue.json").toPath(), StandardCopyOption.REPLACE_EXISTING);
                    break;
                case "--pref": {
                    String[] kv = a[++i].split("=", 2);
                    SharedPreferences.Editor e = app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit();
                    if (kv[1].equals("true") || kv[1].equals("false")) e.putBoolean(kv[0], Boolean.parseBoolean(kv[1]));
                    else e.putString(kv[0], kv[1]);
                    e.commit();
                    break;
                }
                case "--press": presses.add(a[++i]); break;
                case "--wait": waitSeconds = Double.parseDouble(a[++i]); break;
                case "--share":
                    while (i + 1 < a.length && !a[i + 1].startsWith("--")) {
                        if (a[i + 1].startsWith("content://") || a[i + 1].startsWith("file://")) {
                            shares.add(Uri.parse(a[++i]));
                            continue;
                        }
                        File src = new File(a[++i]);
                        File dir = new File(app.getCacheDir(), "shared");
                        dir.mkdirs();
                        File dst = new File(dir, src.getName());
                        Files.copy(src.toPath(), dst.toPath(), StandardCopyOption.REPLACE_EXISTING);
                        shares.add(Uri.fromFile(dst));
                    }
                    break;
                case "--camera":
                    phone.installCamera();
                    if (a[++i].equals("cancel")) phone.cameraCancels = true;
                    else phone.cameraImage = new File(a[i]);
                    break;
                case "--pick":
                    while (i + 1 < a.length && !a[i + 1].startsWith("--")) phone.pick(new File(a[++i]));
                    break;
                case "--media": {
                    String[] uf = a[++i].split("=", 2);
                    phone.addMedia(Uri.parse(uf[0]), new File(uf[1]));
                    break;
                }
                case "--confirm": phone.confirmDelete = a[++i].equals("yes"); break;
                default: throw new IllegalArgumentException("Unknown argument " + a[i]);
            }
        }
        Intent intent = new Intent(app, MainActivity.class);
        if (shares.size() == 1) {
            intent.setAction(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, shares.get(0));
        } else if (shares.size() > 1) {
            intent.setAction(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(shares));
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        settle(1);
        MainActivity activity = controller.get();
        for (String text : presses) {
            View v = find(activity.getWindow().getDecorView(), text);
            if (v == null) throw new IllegalStateException("No button \"" + text + "\" on the screen");
            System.out.println("> press " + text);
            v.performClick();
            phone.answer(activity);
            settle(1);
        }
        settle(waitSeconds);
        System.out.println("== screen");
        print(activity.getWindow().getDecorView(), "");
        System.out.println("== toasts");
        for (Toast t : shadowOf(app).getShownToasts()) System.out.println((String) ReflectionHelpers.getField(shadowOf(t), "text"));
        System.out.println("== notifications");
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            System.out.println(n.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        System.out.println("== queue");
        for (Object o : (List) PendingUploadQueue.queue.getValue()) {
            UploadEntry e = (UploadEntry) o;
            System.out.println(e.name + "  " + e.state + (e.error != null ? "  " + e.error : "") + (e.originalDeleted ? "  original deleted" : ""));
        }
    }

    /** Runs the main looper, letting background work (uploads) post back, for about seconds of real and app time. */
    static void settle(double seconds) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        // At least one pass runs even for zero seconds, and the final idle runs what is already
        // due without moving the looper's clock.
        do {
            main.idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        main.idle();
    }

    /** The clickable view holding a text equal to text. */
    static View find(View v, String text) {
        if (v.isClickable() && text.equals(label(v))) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** All texts under v, joined by spaces. */
    static String label(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                String s = label(g.getChildAt(i));
                if (!s.isEmpty()) sb.append(sb.length() > 0 ? " " : "").append(s);
            }
        }
        return sb.toString();
    }

    static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.isClickable()) {
            System.out.println(indent + "[" + label(v) + "]" + (v.isEnabled() ? "" : " (disabled)"));
        } else if (v instanceof TextView) {
            System.out.println(indent + ((TextView) v).getText());
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            boolean row = v instanceof unnamed.LayoutView && ((unnamed.LayoutView) v).getOrientation() == 0
                    && g.getChildCount() > 0 && !(g.getChildAt(0) instanceof ViewGroup);
            if (row) {
                System.out.println(indent + label(v));
                return;
            }
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), v instanceof unnamed.LayoutView ? indent + "  " : indent);
        }
    }
}
