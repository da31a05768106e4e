// Stand-in for the upload card's Cancel button: a Button with its "Cancel" text; the style slots and enabled
// take their defaults.
@file:OptIn(InternalComposeApi::class)

package unnamed

import androidx.compose.material3.Button
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier

private val cancelContent: (Composer, Int) -> Unit = { c, _ ->
    Text("Cancel", Modifier, 0, 0, 0, 0, 0, false, 0, 0, c.consume(LocalTypography).bodyMedium, c, 0, 2)
}

fun CancelButton(onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?,
                 comp: Composer, changed: Int) = Button(onClick, modifier, enabled, shape, colors, elevation, border, null, cancelContent, comp, changed, 4)
