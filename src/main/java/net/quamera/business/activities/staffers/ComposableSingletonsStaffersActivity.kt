package net.quamera.business.activities.staffers

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import net.quamera.common.ui.listings.ListingBasicParams

// Singleton composable lambdas used by the staffers list screen.
@Suppress("ktlint:function-naming", "ktlint:property-naming")
object ComposableSingletonsStaffersActivityKt {
    /**
     * This wraps the shared row content under key 234261942, untracked. The cast exposes the
     * composer and change flags as plain Function4 arguments.
     */
    private var lambda234261942: Function4<LazyItemScope, ListingBasicParams, Composer, Int, Unit> =
        composableLambdaInstance(
            234261942,
            false,
            ComposableSingletonsStaffersActivityLambda234261942.content,
        ) as Function4<LazyItemScope, ListingBasicParams, Composer, Int, Unit>

    internal fun getLambda234261942(): Function4<LazyItemScope, ListingBasicParams, Composer, Int, Unit> {
        return lambda234261942
    }
}
