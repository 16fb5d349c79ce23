// Stands in for the minified library name kc.Result: it is kotlin.Result.
package kc

typealias Result<T> = kotlin.Result<T>
