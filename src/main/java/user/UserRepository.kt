package user

// The same class as repository.UserRepository, under the name some files import.
typealias UserRepository = repository.UserRepository
