package com.telvalin.cooldrop

import android.content.Context

object AppPreferences {
    // The upload receiver's address ("server_url" in the "settings" preferences).
    fun serverUrl(context: Context): String =
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("server_url", null) ?: "http://localhost:8765"
}
