/*
 * Renders the cover-photo screen entirely from state flows exposed by CoverPhotoViewModel and
 * sends every user action back to it. Seven flows are collected as Compose state, so any emission
 * recomposes the screen. The layout is a header, a photo area placed between two weighted spacers,
 * and an optional continue button at the bottom. The header's back icon calls the activity's own
 * backPressed, while share, add, edit and continue clicks go to view-model methods.
 */
package net.quamera.business.activities.venuephotos

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.venuephotos.CoverPhotoViewModel
import net.quamera.common.ui.buttons.DashedButton
import net.quamera.common.ui.buttons.DashedButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

class CoverPhotoActivity : BaseComposeViewModelActivity<CoverPhotoViewModel>() {

    /**
     * Gives the header a fixed tag so Espresso tests can find it.
     */
    object EspressoTestTags {
        const val HEADER = "cover_photo_header"
    }

    /**
     * Hands the view-model supplier to the base implementation, and the PreviewParameter
     * annotation lets previews build the view model through CoverPhotoPreviewProvider.
     */
    override
    @Composable
    fun MainContent(
        @PreviewParameter(CoverPhotoPreviewProvider::class) viewModelSupplier: @Composable () -> CoverPhotoViewModel,
    ) { super.MainContent(viewModelSupplier) }

    @Composable
    override fun MainContent(viewModel: CoverPhotoViewModel) {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, which
        // is its default, and each new value triggers recomposition of the readers.
        val coverPhoto by viewModel.coverImageUrl.collectAsStateWithLifecycle()
        val continueBtnTextRes by viewModel.continueButtonTextResId.collectAsStateWithLifecycle()
        val continueBtnVisible by viewModel.continueButtonVisible.collectAsStateWithLifecycle()
        val continueBtnEnabled by viewModel.continueButtonEnabled.collectAsStateWithLifecycle()
        val headerLeftImage by viewModel.headerLeftImage.collectAsStateWithLifecycle()
        val shareVisible by viewModel.shareVisible.collectAsStateWithLifecycle()
        val editBtnVisible by viewModel.editVisible.collectAsStateWithLifecycle()
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // When shareVisible is false, takeIf turns the share icon into null, so the header
            // shows no right icon at all.
            Header(
                modifier = Modifier.testTag(EspressoTestTags.HEADER),
                params = HeaderParams.createComplex(
                    title = stringResource(R.string.cover_photo),
                    description = stringResource(R.string.cover_photo_description),
                    leftIcon = ClickableContent(
                        IconParams(headerLeftImage, QuameraColor.ContentPrimary),
                        ::backPressed,
                    ),
                    rightIcon = ClickableContent(
                        content = IconParams(R.drawable.control_share, QuameraColor.ContentPrimary),
                        onClick = viewModel::shareClicked,
                    ).takeIf { shareVisible },
                ),
            )
            // This spacer takes weight 1f and the one below takes 2f, so free height is split one
            // third above the photo and two thirds below; with 300 dp free, that is 100 dp above
            // and 200 dp below.
            Spacer(modifier = Modifier.weight(1f))
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                // Copying the delegated state into a local val lets the null check smart-cast it
                // to a non-null URL for ImageSource.Url.
                val currentlySelectedPhoto = coverPhoto
                if (currentlySelectedPhoto == null) {
                    // With no cover yet, a dashed add-photo button takes the same 220 dp height as
                    // the photo, inset 24 dp on each side.
                    DashedButton(
                        params = DashedButtonParams(
                            text = stringResource(R.string.my_work_add_photo),
                            shape = DashedButtonParams.Shape.RECTANGLE,
                            R.drawable.misc_photo,
                            onClick = viewModel::onAddCoverClicked,
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(220.dp)
                            .padding(horizontal = 24.dp),
                    )
                } else {
                    // The photo is cropped to fill the full width at 220 dp, and example_cover is
                    // passed as its placeholder content.
                    ImageFromSource(
                        source = ImageSource.Url(currentlySelectedPhoto),
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(220.dp),
                        placeholder = { Image(painterResource(R.drawable.example_cover), contentDescription = null) },
                    )
                }
                // Box stacks its children in order, so the edit button is drawn over the photo or
                // dashed button, pinned to the top-end corner.
                if (editBtnVisible) {
                    SecondaryButton(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(12.dp),
                        content = ActionButtonParams.Content.Icon(
                            icon = IconParams(R.drawable.control_edit),
                        ),
                        onClick = viewModel::onEditCoverClicked,
                    )
                }
            }
            Spacer(modifier = Modifier.weight(2f))
            // Visibility and enabled state are separate flows: the button can be hidden or shown
            // but disabled, and its label resource also comes from the view model.
            if (continueBtnVisible) {
                PrimaryButton(
                    text = stringResource(continueBtnTextRes),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 12.dp),
                    enabled = continueBtnEnabled,
                    onClick = viewModel::onContinueClicked,
                )
            }
        }
    }

}
