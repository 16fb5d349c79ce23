package utils

// The same object as helpers.ContextUtils, under the name some files import.
typealias ContextUtils = helpers.ContextUtils
