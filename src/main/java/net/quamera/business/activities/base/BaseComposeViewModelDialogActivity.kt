/*
 * Hosts Compose content inside the shared dialog_base data-binding layout and wraps the subclass's
 * MainContent in QuameraBizTheme. A tap on the root view calls the view model's backPressed, and
 * confViews and observeViewModel are left empty.
 */
package net.quamera.business.activities.base

import androidx.compose.runtime.Composable
import net.quamera.business.R
import net.quamera.business.databinding.DialogBaseBinding
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.ui.theme.QuameraBizTheme
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.navigation.BaseEntryDataObject

@Deprecated("BaseComposeViewModelActivity is a legacy class, use Dialog composable from common-ui")
abstract class BaseComposeViewModelDialogActivity<T : BaseViewModel<out BaseEntryDataObject>> : BaseViewModelActivity<T>() {

    override fun confViews() {}

    override fun observeViewModel() {}

    protected final override fun setContentView() {
        val binding = DataBindingUtils.inflateActivity(this, R.layout.dialog_base) as DialogBaseBinding
        binding.root.setOnClickListener { viewModel.backPressed() }
        binding.composeView.setContent {
            // The view model is passed as a lambda, so it is read during composition rather than
            // when setContent is called.
            MainContent({ viewModel })
        }
        setContentView(binding.root)
    }

    /**
     * Wraps content in QuameraBizTheme; an override drops the theme unless it applies the theme
     * itself.
     */
    @Composable
    protected open fun MainContent(viewModelSupplier: @Composable () -> T) {
        QuameraBizTheme {
            // The viewModel argument name selects the abstract overload taking T, not this
            // wrapper.
            MainContent(
                viewModel = viewModelSupplier()
            )
        }
    }

    @Composable
    protected abstract fun MainContent(
        viewModel: T
    )
}
