// Stand-in for androidx.viewbinding.ViewBindings under its minified name (viewlookup.ViewLookup):
// the class itself (stubs/androidx/viewbinding).
package viewlookup

typealias ViewLookup = androidx.viewbinding.ViewBindings
