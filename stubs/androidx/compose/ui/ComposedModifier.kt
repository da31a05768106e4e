// Stand-in for androidx.compose.ui's materializeModifier.
package androidx.compose.ui

import androidx.compose.runtime.Composer

/** These modifiers hold no composed parts, so the chain is used as it is. */
fun Composer.materializeModifier(modifier: Modifier): Modifier = modifier
