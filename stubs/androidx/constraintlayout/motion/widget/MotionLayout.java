// Stands in for MotionLayout of androidx.constraintlayout 2.x, whose resources Debian's aapt
// rejects (the build uses constraintlayout 1.1.3, which has no MotionLayout). Only the called
// members: a ConstraintLayout that keeps a transition listener and reports jumps between states.
package androidx.constraintlayout.motion.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;

public class MotionLayout extends ConstraintLayout {

    public interface TransitionListener {
        void onTransitionStarted(MotionLayout motionLayout, int startId, int endId);

        void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress);

        void onTransitionCompleted(MotionLayout motionLayout, int currentId);

        void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive, float progress);
    }

    private TransitionListener transitionListener;
    private int currentState = -1;

    public MotionLayout(Context context) {
        super(context);
    }

    public MotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MotionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTransitionListener(TransitionListener listener) {
        transitionListener = listener;
    }

    public int getCurrentState() {
        return currentState;
    }

    /** Moves straight to the given state, telling the listener as a whole transition would. */
    public void transitionToState(int id) {
        int start = currentState;
        TransitionListener listener = transitionListener;
        if (listener != null) {
            listener.onTransitionStarted(this, start, id);
            listener.onTransitionChange(this, start, id, 1f);
        }
        currentState = id;
        if (listener != null) {
            listener.onTransitionCompleted(this, id);
        }
    }
}
