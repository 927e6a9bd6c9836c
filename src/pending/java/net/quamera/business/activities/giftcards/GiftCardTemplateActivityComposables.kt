/*
 * Holds composable lambdas that each take a GiftCardTemplateViewModel and put it into one preview
 * state, either through PreviewDefault or PreviewAlt or by starting the view model directly.
 */
package net.quamera.business.activities.giftcards

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.giftcards.GiftCardTemplateViewModel

// Mocked view model setups used by the gift card template previews.
object GiftCardTemplateActivityComposables {

    val templatePreviewDefault: @Composable (GiftCardTemplateViewModel) -> Unit = { viewModel ->
        PreviewDefault(viewModel)
    }

    val templatePreviewAlt: @Composable (GiftCardTemplateViewModel) -> Unit = { viewModel ->
        PreviewAlt(
            viewModel = viewModel,
            errorMessage = "Error Message",
            isEditMode = false,
        )
    }

    /**
     * Calls start with a null entry before onSaveClicked, so the save click acts on a view model
     * that has already received its entry data.
     */
    val templatePreviewSaveClicked: @Composable (GiftCardTemplateViewModel) -> Unit = { viewModel ->
        viewModel.start(
            GiftCardTemplateViewModel.EntryDataObject(null)
        )
        viewModel.onSaveClicked()
    }

}
