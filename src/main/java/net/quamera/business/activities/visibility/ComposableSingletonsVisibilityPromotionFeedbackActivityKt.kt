/*
 * Holds two fixed lambdas that take a VisibilityPromotionFeedbackViewModel, a Composer and an Int,
 * and set up the model's state before use. Each is built once with its own key and tracked =
 * false.
 */
package net.quamera.business.activities.visibility

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import net.quamera.business.mvvm.visibility.VisibilityPromotionFeedbackViewModel

/**
Automatically generated file. DO NOT MODIFY
*/
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsVisibilityPromotionFeedbackActivityKt {
  /**
   * Selects OTHER, so the model starts with that feedback option already chosen.
   */
  val otherOptionSelectedPreviewInit: Function3<VisibilityPromotionFeedbackViewModel, Composer, Int, Unit>
      = composableLambdaInstance(
      key = -1623606780,
      tracked = false
  ) { model: VisibilityPromotionFeedbackViewModel, _: Composer, _: Int ->
    model.onFeedbackOptionSelected(VisibilityPromotionFeedbackViewModel.FeedbackOption.OTHER)
    // The explicit Unit keeps the lambda's result Unit, whatever the call before it returns.
    Unit
  } as Function3<VisibilityPromotionFeedbackViewModel, Composer, Int, Unit>


  /**
   * Leaves the model exactly as it was passed in.
   */
  val noOpPreviewInit: Function3<VisibilityPromotionFeedbackViewModel, Composer, Int, Unit>
      = composableLambdaInstance(
      key = -1739402775,
      tracked = false
  ) { _: VisibilityPromotionFeedbackViewModel, _: Composer, _: Int -> Unit }
      as Function3<VisibilityPromotionFeedbackViewModel, Composer, Int, Unit>
}
