package com.telvalin.cooldrop

import android.content.Context

/** The app's settings, kept in the "settings" SharedPreferences. */
object AppPreferences {
    private fun prefs(context: Context) = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    // True keeps picked files: they are copied and compressed locally before queueing.
    fun isKeepOnDevice(context: Context): Boolean = prefs(context).getBoolean("keep_on_device", false)

    // Whether kind ("photos", "documents", "video") opens the system app rather than the quick picker.
    fun shouldTriggerSystem(context: Context, kind: String): Boolean = prefs(context).getBoolean("trigger_system_$kind", true)

    // The upload receiver's address ("server_url" in the "settings" preferences).
    fun serverUrl(context: Context): String =
        prefs(context).getString("server_url", null) ?: "http://localhost:8765"
}
