package resources

import android.content.Context

/** Strings and other resources for code that holds no Context. */
class ResourceProvider(
    private val context: Context,
) {
    fun getString(id: Int, vararg args: Any): String = context.getString(id, *args)
}
