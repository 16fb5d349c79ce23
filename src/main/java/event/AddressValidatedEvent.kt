package event

/**
 * A value handed to LiveData observers once: [getContentIfNotHandled] gives it to the first
 * reader only, [peekContent] to everyone.
 */
open class AddressValidatedEvent<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }

    fun peekContent(): T = content
}
