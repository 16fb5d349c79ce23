// Stand-in for androidx.lifecycle.MutableLiveData under its minified name (androidx.lifecycle.O_2).
package androidx.lifecycle

typealias O_2<T> = MutableLiveData<T>
