// Stand-in for androidx.compose.material3's Typography and LocalTypography; a text style is its size in sp.
package androidx.compose.material3

import androidx.compose.runtime.staticCompositionLocalOf

class Typography(val bodyMedium: Float)

val LocalTypography = staticCompositionLocalOf { Typography(14f) }
