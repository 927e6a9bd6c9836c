/*
 * Builds and launches a choose-option dialog from emitted ChooseOptionDialogParams. Invoke maps
 * the first three options onto the builder's three button slots and adds title, description and
 * cancel settings. It then hands the builder to NavigationUtilsOld.
 */
package net.quamera.business.activities.base

import net.quamera.business.data.intentbuilders.ChooseOptionDialogOldIntentBuilder
import net.quamera.business.mvvm.base.data.ChooseOptionDialogParams
import net.quamera.business.utils.NavigationUtilsOld

/**
 * Class that describes action invoked when [ChooseOptionDialogParams] is emitted.
 */
internal class ChooseOptionAction(private val activity: BaseActivity) : (ChooseOptionDialogParams) -> Unit {
    override fun invoke(params: ChooseOptionDialogParams) {
        // getOrNull avoids an index exception on short option lists. With two options, the third
        // button gets a null text and style 0. Options past index 2 are never used.
        val builder: ChooseOptionDialogOldIntentBuilder =
            ChooseOptionDialogOldIntentBuilder(activity)
                .firstButton(
                    params.options.getOrNull(0)?.text,
                    params.options.getOrNull(0)?.styleId ?: 0
                )
                .secondButton(
                    params.options.getOrNull(1)?.text,
                    params.options.getOrNull(1)?.styleId ?: 0
                )
                .thirdButton(
                    params.options.getOrNull(2)?.text,
                    params.options.getOrNull(2)?.styleId ?: 0
                )
                .title(params.optionalTitle)
                .description(params.optionalDescription)
                .customCancelText(params.cancelButtonCustomText)
                .hideCancel(params.hideCancel)

        NavigationUtilsOld.ChooseOptionDialog.startActivity(builder)
    }
}
