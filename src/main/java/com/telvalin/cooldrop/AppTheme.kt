/*
 * Provides Typography(16f) as LocalTypography to everything composed in content, where
 * MainScreen's Text and Button read bodyMedium.
 */
package com.telvalin.cooldrop

import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/** The app's typography for everything composed inside. */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalTypography provides Typography(16f), content = content)
}
