package net.quamera.business.activities.visibility

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import net.quamera.business.mvvm.visibility.VisibilityPromotionConfirmationViewModel
import net.quamera.common.ui.listings.TextParams

/**
Automatically generated file. DO NOT MODIFY
*/
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsVisibilityPromotionConfirmationActivityKt {
  /**
   * Clicks the terms consent, then the immediate-service consent, then fires a tag click with an
   * empty tag. The cast throws if line1 holds another text type, and !! throws when that line
   * has no clickable text properties.
   */
  val consentsClickedPreviewInit: Function3<VisibilityPromotionConfirmationViewModel, Composer, Int, Unit>
      = composableLambdaInstance(
      key = 956701084,
      tracked = false
  ) { model: VisibilityPromotionConfirmationViewModel, _: Composer, _: Int ->
    model.termsAndConditionsConsentParams.value.checkBoxParams.onClick.invoke()
    model.immediateServiceConsentParams.value.checkBoxParams.onClick.invoke()
    (model.immediateServiceConsentParams.value.line1 as
        TextParams.Spanned).params.clickableTextProperties!!.onClick.invoke("")
    Unit
  } as Function3<VisibilityPromotionConfirmationViewModel, Composer, Int, Unit>


  /**
   * Ignores all three arguments and does nothing.
   */
  val noOpPreviewInit: Function3<VisibilityPromotionConfirmationViewModel, Composer, Int, Unit>
      = composableLambdaInstance(
      key = -784341266,
      tracked = false
  ) { _: VisibilityPromotionConfirmationViewModel, _: Composer, _: Int -> Unit }
      as Function3<VisibilityPromotionConfirmationViewModel, Composer, Int, Unit>
}
