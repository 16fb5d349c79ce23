package preferences

// The same object as settings.AppSettings, under the name some files import.
typealias AppSettings = settings.AppSettings
