package net.quamera.business.activities.staffers

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import net.quamera.business.mvvm.staffers.StafferViewModel

// Singleton composable lambdas used by the staffer screen.
@Suppress("ktlint:function-naming", "ktlint:property-naming")
object ComposableSingletonsStafferActivityKt {
    /**
     * Each key must stay unique within this object, and the property name drops the key's sign
     * (-227094373 becomes lambda227094373). The false flag creates the lambda untracked.
     */
    private var lambda227094373: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -227094373,
        false,
    ) @Composable {
        NavigationIconBack(Color.Transparent)
    } as Function2<Composer, Int, Unit>

    @Suppress("ktlint:standard:property-naming")
    private var lambda1954916005: Function3<AnimatedVisibilityScope, Composer, Int, Unit> =
        composableLambdaInstance(
            -1954916005,
            false,
        ) @Composable { _: AnimatedVisibilityScope ->
            NewStaffVoucherPromotion()
        } as Function3<AnimatedVisibilityScope, Composer, Int, Unit>

    /**
     * The body is a Kotlin object, so every composition shares this one instance and its add-mode
     * start.
     */
    @Suppress("ktlint:standard:property-naming")
    private var lambda373689791: Function3<StafferViewModel, Composer, Int, Unit> =
        composableLambdaInstance(
            373689791,
            false,
            ComposableSingletonsStafferActivityLambda373689791,
        ) as Function3<StafferViewModel, Composer, Int, Unit>

    @Suppress("ktlint:standard:property-naming")
    private var lambda1777793344: Function3<StafferViewModel, Composer, Int, Unit> =
        composableLambdaInstance(
            -1777793344,
            false,
        ) @Composable { stafferViewModel: StafferViewModel ->
            StafferBody(stafferViewModel)
        } as Function3<StafferViewModel, Composer, Int, Unit>

    /**
     * This is the same pattern as lambda373689791, but it starts edit mode instead of add mode.
     */
    @Suppress("ktlint:standard:property-naming")
    private var lambda365690817: Function3<StafferViewModel, Composer, Int, Unit> =
        composableLambdaInstance(
            365690817,
            false,
            ComposableSingletonsStafferActivityLambda365690817,
        ) as Function3<StafferViewModel, Composer, Int, Unit>

    /**
     * It reads params and scroll state from the view model on every invocation rather than
     * capturing them once.
     */
    @Suppress("ktlint:standard:property-naming")
    private var lambda1785792318: Function3<StafferViewModel, Composer, Int, Unit> =
        composableLambdaInstance(
            -1785792318,
            false,
        ) @Composable { stafferViewModel: StafferViewModel ->
            EditStafferBody(stafferViewModel.params(), stafferViewModel.scrollState())
        } as Function3<StafferViewModel, Composer, Int, Unit>

    /**
     * The getters return the stored fields, so every caller receives the same instance for a given
     * key.
     */
    internal fun getLambda1777793344(): Function3<StafferViewModel, Composer, Int, Unit> {
        return lambda1777793344
    }

    internal fun getLambda1785792318(): Function3<StafferViewModel, Composer, Int, Unit> {
        return lambda1785792318
    }

    internal fun getLambda1954916005(): Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
        return lambda1954916005
    }

    internal fun getLambda227094373(): Function2<Composer, Int, Unit> {
        return lambda227094373
    }

    internal fun getLambda365690817(): Function3<StafferViewModel, Composer, Int, Unit> {
        return lambda365690817
    }

    internal fun getLambda373689791(): Function3<StafferViewModel, Composer, Int, Unit> {
        return lambda373689791
    }
}
