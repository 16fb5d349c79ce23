// Stand-in name for androidx.compose.ui.platform.LocalUriHandler (locals.LocalUiHandle).
package locals

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler

val LocalUiHandle: ProvidableCompositionLocal<UriHandler> = LocalUriHandler
