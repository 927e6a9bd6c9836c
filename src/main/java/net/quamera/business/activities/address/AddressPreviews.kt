package net.quamera.business.activities.address

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.mocks.resolvers.MockAnalyticsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockFirestoreResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockLegacyResultResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockLocalizationHelperResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockResourcesResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockUtilsResolver
import net.quamera.business.ui.theme.QuameraBizTheme

/**
 * For the previews of the address screens: a supplier of a view model of type VM built on the
 * mocked resolvers and then set up by [setUp].
 */
internal inline fun <reified VM : BaseViewModel<*>> getMockedViewModelSupplier(
    noinline setUp: VM.() -> Unit,
): () -> VM = {
    VM::class.java.getDeclaredConstructor().newInstance().apply {
        init(
            MockRequestsResolver(),
            MockResourcesResolver(),
            MockCacheResolver(),
            MockAnalyticsResolver(),
            MockLegacyResultResolver(),
            MockLocalizationHelperResolver(),
            MockUtilsResolver(),
            MockExternalToolsResolver(),
            MockFirestoreResolver,
        )
        setUp()
    }
}

/**
 * Draws [content] in the app's theme for the view model that [viewModelSupplier] gives, built once.
 */
@Composable
internal fun <VM : BaseViewModel<*>> PreviewWithViewModel(
    viewModelSupplier: () -> VM,
    content: @Composable (VM) -> Unit = {},
) {
    val viewModel = remember { viewModelSupplier() }
    QuameraBizTheme { content(viewModel) }
}
