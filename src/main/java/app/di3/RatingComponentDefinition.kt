package app.di3

import app.component.RatingComponent
import app.dao.ContentDao
import app.rewardedvideo.RemoteConfigDataSource
import c70.a_2
import g70.b_2
import kotlin.jvm.functions.Function2

internal class RatingComponentDefinition : Function2<b_2, a_2, Any?> {
    override fun invoke(p1: b_2, p2: a_2): Any? {
        // ContentDao comes first, then RemoteConfigDataSource, matching RatingComponent's
        // parameter order.
        return RatingComponent(p1.b(ContentDao::class, null, null), p1.b(RemoteConfigDataSource::class, null, null))
    }
}
