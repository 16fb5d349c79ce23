package host

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import org.robolectric.RuntimeEnvironment
import api.ApiClient
import app.di.AppComponentOwner
import backend.BackendStandIn
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/**
 * The host's part: starts the backend stand-in for the app, signs the seeded user in (as a login
 * would: token and session) on a device that is online, launches a
 * screen with intent extras, clicks views by id name or text and reads what the screen shows. The
 * start runner and the job tests use it.
 */
class AppHost {
    val backend: BackendStandIn = BackendStandIn().start()
    val context: Context = RuntimeEnvironment.getApplication()

    init {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        System.setProperty(ApiClient.BASE_URL_PROPERTY, backend.baseUrl)
        context.getSharedPreferences("tokens", Context.MODE_PRIVATE).edit().putString("access_token", "token-user-1").commit()
        ((context as AppComponentOwner).appComponent.userSession.get() as session.UserSession).signIn(session.SessionUser("user-1"))
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, online)
    }

    fun <T : Activity> launch(screen: Class<T>, vararg extras: Pair<String, Any?>): T {
        val intent = Intent(context, screen)
        extras.forEach { (key, value) -> putExtra(intent, key, value) }
        @Suppress("UNCHECKED_CAST")
        return launch(intent) as T
    }

    /** Launches the screen that [intent] names, as the system would for a started activity. */
    @Suppress("UNCHECKED_CAST")
    fun launch(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get().also { settle() }

    /** Gives [stars] on the rating bar with id name [target], as a user's tap does. */
    fun rate(activity: Activity, target: String, stars: Float) {
        val bar = find(activity.window.decorView) { idName(it) == target } as RatingBar
        bar.onRatingBarChangeListener.onRatingChanged(bar, stars, true)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        settle()
    }

    /** Runs the main looper until the backend calls and their effects are done. */
    fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Clicks, window by window from the top (dialogs first), the view with this id name, else the shown view or Compose node whose text is [target]. */
    fun click(activity: Activity, target: String) {
        if ('=' in target) return rate(activity, target.substringBefore('='), target.substringAfter('=').toFloat())
        for (root in roots(activity).reversed()) {
            val view = find(root) { v -> idName(v) == target } ?: find(root) { v -> v is TextView && v.text?.toString() == target && v.isShown }
            if (view != null) {
                generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() || it.parent !is View }.performClick()
                return settle()
            }
            val node = composeNodes(listOf(root)).firstOrNull { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == target } }
            if (node != null) {
                node.config[SemanticsActions.OnClick].action!!()
                return settle()
            }
        }
        error("No view '$target' on ${activity.javaClass.simpleName}: ${texts(activity)}")
    }

    /** The texts of the shown views, dialogs included. */
    fun texts(activity: Activity): List<String> = roots(activity).flatMap { root ->
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && !v.text.isNullOrBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        out
    } + composeNodes(roots(activity)).flatMap { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }

    /** The semantics nodes of the Compose content on the screen. */
    private fun composeNodes(roots: List<View>) = roots.flatMap { all(it) }.filterIsInstance<RootForTest>()
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    fun nextStarted(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    fun stop() = backend.stop()

    private fun roots(activity: Activity): List<View> = listOf(activity.window.decorView) + dialogs().mapNotNull { it.window?.decorView }

    private fun idName(v: View): String? =
        if (v.id == View.NO_ID) null else runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull()

    fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    private fun find(v: View, match: (View) -> Boolean): View? {
        if (match(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), match)?.let { return it }
        return null
    }

    private fun putExtra(intent: Intent, key: String, value: Any?) {
        when (value) {
            is String -> intent.putExtra(key, value)
            is Int -> intent.putExtra(key, value)
            is Long -> intent.putExtra(key, value)
            is Boolean -> intent.putExtra(key, value)
            is android.os.Parcelable -> intent.putExtra(key, value)
            null -> Unit
            else -> error("Unsupported extra $key")
        }
    }
}
