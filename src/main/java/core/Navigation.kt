package core

// The same navigation as package app.navigation, under the name some files import.
typealias NavigationBuilder = app.navigation.NavigationBuilder
typealias NavDestination = app.navigation.NavDestination
