package widget

/** Receives the text of an input field each time it changes. */
fun interface TextCallback {
    fun accept(text: String)
}
