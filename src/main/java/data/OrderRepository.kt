package data

// The same class as repository.OrderRepository, under the name some files import.
typealias OrderRepository = repository.OrderRepository
