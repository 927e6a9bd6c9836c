/*
 * Supplies three preview states of the boost claim screen, each as a composable that returns a
 * mocked BoostClaimViewModel. Every state shares the same mocked requests from BoostClaimMocked
 * and a utils resolver that fakes file picking. A state differs only in whether the image lookup
 * fails and in the calls run on the view model after it is built.
 */
package net.quamera.business.activities.boost

import android.net.Uri
import androidx.compose.runtime.Composable
import java.io.File
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.boost.BoostClaimMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockUtilsResolver
import net.quamera.business.mvvm.boost.BoostClaimViewModel
import net.quamera.business.utils.FileUtils

internal class BoostClaimPreviewProvider : BasePreviewProvider<BoostClaimViewModel>() {

    /**
     * Builds one preview supplier: the requests resolver and the fake utils resolver are created
     * before the supplier, and viewModelInit is handed on to it to put the view model into the
     * wanted state.
     */
    private fun MockedViewModelSupplierFactory.getMockedSupplier(
        withImageSelectionError: Boolean = false,
        viewModelInit: BoostClaimViewModel.() -> Unit,
    ): @Composable () -> BoostClaimViewModel {

        val requestsResolver = MockRequestsResolver().apply {
            BoostClaimMocked.mockRequests(this)
        }

        val mockUtilsResolver = object : MockUtilsResolver() {
            override fun startFileSelection(
                mimeTypes: Set<FileUtils.MimeType>,
                callback: (Uri) -> Unit,
            ) {
                // Calls back at once instead of opening a picker, so image selection finishes
                // without user input; the URI passed is never read, because getFile ignores its
                // argument.
                callback(Uri.parse(""))
            }

            override fun getFile(fileUri: Uri): File? {
                val file: File? = File("path/image.png")
                // With withImageSelectionError set this returns null, so the view model sees a
                // failed lookup; otherwise it returns a File at a fixed relative path, whose
                // existence is not checked.
                return if (withImageSelectionError) null else file
            }
        }

        return getMockedViewModelSupplier(
            requestsResolver = requestsResolver,
            utilsResolver = mockUtilsResolver,
            viewModelInit = viewModelInit,
        )
    }

    override fun provideValues(
        factory: MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> BoostClaimViewModel> {
        return sequenceOf(
            // Default (empty state)
            factory.getMockedSupplier(
                viewModelInit = {},
            ),
            // Has error
            factory.getMockedSupplier(
                withImageSelectionError = true,
                viewModelInit = {},
            ),
            // Fill text fields
            factory.getMockedSupplier(
                viewModelInit = {
                    inputChanged("Test Business")
                    checkboxChecked()
                },
            ),
        )
    }
}
