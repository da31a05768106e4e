// Stand-in for the Android device: the start command. Runs MainActivity under Robolectric (through JUnitCore and
// Host) with the options the README lists (--queue, --pref, --share, --press, --wait, and Phone's --camera, --pick,
// --media, --confirm), then prints the screen's texts and buttons, toasts, notifications and the queue.
package com.telvalin.cooldrop.host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public final class Launcher {
    public static void main(String[] argv) {
        // Host runs in Robolectric's sandbox, which loads its own copy of this class, so the arguments go
        // through a system property.
        System.setProperty("cooldrop.args", String.join("\n", argv));
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result r = new JUnitCore().run(Host.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
