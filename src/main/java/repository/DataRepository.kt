package repository

/** The item data the DI components hand out under this name. */
typealias DataRepository = ItemRepository
