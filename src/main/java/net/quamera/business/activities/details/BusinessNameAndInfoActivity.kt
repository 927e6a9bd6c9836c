/*
 * Shows a screen for editing a business's name, contact details, domain, description and social
 * links, all held by BusinessNameAndInfoViewModel. The view model's flows are read as Compose
 * state and handed as plain values to businessInfoItems, which fills a scrolling list. A header
 * with a back action sits above the list and a save button below it; the button calls
 * onSaveClicked. The view model can also ask the list to scroll to an item by sending requests
 * through its viewToScroll channel.
 */
package net.quamera.business.activities.details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.details.BusinessNameAndInfoViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.utils.ClickableItem

class BusinessNameAndInfoActivity : BaseComposeViewModelActivity<BusinessNameAndInfoViewModel>() {

    /**
     * Passes the supplier unchanged to the base class. The PreviewParameter annotation lets
     * preview tooling provide a view model from BusinessNamePreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(BusinessNamePreviewProvider::class)
        viewModelSupplier: @Composable () -> BusinessNameAndInfoViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: BusinessNameAndInfoViewModel) {
        // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED. Any
        // new value from these flows recomposes this function.
        val name by viewModel.name.collectAsStateWithLifecycle()
        val phoneNumber by viewModel.phoneNumber.collectAsStateWithLifecycle()
        val ownerEmail by viewModel.ownerEmail.collectAsStateWithLifecycle()
        val publicEmail by viewModel.publicEmail.collectAsStateWithLifecycle()
        val publicEmailVisible by viewModel.publicEmailVisible.collectAsStateWithLifecycle()
        val publicEmailEnabled by viewModel.publicEmailEnabled.collectAsStateWithLifecycle()
        val subdomain by viewModel.subdomain.collectAsStateWithLifecycle()
        val domain by viewModel.domain.collectAsStateWithLifecycle()
        val description by viewModel.description.collectAsStateWithLifecycle()
        val instagram by viewModel.instagram.collectAsStateWithLifecycle()
        val facebook by viewModel.facebook.collectAsStateWithLifecycle()
        val website by viewModel.website.collectAsStateWithLifecycle()
        val onlineShop by viewModel.onlineShop.collectAsStateWithLifecycle()

        val rootModifier = getDefaultRootModifier()

        Column(
            modifier = rootModifier,
        ) {
            Header(
                HeaderParams.createSimple(
                    stringResource(R.string.company_info),
                    ClickableItem.Show {
                        backPressed()
                    }
                )
            )

            // The same state object goes to both the LaunchedEffect and the LazyColumn, so scroll
            // requests move the list that is actually shown. rememberLazyListState keeps the
            // position across recompositions.
            val scrollState = rememberLazyListState()

            // Scrolls the list to the item the view model points at
            LaunchedEffect(Unit) {
                // The Unit key starts this collector once and keeps it for as long as the content
                // stays composed. receiveAsFlow hands each request to only one collector.
                // collectLatest cancels an animation still running when a newer request arrives.
                viewModel.viewToScroll.receiveAsFlow().collectLatest { scroll ->
                    scrollState.animateScrollToItem(index = scroll.index)
                }
            }

            // weight(1f) gives the list the height left over in the Column, which keeps the save
            // button on screen below it.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                state = scrollState,
            ) {
                // The values are already unwrapped from state, so the item builders receive plain
                // values rather than flows.
                businessInfoItems(
                    viewModel,
                    name = name,
                    phoneNumber = phoneNumber,
                    ownerEmail = ownerEmail,
                    publicEmailVisible = publicEmailVisible,
                    publicEmail = publicEmail,
                    publicEmailEnabled = publicEmailEnabled,
                    subdomain = subdomain,
                    domain = domain,
                    description = description,
                    instagram = instagram,
                    facebook = facebook,
                    website = website,
                    onlineShop = onlineShop,
                )
            }

            // The button sits outside the LazyColumn, so it does not scroll with the fields.
            PrimaryButton(
                text = stringResource(id = R.string.save),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp, bottom = 12.dp),
                onClick = viewModel::onSaveClicked,
            )
        }
    }

}
