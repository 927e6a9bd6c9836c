/*
 * Hosts a view model's screen inside a Compose view. createView builds a ComposeView whose content
 * calls the supplier-taking MainContent. That method applies the app theme, resolves the view
 * model, and wraps the subclass's MainContent(viewModel) in hint-handling boxes. Subclasses supply
 * the screen body and may return hint position data for a hint's internal name. The view
 * observation and view configuration hooks do nothing here.
 */
package net.quamera.business.activities.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.ui.theme.QuameraBizTheme
import net.quamera.business.utils.HintPositionData
import net.quamera.business.utils.HintsHandlingBoxes
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.ui.theme.QuameraTheme

abstract class BaseComposeViewModelFragment<T : BaseViewModel<out BaseEntryDataObject>> : BaseViewModelFragment<T>() {

    @Composable
    protected abstract fun MainContent(viewModel: T)

    override fun observeViewModel() { }

    override fun confViews() { }

    /**
     * Returns true for every inset and cannot be overridden; top spacing comes from
     * statusBarsPadding in getDefaultRootModifier when subclasses use that modifier.
     */
    final override fun onApplyWindowInsetTop(insetTop: Int) = true

    /**
     * Null by default, so hints get no position data unless a subclass maps the internal name.
     */
    protected open fun getHintPositionData(internalName: String): HintPositionData? = null

    @Composable
    protected fun getDefaultRootModifier(backgroundColor: Color = QuameraTheme.colors.backgroundPrimary): Modifier =
        Modifier.fillMaxSize()
            .background(backgroundColor)
            .statusBarsPadding()

    protected final override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ComposeView = ComposeView(contextActivity as Context).apply {
        setContent {
            // The lambda reads viewModel only when it is called during composition, inside the
            // theme.
            MainContent { viewModel }
        }
    }

    @Composable
    protected open fun MainContent(viewModelSupplier: @Composable () -> T) {
        QuameraBizTheme {
            val viewModel = viewModelSupplier()
            // Hint position data is looked up only when hint params exist and carry an internal
            // name; otherwise it is null.
            HintsHandlingBoxes(
                hintSeriesInternalName = viewModel.getApplicableHintSeriesInternalName(),
                hintScreenParams = viewModel.hintScreenParams,
                hintPositionData = viewModel.hintScreenParams?.internalName?.let { getHintPositionData(it) }
            ) {
                MainContent(viewModel)
            }
        }
    }
}
