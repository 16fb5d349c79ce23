// Stand-in for androidx.core.view.ViewCompat under its minified name (viewcompat.BackgroundTint):
// the served class itself.
package viewcompat

typealias BackgroundTint = androidx.core.view.ViewCompat
