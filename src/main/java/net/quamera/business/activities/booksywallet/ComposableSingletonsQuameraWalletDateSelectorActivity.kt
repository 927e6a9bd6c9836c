/*
 * Holds two composable lambdas that take the date selector view model; both are built once, on
 * first access to the object, so callers reuse the same instances.
 */
package net.quamera.business.activities.booksywallet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import net.quamera.business.mvvm.booksywallet.QuameraWalletDateSelectorViewModel

// Shared composable lambda instances used by the date selector activity
internal object ComposableSingletonsQuameraWalletDateSelectorActivity {

    /**
     * Wraps the shared content as an untracked composable lambda under a fixed key, and the cast
     * gives it the view-model parameter type.
     */
    internal val defaultPreviewInit: Function3<QuameraWalletDateSelectorViewModel, Composer, Int, Unit> =
        composableLambdaInstance(-35829225, false, EmptyDateSelectorLambda.content)
            as Function3<QuameraWalletDateSelectorViewModel, Composer, Int, Unit>

    /**
     * Built the same way, but with its own key.
     */
    internal val customDateRangePreviewInit: Function3<QuameraWalletDateSelectorViewModel, Composer, Int, Unit> =
        composableLambdaInstance(1436449368, false, CustomDateRangeLambda.content)
            as Function3<QuameraWalletDateSelectorViewModel, Composer, Int, Unit>
}
