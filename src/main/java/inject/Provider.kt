package inject

/** The providers of the DI components are javax.inject providers. */
typealias Provider<T> = javax.inject.Provider<T>
