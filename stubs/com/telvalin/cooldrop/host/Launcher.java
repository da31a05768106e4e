// Stand-in for the Android device: the start command. Runs MainActivity under Robolectric (through JUnitCore and
// Host) with optional --queue file.json, --pref key=value, --share file..., --press "text" (repeatable) and
// --wait seconds, then prints the screen's texts and buttons, toasts, notifications and the queue.
package com.telvalin.cooldrop.host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public final class Launcher {
    static String[] args = new String[0];

    public static void main(String[] argv) {
        args = argv.length == 1 && argv[0].contains("--") ? split(argv[0]) : argv;
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result r = new JUnitCore().run(Host.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    // exec.args may arrive as one string: split on spaces outside double quotes.
    static String[] split(String s) {
        java.util.List<String> out = new java.util.ArrayList<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(s);
        while (m.find()) out.add(m.group(1) != null ? m.group(1) : m.group(2));
        return out.toArray(new String[0]);
    }
}
