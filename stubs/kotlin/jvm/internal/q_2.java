// Stand-in for Compose's AnimatedVisibility(visible, modifier, enter, exit, label, content) under
// the minified name the checkout's decompiled body calls (kotlin.jvm.internal.q_2.d). On the
// checkout's stand-in runtime (stubs/runtime) the content is shown, unanimated, while visible.
// Written in Java: Kotlin sources may not declare classes in a kotlin.* package.
package kotlin.jvm.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import runtime.ComposerApi;
import standin.ui.NodeKind;
import standin.ui.UiNode;

public final class q_2 {
    private q_2() {}

    public static void d(
        boolean visible,
        f0.o_2 modifier,
        Object enter,
        Object exit,
        String label,
        Function3<Object, ComposerApi, Integer, Unit> content,
        ComposerApi composer,
        int changed,
        int mask
    ) {
        if (!visible) return;
        UiNode node = new UiNode(NodeKind.LAYOUT);
        node.modifier = modifier;
        composer.getUi().within(node, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                content.invoke(null, composer, 0);
                return Unit.INSTANCE;
            }
        });
    }
}
