/*
 * Inflates the data-binding layout named by the subclass's layoutRes as the fragment's view and
 * keeps the binding, whose setter only subclasses can reach.
 */
package net.quamera.business.activities.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.navigation.BaseEntryDataObject

abstract class BaseBindingViewModelFragment<T : BaseViewModel<out BaseEntryDataObject>, U : ViewDataBinding> : BaseViewModelFragment<T>() {

    lateinit var binding: U
        protected set

    protected final override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Reading binding before createView runs throws, since the property is lateinit and set
        // only here.
        binding = DataBindingUtils.inflateFragment(inflater, layoutRes(), container)
        return binding.root
    }

    @LayoutRes
    protected abstract fun layoutRes(): Int
}
