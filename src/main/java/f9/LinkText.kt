package f9

import T.m_2
import androidx.compose.ui.text.AnnotatedString

/** Link texts. */
object LinkText {
    /** [text] annotated as a whole with [url] under the tag "URL". */
    @JvmStatic
    fun withUrl(text: String, spanStyle: H0.y_2, url: String, composer: m_2?, changed: Int): AnnotatedString {
        val builder = AnnotatedString.Builder()
        builder.pushStringAnnotation("URL", url)
        builder.append(text)
        builder.pop()
        return builder.toAnnotatedString()
    }
}
