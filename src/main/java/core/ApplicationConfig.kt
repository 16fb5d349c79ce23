package core

/** How this build of the app is configured. */
class ApplicationConfig(
    val versionName: String = "",
    val isDebug: Boolean = false,
)
