// Stand-in for androidx.core.content.ContextCompat under its minified name
// (colors.MainThreadExecutorHolder): the served class itself.
package colors

typealias MainThreadExecutorHolder = androidx.core.content.ContextCompat
