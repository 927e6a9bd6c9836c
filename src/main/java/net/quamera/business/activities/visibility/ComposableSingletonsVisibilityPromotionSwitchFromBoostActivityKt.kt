/*
 * Holds two fixed lambdas that take a VisibilityPromotionSwitchFromBoostViewModel, a Composer and
 * an Int. One reports a single agreement change, and the other leaves the model alone.
 */
package net.quamera.business.activities.visibility

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import net.quamera.business.mvvm.visibility.VisibilityPromotionSwitchFromBoostViewModel

/**
Automatically generated file. DO NOT MODIFY
*/
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsVisibilityPromotionSwitchFromBoostActivityKt {
  /**
   * Calls onAgreementCheckedChanged once, with no argument, so the model works out the new checked
   * state itself.
   */
  val agreementToggledPreviewInit: Function3<VisibilityPromotionSwitchFromBoostViewModel, Composer, Int,
      Unit> = composableLambdaInstance(
      key = 664193188,
      tracked = false
  ) { model: VisibilityPromotionSwitchFromBoostViewModel, _: Composer, _: Int ->
    model.onAgreementCheckedChanged()
    // The explicit Unit keeps the result Unit, whatever the call returns.
    Unit
  } as Function3<VisibilityPromotionSwitchFromBoostViewModel, Composer, Int, Unit>


  /**
   * Passes the model through unchanged.
   */
  val noOpPreviewInit: Function3<VisibilityPromotionSwitchFromBoostViewModel, Composer, Int,
      Unit> = composableLambdaInstance(
      key = -38640193,
      tracked = false
  ) { _: VisibilityPromotionSwitchFromBoostViewModel, _: Composer, _: Int -> Unit }
      as Function3<VisibilityPromotionSwitchFromBoostViewModel, Composer, Int, Unit>
}
