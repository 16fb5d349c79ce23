package runtime

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import outlines.ComposeOutlines
import standin.ui.NodeKind
import standin.ui.UiNode
import state.StateFunctions

@RunWith(RobolectricTestRunner::class)
class CheckoutRuntimeSmokeTmpTest {
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun find(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun remembersStateAndRecomposes() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = LinearLayout(activity)
        activity.setContentView(container)
        val host = CheckoutUiHost(container, CoroutineScope(Dispatchers.Main)) { c ->
            var slot = ComposeOutlines.startGroupsAndNext(c, 1, 2)
            if (slot === Slots.EMPTY) {
                slot = StateFunctions.mutableValueOf(0, StructuralPolicy.INSTANCE)
                c.updateValue(slot)
            }
            c.end(false)
            c.end(false)
            val counter = slot as MutableValue
            // box node like the checkout body
            c.startGroup(733328855)
            val policy = box.BoxPolicies.measurePolicy(modifier.Alignments.BOX_CONTENT, false, c)
            c.startGroup(-1323940314)
            c.startReusableNode()
            c.createNode(node.NodeSetters.CONSTRUCTOR)
            Effects.update(c, policy, node.NodeSetters.SET_MEASURE_POLICY)
            ComposeOutlines.materialize(0, androidx.compose.ui.layout.a_2.j(modifier.ModifierRoot.INSTANCE), SkippableUpdate(c), c, 2058660585)
            c.ui.emit(UiNode(NodeKind.BUTTON).also {
                it.text = "count ${counter.value}"
                it.onClick = { counter.value = (counter.value as Int) + 1 }
            })
            kotlin.jvm.internal.q_2.d(true, modifier.ModifierRoot.INSTANCE, null, null, null, app.checkout.CheckoutSingletons.overlayContent, c, 0, 0)
            ComposeOutlines.endNodeGroups(c, false, true, false, false)
        }
        host.compose()
        assertEquals(listOf("count 0"), texts(container))
        (find(container, "count 0") as Button).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("count 1"), texts(container))
        (find(container, "count 1") as Button).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(texts(container).contains("count 2"))
    }
}
