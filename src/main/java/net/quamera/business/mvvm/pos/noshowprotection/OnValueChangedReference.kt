/*
 * Wraps a rule editor view model as an (Int) callback that forwards each value to its
 * onValueChanged method, with that method's name and signature attached.
 */
package net.quamera.business.mvvm.pos.noshowprotection

import kotlin.jvm.internal.FunctionReferenceImpl

private class OnValueChangedReference(viewModel: NoShowProtectionRuleEditorViewModel) :
    (Int) -> Any?, FunctionReferenceImpl(
    1,
    viewModel,
    NoShowProtectionRuleEditorViewModel::class.java,
    "onValueChanged",
    "onValueChanged(I)V",
    0
) {
    /**
     * The receiver is the view model passed to the constructor.
     */
    override fun invoke(value: Int) {
        (receiver as NoShowProtectionRuleEditorViewModel).onValueChanged(value)
    }
}
