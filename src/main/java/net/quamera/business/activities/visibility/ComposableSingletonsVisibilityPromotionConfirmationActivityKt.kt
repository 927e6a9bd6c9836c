package net.quamera.business.activities.visibility

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import net.quamera.business.mvvm.visibility.VisibilityPromotionConfirmationViewModel
import net.quamera.common.ui.listings.ListingBasicCheckboxParams
import net.quamera.common.ui.listings.TextParams

/**
Automatically generated file. DO NOT MODIFY
*/
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsVisibilityPromotionConfirmationActivityKt {
  /**
   * Clicks the terms consent, then the immediate-service consent, then fires a tag click with an
   * empty tag. Each cast throws if the value holds another params type, and !! throws when that
   * line has no clickable text properties.
   */
  val `lambda-956701084`: Function3<VisibilityPromotionConfirmationViewModel, Composer, Int, Unit>
      = composableLambdaInstance(
      key = 956701084,
      tracked = false
  ) { model: VisibilityPromotionConfirmationViewModel, _: Composer, _: Int ->
    (model.termsAndConditionsConsentParams.value as
        ListingBasicCheckboxParams).checkBoxParams.onClick.invoke()
    (model.immediateServiceConsentParams.value as
        ListingBasicCheckboxParams).checkBoxParams.onClick.invoke()
    ((model.immediateServiceConsentParams.value as
        ListingBasicCheckboxParams).line1 as
        TextParams.Spanned).params.clickableTextProperties!!.onClick.invoke("")
    Unit
  } as Function3<VisibilityPromotionConfirmationViewModel, Composer, Int, Unit>


  /**
   * Ignores all three arguments and does nothing.
   */
  val `lambda--784341266`: Function3<VisibilityPromotionConfirmationViewModel, Composer, Int, Unit>
      = composableLambdaInstance(
      key = -784341266,
      tracked = false
  ) { _: VisibilityPromotionConfirmationViewModel, _: Composer, _: Int -> Unit }
      as Function3<VisibilityPromotionConfirmationViewModel, Composer, Int, Unit>
}
