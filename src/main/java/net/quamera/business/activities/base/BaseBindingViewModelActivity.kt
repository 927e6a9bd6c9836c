/*
 * Inflates a data-binding layout chosen by the subclass through layoutRes as the activity content,
 * and keeps the binding for subclasses to read.
 */
package net.quamera.business.activities.base

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

abstract class BaseBindingViewModelActivity<T : BaseViewModel<out CommonEntryDataObject>, U : ViewDataBinding> : BaseViewModelActivity<T>() {

    lateinit var binding: U
        protected set

    protected final override fun setContentView() {
        // binding is lateinit, so reading it before setContentView runs throws
        // UninitializedPropertyAccessException.
        binding = DataBindingUtils.inflateActivity(this, layoutRes())
        setContentView(binding.root)
    }

    @LayoutRes
    protected abstract fun layoutRes(): Int
}
