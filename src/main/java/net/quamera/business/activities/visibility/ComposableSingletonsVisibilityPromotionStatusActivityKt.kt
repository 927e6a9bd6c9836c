/*
 * Holds two fixed lambdas that prepare a VisibilityPromotionStatusViewModel. One starts the model
 * with entry data, and the other overwrites its params with a loading state. Both are cast to a
 * Function3 of model, Composer and Int, so callers invoke them the same way even though the second
 * is written as a one-argument composable.
 */
package net.quamera.business.activities.visibility

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.flow.update
import net.quamera.business.R
import net.quamera.business.lib.data.business.visibility.VisibilityPromotionConsents
import net.quamera.business.mvvm.visibility.VisibilityPromotionStatusViewModel
import net.quamera.common.ui.dialogs.LoaderSheetParams

/**
Automatically generated file. DO NOT MODIFY
*/
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsVisibilityPromotionStatusActivityKt {
  /**
   * Starts the model with the number 1 and a VisibilityPromotionConsents built with its defaults.
   */
  val startedPreviewInit: Function3<VisibilityPromotionStatusViewModel, Composer, Int, Unit>
      = composableLambdaInstance(
      key = -1257594576,
      tracked = false
  ) { model: VisibilityPromotionStatusViewModel, _: Composer, _: Int ->
    model.start(
        VisibilityPromotionStatusViewModel.EntryDataObject(
            1,
            VisibilityPromotionConsents()
        )
    )
    // The explicit Unit makes the lambda return Unit, whatever start returns.
    Unit
  } as Function3<VisibilityPromotionStatusViewModel, Composer, Int, Unit>


  // Composable block, so the string resource is read within the composition.
  val activatingPlanPreviewInit: Function3<VisibilityPromotionStatusViewModel, Composer, Int, Unit>
      = composableLambdaInstance(
      key = -1566877803,
      tracked = false
  ) @Composable { model: VisibilityPromotionStatusViewModel ->
    model.params.update {
        // The update ignores what params held before and sets Loading with the resolved text.
        LoaderSheetParams.Loading(
            stringResource(id = R.string.visibility_promotion_activating_your_plan)
        )
    }
    // The explicit Unit keeps the block's result Unit, so it matches the cast type.
    Unit
  } as Function3<VisibilityPromotionStatusViewModel, Composer, Int, Unit>
}
