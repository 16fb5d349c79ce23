// Stand-in for Compose's AnimatedVisibility(visible, modifier, enter, exit, label, content) under
// the name the checkout's Compose body calls (kotlin.jvm.internal.q_2.d). On the
// checkout's stand-in runtime (stubs/runtime) the content is emitted, unanimated, while visible.
// Written in Java (Kotlin sources may not declare kotlin.* classes), and with JDK and kotlin types
// only in its signature: Robolectric loads kotlin.* classes outside its sandbox, so this class may
// not link against the app's own classes.
package kotlin.jvm.internal;

import kotlin.jvm.functions.Function3;

public final class q_2 {
    private q_2() {}

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void d(
        boolean visible,
        Object modifier,
        Object enter,
        Object exit,
        String label,
        Function3 content,
        Object composer,
        int changed,
        int mask
    ) {
        if (!visible) return;
        content.invoke(null, composer, 0);
    }
}
