// Stand-in for kotlin.coroutines.Continuation under its minified name (oc.a_2): the served type.
package oc

typealias a_2 = kotlin.coroutines.Continuation<Any?>
