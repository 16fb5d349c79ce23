package popup

import android.app.Activity
import android.view.Gravity
import android.widget.PopupWindow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/** Shows [popupWindow] at the bottom of [activity] once its window is ready. */
@Suppress("FunctionName")
fun PopupCoroutine(activity: Activity, popupWindow: PopupWindow, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    val decor = activity.window.decorView
    decor.post {
        if (!activity.isFinishing && !popupWindow.isShowing) {
            popupWindow.showAtLocation(decor, Gravity.BOTTOM, 0, 0)
        }
    }
}

/** Hides [popupWindow] again after a few seconds. */
@Suppress("FunctionName")
fun HidePopupCoroutine(popupWindow: PopupWindow, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    delay(POPUP_SHOWN_MILLIS)
    if (popupWindow.isShowing) popupWindow.dismiss()
}

private const val POPUP_SHOWN_MILLIS = 5000L
