package start

import android.app.Activity
import host.AppHost
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * README's start runner (not part of the test run): launches -Dscreen (a class name, or one
 * relative to com.app.tgtg.activities) with -Dextras
 * (key=value,...; true/false and whole numbers become booleans and ints), clicks each of
 * -Dclick (id names or texts, separated by ';') and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartScreen {
    @Test
    fun start() {
        val host = AppHost()
        val name = System.getProperty("screen") ?: "com.app.tgtg.activities.seltaria.favorites.SeltaRiaFavoritesListActivity"
        val extras = System.getProperty("extras").orEmpty().split(',').filter { '=' in it }.map {
            val (key, value) = it.split('=', limit = 2)
            key to (value.toBooleanStrictOrNull() ?: value.toIntOrNull() ?: value)
        }
        @Suppress("UNCHECKED_CAST")
        val activity = host.launch(Class.forName(if (name.startsWith("com.")) name else "com.app.tgtg.activities.$name") as Class<Activity>, *extras.toTypedArray())
        println("== ${activity.javaClass.simpleName} (backend ${host.backend.baseUrl})")
        show(host, activity)
        System.getProperty("click").orEmpty().split(';').filter { it.isNotBlank() }.forEach {
            println("== click '$it'")
            host.click(activity, it)
            show(host, activity)
        }
        host.stop()
    }

    private fun show(host: AppHost, activity: Activity) {
        host.texts(activity).forEach { println("  | $it") }
        host.toast()?.let { println("  toast: $it") }
        host.nextStarted(activity)?.let { println("  started: ${it.component?.className ?: it.action} ${it.extras?.keySet()}") }
        if (activity.isFinishing) println("  (screen finished)")
    }
}
