package formatting

// The same object as pricing.PriceFormatter, under the name some files import.
typealias PriceFormatter = pricing.PriceFormatter
