// Stand-in for androidx.core.content.ContextCompat under its minified name
// (compat.ContextResources): the served class itself.
package compat

typealias ContextResources = androidx.core.content.ContextCompat
