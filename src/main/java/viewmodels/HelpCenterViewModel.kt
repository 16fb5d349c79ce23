package viewmodels

import analytics.AnalyticsTracker
import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.Order

/**
 * The help center, shared by its activity and fragments. Its input comes from the intent extras:
 * "order" (an Order, for help with that order) and "helpTarget" (a HelpTarget). Destinations asked
 * for before a fragment has attached the nav controller wait until it does.
 */
class HelpCenterViewModel(
    val savedStateHandle: SavedStateHandle,
    val analytics: AnalyticsTracker,
) : ViewModel() {

    /** The order the user asks help for. */
    data class HelpState(val order: Order?)

    /** A help section and its title. */
    enum class HelpTarget(@StringRes val titleRes: Int) {
        ORDER_HELP(R.string.help_order_help),
        HOW_IT_WORKS(R.string.help_how_it_works),
        JOIN(R.string.help_join),
    }

    /** One help topic: its tracking name and its texts. */
    data class HelpAnswer(val topic: String?, @StringRes val titleRes: Int, @StringRes val bodyRes: Int)

    /** Where to navigate, and the section it opens. */
    data class HelpDestination(val destinationId: Int, val target: HelpTarget? = null)

    /** The help center's destinations. */
    class HelpNavigator {
        fun toOrderHelp(order: Order?) = HelpDestination(R.id.orderHelpFragment, HelpTarget.ORDER_HELP)

        fun toHowTgtgWorks(order: Order?) = HelpDestination(R.id.categoriesFragment, HelpTarget.HOW_IT_WORKS)

        fun toJoinTgtg(order: Order?) = HelpDestination(R.id.categoriesFragment, HelpTarget.JOIN)

        fun toAnswer() = HelpDestination(R.id.answerFragment)
    }

    val navigator = HelpNavigator()

    val state: HelpState? = savedStateHandle.get<Order>("order")?.let { HelpState(it) }

    private var target: HelpTarget? = savedStateHandle.get<HelpTarget>("helpTarget")

    /** The section shown, or null on the main page. */
    fun helpTarget(): HelpTarget? = target

    /** The topic opened on the answer page. */
    var answer: HelpAnswer? = null

    private val pending = ArrayDeque<HelpDestination>()
    private var navController: NavController? = null

    /** The topics of [section]. */
    fun answers(section: HelpTarget?): List<HelpAnswer> =
        when (section) {
            HelpTarget.ORDER_HELP -> listOf(
                HelpAnswer("pickup", R.string.help_topic_pickup_title, R.string.help_topic_pickup_body),
                HelpAnswer("quality", R.string.help_topic_quality_title, R.string.help_topic_quality_body),
            )
            HelpTarget.HOW_IT_WORKS, null -> listOf(
                HelpAnswer("bags", R.string.help_topic_bags_title, R.string.help_topic_bags_body),
                HelpAnswer("reserve", R.string.help_topic_reserve_title, R.string.help_topic_reserve_body),
            )
            HelpTarget.JOIN -> listOf(
                HelpAnswer("join", R.string.help_topic_join_title, R.string.help_topic_join_body),
            )
        }

    /** Opens [answer] on the answer page. */
    fun openAnswer(answer: HelpAnswer) {
        this.answer = answer
        navigateTo(navigator.toAnswer())
    }

    /** Goes to [destination] now, or as soon as a help page attaches the nav controller. */
    fun navigateTo(destination: HelpDestination) {
        destination.target?.let { target = it }
        val controller = navController
        if (controller == null) pending.addLast(destination) else navigate(controller, destination)
    }

    /** Pops one page; false when nothing is left to pop, null while no page is shown. */
    fun navigateBack(): Boolean? = navController?.popBackStack()

    /** Called by each help page when its view exists; runs the destinations that waited. */
    fun attachNavController(controller: NavController) {
        navController = controller
        while (pending.isNotEmpty()) navigate(controller, pending.removeFirst())
    }

    fun detachNavController(controller: NavController) {
        if (navController === controller) navController = null
    }

    private fun navigate(controller: NavController, destination: HelpDestination) {
        // The start destination may already be the page asked for (an order opens on order help).
        if (controller.currentDestination?.id == destination.destinationId) return
        controller.navigate(destination.destinationId)
    }
}
