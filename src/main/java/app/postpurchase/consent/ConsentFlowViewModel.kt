/*
 * Walks the user through a post-purchase consent sequence: each press pops the next step from a
 * fixed queue and emits it on events for the screen. The IS_DONATION saved-state flag picks the
 * queue, and IS_MANUFACTURE makes every press emit END.
 */
package app.postpurchase.consent

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.UserData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import repository.UserRepository
import tracking.AnalyticsTracker

class ConsentFlowViewModel(
  private val savedStateHandle: SavedStateHandle,
  userRepository: UserRepository,
  val eventTrackingManager: AnalyticsTracker,
) : ViewModel() {
  val isManufacture: Boolean
    get() = savedStateHandle["IS_MANUFACTURE"] ?: false
  val userData: UserData = userRepository.userData
  var started = false

  /**
   * Each call consumes at most one queued step; once the queue is empty, END is emitted again with
   * its flag unchanged.
   */
  fun emitNextStep(flag: Boolean) {
    viewModelScope.launch {
      if (isManufacture) {
        mutableEvents.emit(ConsentStep.END)
      } else {
        if (steps.isNotEmpty()) {
          val step = steps.removeAt(0)
          // The press result travels on the step itself, e.g. a skip on the first non-donation
          // step emits NOTIFICATION_EXPLANATION with flag false.
          step.flag = flag
          mutableEvents.emit(step)
        } else {
          mutableEvents.emit(ConsentStep.END)
        }
      }
    }
  }

  val steps: ArrayList<ConsentStep> =
    if (savedStateHandle.get<Boolean>("IS_DONATION") == true) {  // IS_DONATION == true
      arrayListOf(ConsentStep.EMAIL_EXPLANATION, ConsentStep.EMAIL_PROMPT, ConsentStep.END)
    } else {
      arrayListOf(
        ConsentStep.NOTIFICATION_EXPLANATION,
        ConsentStep.EMAIL_EXPLANATION,
        ConsentStep.EMAIL_PROMPT,
        ConsentStep.PHONE_EXPLANATION,
        ConsentStep.PHONE_PROMPT,
        ConsentStep.END,
      )
    }

  /** The user agreed to the current step. */
  fun onTurnOnPressed() = emitNextStep(true)

  /** The user skipped the current step. */
  fun onSkipPressed() = emitNextStep(false)

  /** The user closed the success screen. */
  fun onCompletionPressed() = emitNextStep(true)

  /**
   * Without replay or buffer, emit waits for current collectors, and a step emitted while none
   * collect is not delivered.
   */
  private val mutableEvents = MutableSharedFlow<ConsentStep>()
  val events: SharedFlow<ConsentStep> = mutableEvents.asSharedFlow()
}
