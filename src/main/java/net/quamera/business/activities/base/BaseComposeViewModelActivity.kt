/*
 * Builds the whole activity screen in Compose. setContentView composes the theme, then a container
 * that adds navigation-bar and keyboard padding, then hint-handling boxes, and finally the
 * subclass's MainContent. Both window-inset callbacks are final, so subclasses cannot change how
 * insets are reported. A nested-scroll connection lets a subclass shrink or extend a support FAB
 * as a ScrollState moves, using two thresholds with a gap between them.
 */
package net.quamera.business.activities.base

import android.content.pm.PackageManager
import android.view.WindowManager
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.Velocity
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.ui.theme.QuameraBizTheme
import net.quamera.business.utils.HintPositionData
import net.quamera.business.utils.HintsHandlingBoxes
import net.quamera.business.utils.UiUtils
import net.quamera.common.base.utils.ExceptionUtils
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.conditional
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

/**
 * Base Activity used in [QuameraBizTheme] theme. Should be used when whole Activity is created in Compose way (instead of View way)
 * Only MainContent function has to be implemented
 */

abstract class BaseComposeViewModelActivity<T : BaseViewModel<out CommonEntryDataObject>> :
    BaseViewModelActivity<T>() {

    companion object {
        /**
         * The FAB shrinks once scrolled at least 96 dp and extends only at 48 dp or less. Between
         * the two, nothing changes, so small scrolls around one point do not make it toggle
         * repeatedly.
         */
        private const val SUPPORT_FAB_SHRINK_SCROLL_VALUE = 96
        private const val SUPPORT_FAB_EXTEND_SCROLL_VALUE = 48
    }

    /**
     * Computed once, on first use, from the manifest activity info. The soft input mode is masked
     * to its adjust bits and compared with adjust-resize. If the lookup throws, the crash is
     * recorded and false is used, so no IME padding is added.
     */
    private val isWindowSoftInputModeAdjustResize by lazy {
        ExceptionUtils.runSafeWithCrashRecording {
            packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA).softInputMode and WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        } ?: false
    }

    /**
     * Crucial method to show content on the screen
     */
    @Composable
    protected abstract fun MainContent(viewModel: T)

    final override fun setContentView() {
        val view = ComposeView(this).apply {
            setContent {
                // A supplier is passed instead of the view model itself, so the view model is read
                // inside composition, within QuameraBizTheme.
                MainContent(viewModelSupplier = { viewModel })
            }
        }
        setContentView(view)
    }

    override fun observeViewModel() {
        // left empty intentionally
    }

    /**
     * Subclasses may return placement data for a named hint screen. The default returns null for
     * every name.
     */
    protected open fun getHintPositionData(internalName: String): HintPositionData? = null

    override fun confViews() {
        // left empty intentionally
    }

    @Composable
    protected open fun MainContent(viewModelSupplier: @Composable () -> T) {
        QuameraBizTheme {
            val viewModel = viewModelSupplier()
            ContentContainer {
                HintsHandlingBoxes(
                    hintSeriesInternalName = viewModel.getApplicableHintSeriesInternalName(),
                    hintScreenParams = viewModel.hintScreenParams,
                    hintPositionData = viewModel.hintScreenParams?.internalName?.let { getHintPositionData(it) },
                ) {
                    MainContent(viewModel = viewModel)
                }
            }
        }
    }

    @Composable
    protected fun getDefaultRootModifier(backgroundColor: Color = QuameraTheme.colors.backgroundPrimary) =
        Modifier
            .fillMaxSize()
            .background(backgroundColor)
            .statusBarsPadding()

    /**
     * The top inset is instead applied by the statusBarsPadding in getDefaultRootModifier.
     */
    final override fun onApplyWindowInsetTop(insetTop: Int): Boolean = true

    final override fun onApplyWindowInsetBottom(insetBottom: Int): Boolean = true

    @Composable
    protected fun getSupportFABNestedScrollConnection(
        scrollState: ScrollState,
    ): NestedScrollConnection {
        // remember has no keys, so the first connection is kept across recompositions. It keeps
        // the ScrollState it captured on first composition, even if a different one is passed
        // later.
        return remember {
            object : NestedScrollConnection {
                override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                    // Only reports the position and consumes nothing (Offset.Zero), so the child
                    // still scrolls by the full amount. The value read is the position before this
                    // scroll delta is applied.
                    onColumnScrolled(scrollState = scrollState)
                    return Offset.Zero
                }

                override suspend fun onPreFling(available: Velocity): Velocity {
                    onColumnScrolled(scrollState = scrollState)
                    return super.onPreFling(available)
                }
            }
        }
    }

    /**
     * Example at 3 px per dp: the thresholds are 288 px and 144 px. A value of 300 shrinks the
     * FAB, 100 extends it, and 200 leaves it as it is. Nothing happens when shouldShowSupportFAB
     * is false.
     */
    private fun onColumnScrolled(scrollState: ScrollState) {
        if (shouldShowSupportFAB()) {
            when {
                scrollState.value >= UiUtils.dpToPx(SUPPORT_FAB_SHRINK_SCROLL_VALUE, this) ->
                    shrinkSupportFAB()

                scrollState.value <= UiUtils.dpToPx(SUPPORT_FAB_EXTEND_SCROLL_VALUE, this) ->
                    extendSupportFAB()
            }
        }
    }

    @Composable
    internal fun ContentContainer(
        content: @Composable () -> Unit,
    ) {
        Box(
            modifier = Modifier
                .conditional(shouldAddDefaultNavigationBarsPadding(), Modifier.navigationBarsPadding())
                .conditional(isWindowSoftInputModeAdjustResize, Modifier.imePadding())
        ) {
            content()
        }
    }

    /**
     * Override it and return false in case content padding for navigation bars has to be handled manually
     */
    protected open fun shouldAddDefaultNavigationBarsPadding() = true
}
