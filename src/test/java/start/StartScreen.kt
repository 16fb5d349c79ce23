package start

import android.app.Activity
import android.content.Intent
import host.AppHost
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * README's start runner (not part of the test run): launches -Dscreen (a class name, or one
 * relative to com.app.tgtg.activities) with -Dextras
 * (key=value,...; true/false and whole numbers become booleans and ints), clicks each of
 * -Dclick (id names or texts, separated by ';'; `bar=4` gives a rating bar 4 stars, `>` goes on in
 * the screen that the last step started) and prints what the screen shows.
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
        var activity: Activity = host.launch(Class.forName(if (name.startsWith("com.")) name else "com.app.tgtg.activities.$name") as Class<Activity>, *extras.toTypedArray())
        println("== ${activity.javaClass.simpleName} (backend ${host.backend.baseUrl})")
        var started = show(host, activity)
        System.getProperty("click").orEmpty().split(';').filter { it.isNotBlank() }.forEach {
            println("== click '$it'")
            if (it == ">") activity = host.launch(started ?: error("No screen was started")) else host.click(activity, it)
            started = show(host, activity)
        }
        host.stop()
    }

    private fun show(host: AppHost, activity: Activity): Intent? {
        host.texts(activity).forEach { println("  | $it") }
        host.toast()?.let { println("  toast: $it") }
        val started = host.nextStarted(activity)?.also { println("  started: ${it.component?.className ?: it.action} ${it.extras?.keySet()?.sorted()}") }
        if (activity.isFinishing) println("  (screen finished)")
        return started
    }
}
