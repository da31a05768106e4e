package com.telvalin.cooldrop

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import unnamed.wk1
import unnamed.yk1

/** The app's typography for everything composed inside. */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    CompositionLocalProvider(yk1.a provides wk1(16f), content = content)
}
