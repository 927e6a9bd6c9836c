package net.quamera.business.activities.giftcards

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.giftcards.GiftCardsMenuViewModel

// Mocked view model setup used by the gift cards menu preview.
object GiftCardsMenuActivityComposables {

    /**
     * Starts the view model with a default entry object and sets nothing else.
     */
    val menuPreview: @Composable (GiftCardsMenuViewModel) -> Unit = { viewModel ->
        viewModel.start(
            GiftCardsMenuViewModel.EntryDataObject()
        )
    }

}
