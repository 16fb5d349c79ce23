// Stand-in for androidx.core.view.ViewCompat under its minified name (viewcompat.ElevationHelper):
// the served class itself.
package viewcompat

typealias ElevationHelper = androidx.core.view.ViewCompat
