/*
 * Adapts a view model's onSaveClicked into a no-argument function bound to one view model
 * instance.
 */
package net.quamera.business.activities.details

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl
import net.quamera.business.mvvm.details.BusinessNameAndInfoViewModel

internal class BusinessNameAndInfoActivityMainContentOnSaveClicked(
    receiver: BusinessNameAndInfoViewModel
) :
    FunctionReferenceImpl(
        0,
        receiver,
        BusinessNameAndInfoViewModel::class.java,
        "onSaveClicked",
        "onSaveClicked()V",
        0
    ),
    Function0<Any?> {
    /**
     * Casts the bound receiver back, which holds because the constructor only accepts this view
     * model type.
     */
    override fun invoke() {
        (this.receiver as BusinessNameAndInfoViewModel).onSaveClicked()
    }
}
