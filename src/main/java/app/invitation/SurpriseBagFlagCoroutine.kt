/*
 * Emits true on the activity's surpriseBagFlag flow.
 */
package app.invitation

import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity

suspend fun surpriseBagFlagCoroutine(activity: SurpriseBagOrderActivity) {
    activity.surpriseBagFlag.emit(true)
}
