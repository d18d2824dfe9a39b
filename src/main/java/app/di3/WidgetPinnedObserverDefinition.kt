package app.di3

import app.sdk.widget.OnWidgetPinnedObserverImpl
import c70.a_2
import g70.b_2
import kotlin.jvm.functions.Function2

internal class WidgetPinnedObserverDefinition : Function2<b_2, a_2, Any?> {
    override fun invoke(p1: b_2, p2: a_2): Any? {
        // Needs no dependencies, and each call returns a new observer.
        return OnWidgetPinnedObserverImpl()
    }
}
