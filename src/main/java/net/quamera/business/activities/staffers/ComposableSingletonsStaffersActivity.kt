/*
 * Holds one composable lambda for staffer list rows, built once from the shared row content and
 * handed out through an internal getter.
 */
package net.quamera.business.activities.staffers

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import net.quamera.common.ui.listings.ListingBasicParams

// Singleton composable lambdas used by the staffers list screen.
@Suppress("ktlint:function-naming", "ktlint:property-naming")
object ComposableSingletonsStaffersActivityKt {
    /**
     * Created once when the object loads; the cast retypes the lambda as a function of item scope,
     * row params, composer and changed flags, so every call to the getter returns this same
     * instance.
     */
    private var listingRowItem: Function4<LazyItemScope, ListingBasicParams, Composer, Int, Unit> =
        composableLambdaInstance(
            234261942,
            false,
            ComposableSingletonsStaffersActivityListingRow.content,
        ) as Function4<LazyItemScope, ListingBasicParams, Composer, Int, Unit>

    internal fun getListingRowItem(): Function4<LazyItemScope, ListingBasicParams, Composer, Int, Unit> {
        return listingRowItem
    }
}
