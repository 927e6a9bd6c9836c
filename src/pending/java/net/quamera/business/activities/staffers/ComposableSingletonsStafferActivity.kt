/*
 * Builds the staffer screen's composable lambdas once, when the object first loads, and exposes
 * each through an internal getter. Two of them wrap the plain start objects, so invoking them puts
 * the view model into add or edit mode. The others render the back icon, the voucher promotion,
 * the staffer body or the edit body. Each lambda is created with its own integer key and a false
 * tracking flag, then cast to the function type matching its parameters. Callers get the same
 * instance on every get, so nothing is rebuilt between calls.
 */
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
     * Each key must stay unique within this object. The false flag creates the lambda untracked.
     */
    private var navigationIconBackContent: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -227094373,
        false,
    ) @Composable {
        // The back icon is drawn with a transparent color; apart from the composer and changed
        // flags, this lambda takes no arguments.
        NavigationIconBack(Color.Transparent)
    } as Function2<Composer, Int, Unit>

    @Suppress("ktlint:standard:property-naming")
    private var newStaffVoucherPromotionContent: Function3<AnimatedVisibilityScope, Composer, Int, Unit> =
        composableLambdaInstance(
            -1954916005,
            false,
        ) @Composable { _: AnimatedVisibilityScope ->
            NewStaffVoucherPromotion()
        } as Function3<AnimatedVisibilityScope, Composer, Int, Unit>

    /**
     * Delegates to the add starter object, so invoking it calls start with Add on the passed view
     * model.
     */
    @Suppress("ktlint:standard:property-naming")
    private var addModePreviewInit: Function3<StafferViewModel, Composer, Int, Unit> =
        composableLambdaInstance(
            373689791,
            false,
            ComposableSingletonsStafferActivityStartAdd,
        ) as Function3<StafferViewModel, Composer, Int, Unit>

    /**
     * Passes the whole view model to the staffer body, unlike the edit variant, which passes only
     * values read from it.
     */
    @Suppress("ktlint:standard:property-naming")
    private var stafferBodyContent: Function3<StafferViewModel, Composer, Int, Unit> =
        composableLambdaInstance(
            -1777793344,
            false,
        ) @Composable { stafferViewModel: StafferViewModel ->
            StafferBody(stafferViewModel)
        } as Function3<StafferViewModel, Composer, Int, Unit>

    /**
     * This is the same pattern as addModePreviewInit, but it starts edit mode instead of add mode.
     */
    @Suppress("ktlint:standard:property-naming")
    private var editModePreviewInit: Function3<StafferViewModel, Composer, Int, Unit> =
        composableLambdaInstance(
            365690817,
            false,
            ComposableSingletonsStafferActivityStartEdit,
        ) as Function3<StafferViewModel, Composer, Int, Unit>

    /**
     * Reads params and scroll state from the view model on each invocation and passes both to the
     * edit body.
     */
    @Suppress("ktlint:standard:property-naming")
    private var editStafferBodyContent: Function3<StafferViewModel, Composer, Int, Unit> =
        composableLambdaInstance(
            -1785792318,
            false,
        ) @Composable { stafferViewModel: StafferViewModel ->
            EditStafferBody(stafferViewModel.params(), stafferViewModel.scrollState())
        } as Function3<StafferViewModel, Composer, Int, Unit>

    internal fun getStafferBodyContent(): Function3<StafferViewModel, Composer, Int, Unit> {
        return stafferBodyContent
    }

    internal fun getEditStafferBodyContent(): Function3<StafferViewModel, Composer, Int, Unit> {
        return editStafferBodyContent
    }

    internal fun getNewStaffVoucherPromotionContent(): Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
        return newStaffVoucherPromotionContent
    }

    internal fun getNavigationIconBackContent(): Function2<Composer, Int, Unit> {
        return navigationIconBackContent
    }

    internal fun getEditModePreviewInit(): Function3<StafferViewModel, Composer, Int, Unit> {
        return editModePreviewInit
    }

    internal fun getAddModePreviewInit(): Function3<StafferViewModel, Composer, Int, Unit> {
        return addModePreviewInit
    }
}
