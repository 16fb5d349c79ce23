package app.api

// The same class as api.ApiException, under the name some files import.
typealias ApiException = api.ApiException
