package D4

import B0.W0_2
import androidx.compose.ui.text.AnnotatedString
import kotlin.jvm.internal.Lambda

/** Click on a link text: opens the "URL" annotation at the clicked offset, if there is one. */
class LinkClickHandler(
    @JvmField val text: AnnotatedString,
    @JvmField val uriHandler: W0_2,
    @JvmField val kind: Int,
) : Lambda<Unit>(1), Function1<Int, Unit> {
    override fun invoke(offset: Int) {
        val annotation = text.getStringAnnotations("URL", offset, offset).firstOrNull() ?: return
        uriHandler.a(annotation.item)
    }
}
