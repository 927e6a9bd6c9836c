/*
 * Renders the services step of onboarding from one state flow. The header is always drawn, taking
 * optional title and description resource ids from the current state, and a when over the state
 * picks the content below it. Loading adds nothing. SuggestionsEntry shows a category banner with
 * buttons to show suggestions, add a service or skip. ListingWithSuggestions and Listing both show
 * the added services as rows above add and continue buttons. ServiceItem draws one service row.
 * SuggestServiceButton, EmptyState, serviceImage and serviceHeading are further building blocks
 * defined here.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.theme.QuameraTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.Image
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.onboarding.OnBoardingServicesViewModel
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.progress.ProgressBarParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.CircleModalIcon
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.composableLetNotEmpty
import net.quamera.common.ui.utils.drawBottomLine
import net.quamera.common.ui.utils.parseBold

class OnBoardingServicesActivity : BaseComposeViewModelActivity<OnBoardingServicesViewModel>() {

    /**
     * Tags for UI tests. ITEM_NAME is attached to the name of every service row, so a test
     * matching it gets one node per service and must pick among them.
     */
    object EspressoTestTags {
        const val HEADER = "onboarding_services_header"
        const val START_ADDING = "onboarding_services_start_adding"
        const val NOT_NOW = "onboarding_services_not_now"
        const val ITEMS = "onboarding_services_items"
        const val ITEM_NAME = "onboarding_services_item_name"
        const val CONTINUE = "onboarding_services_continue"
    }

    /* == COMPOSE == */

    @Composable
    override fun MainContent(
        @PreviewParameter(OnBoardingServicesPreviewProvider::class)
        viewModelSupplier: @Composable () -> OnBoardingServicesViewModel,
    ) {

        // Forwards to the base implementation with this screen's preview provider.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: OnBoardingServicesViewModel) {

        // .value reads the collected state once per composition and still subscribes to it.
        // Because state is a local val, each branch of the when below is smart-cast and can read
        // that state's own fields.
        val state = viewModel.state.collectAsStateWithLifecycle().value

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // A null resource id gives a null title or description rather than a resource lookup.
            // Back goes through the activity's onBackPressed here, not backPressed as on the other
            // screens in this package. Progress is fixed at three quarters.
            Header(
                params =
                    HeaderParams.createComplex(
                        title = state.titleResId?.let { stringResource(it) },
                        leftIcon =
                            ClickableContent(
                                IconParams(R.drawable.control_back, QuameraColor.ContentPrimary),
                                ::onBackPressed,
                            ),
                        description = state.descriptionResId?.let { stringResource(it) },
                        progressBarParams = ProgressBarParams(0.75f),
                    ),
                modifier =
                    Modifier
                        .testTag(EspressoTestTags.HEADER),
            )

            // Loading draws nothing under the header, and the layout stays that way until the view
            // model emits another state.
            when (state) {
                is OnBoardingServicesViewModel.State.Loading -> Unit
                is OnBoardingServicesViewModel.State.SuggestionsEntry -> {
                    // The Box stacks the 140 dp gradient and the category image in the same
                    // top-centred slot. The image is drawn second, so it sits over the gradient,
                    // and the Box is as tall as the taller of the two.
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.TopCenter,
                    ) {
                        Spacer(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .height(140.dp)
                                    .background(
                                        brush =
                                            Brush.linearGradient(
                                                listOf(
                                                    QuameraTheme.colors.backgroundBlack,
                                                    QuameraTheme.colors.backgroundBlackOverlayLight,
                                                ),
                                            ),
                                    ),
                        )
                        // The ?. skips the image when businessCategoryIcon is null. The block
                        // receives the string as its receiver, which is why it is named iconUrl
                        // before use.
                        state.businessCategoryIcon?.composableLetNotEmpty { val iconUrl = this
                            ImageFromSource(
                                source = ImageSource.Url(iconUrl),
                                modifier = Modifier.fillMaxWidth().wrapContentHeight(Alignment.Top),
                            )
                        }
                    }

                    // Same pattern as the icon: no title text is drawn when businessCategoryTitle
                    // is null.
                    state.businessCategoryTitle?.composableLetNotEmpty { val title = this
                        Text(
                            modifier = Modifier.fillMaxWidth().padding(top = 16.dp, start = 32.dp, end = 32.dp),
                            text = title,
                            color = QuameraTheme.colors.contentPrimary,
                            textAlign = TextAlign.Center,
                            style = QuameraTheme.typography.headingM,
                        )
                    }

                    // The description has no null handling and is always drawn, converted by
                    // parseBold before display.
                    Text(
                        modifier = Modifier.fillMaxWidth().padding(top = 8.dp, start = 32.dp, end = 32.dp),
                        text = state.businessCategoryDescription.parseBold(),
                        color = QuameraTheme.colors.contentSecondary,
                        textAlign = TextAlign.Center,
                        style = QuameraTheme.typography.paragraphM,
                    )

                    PrimaryButton(
                        modifier = Modifier.padding(top = 32.dp, start = 16.dp, end = 16.dp),
                        content =
                            ActionButtonParams.Content.TextWithIconLeft(
                                stringResource(R.string.services_show_suggestions),
                                IconParams(R.drawable.misc_light),
                            ),
                        onClick = viewModel::onShowSuggestionsClicked,
                    )

                    // The weighted spacer takes the free height and pushes the add and not-now
                    // buttons to the bottom. weight is allowed here because the branch is laid out
                    // directly in the outer Column's scope.
                    Spacer(modifier = Modifier.weight(1f))

                    TertiaryButton(
                        modifier = Modifier.padding(top = 16.dp, start = 16.dp, end = 16.dp),
                        content =
                            ActionButtonParams.Content.TextWithIconLeft(
                                stringResource(R.string.services_add_new),
                                IconParams(R.drawable.control_plus_small),
                            ),
                        color = ActionButtonParams.TertiaryColor.Black,
                        onClick = viewModel::onAddServiceClicked,
                    )

                    // Within this file, only this branch offers skipping, so
                    // onSkipSuggestionsClicked is reachable only while the state is
                    // SuggestionsEntry.
                    SecondaryButton(
                        modifier =
                            Modifier
                                .padding(horizontal = 16.dp, vertical = 12.dp)
                                .testTag(EspressoTestTags.NOT_NOW),
                        text = stringResource(R.string.not_now),
                        onClick = viewModel::onSkipSuggestionsClicked,
                    )
                }
                is OnBoardingServicesViewModel.State.ListingWithSuggestions -> {
                    // This branch wraps its list and buttons in an inner full-size column with a
                    // tertiary background, so the list's weight is measured against that inner
                    // column. Apart from this wrapper it draws the same list and buttons as
                    // Listing, so changes to one branch usually need repeating in the other.
                    Column(
                        modifier = Modifier.fillMaxSize().background(QuameraTheme.colors.backgroundTertiary),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        LazyColumn(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .weight(1f)
                                    .testTag(EspressoTestTags.ITEMS),
                        ) {
                            // One item call per service instead of items(list) with keys. Rows are
                            // identified by position, so removing a service shifts the identity of
                            // every row after it.
                            state.services.forEach { serviceItem ->
                                item {
                                    ServiceItem(
                                        params = serviceItem,
                                    )
                                }
                            }
                        }

                        TertiaryButton(
                            modifier = Modifier.padding(top = 16.dp, start = 16.dp, end = 16.dp),
                            content =
                                ActionButtonParams.Content.TextWithIconLeft(
                                    stringResource(R.string.services_add_new),
                                    IconParams(R.drawable.control_plus_small),
                                ),
                            color = ActionButtonParams.TertiaryColor.Black,
                            onClick = viewModel::onAddServiceClicked,
                        )

                        PrimaryButton(
                            modifier =
                                Modifier
                                    .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
                                    .testTag(EspressoTestTags.CONTINUE),
                            text = stringResource(R.string.continue_label),
                            enabled = state.continueEnabled,
                            onClick = viewModel::onContinueClicked,
                        )
                    }
                }
                is OnBoardingServicesViewModel.State.Listing -> {
                    // Listing has no tinted wrapper. The list's weight(1f) here is against the
                    // outer column, so it fills what the header and the two buttons leave.
                    LazyColumn(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .testTag(EspressoTestTags.ITEMS),
                    ) {
                        state.services.forEach { serviceItem ->
                            item {
                                ServiceItem(
                                    params = serviceItem,
                                )
                            }
                        }
                    }

                    TertiaryButton(
                        modifier = Modifier.padding(top = 16.dp, start = 16.dp, end = 16.dp),
                        content =
                            ActionButtonParams.Content.TextWithIconLeft(
                                stringResource(R.string.services_add_new),
                                IconParams(R.drawable.control_plus_small),
                            ),
                        color = ActionButtonParams.TertiaryColor.Black,
                        onClick = viewModel::onAddServiceClicked,
                    )

                    // continueEnabled comes from the Listing state itself, not from a separate
                    // flow.
                    PrimaryButton(
                        modifier =
                            Modifier
                                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
                                .testTag(EspressoTestTags.CONTINUE),
                        text = stringResource(R.string.continue_label),
                        enabled = state.continueEnabled,
                        onClick = viewModel::onContinueClicked,
                    )
                }
            }
        }
    }

    /**
     * Draws one service row: trash icon, name over duration, price, and a chevron. The row and the
     * trash icon each have a click handler; the icon's handler sits on a child node, so a tap on
     * the icon runs onRemoveClick rather than the row's onClick. clickable precedes the padding,
     * making the full width the touch area. drawBottomLine sits after the horizontal padding and
     * before the vertical one, so it receives the row inset 16 dp at the sides but still including
     * the vertical padding.
     */
    @Composable
    fun ServiceItem(params: OnBoardingServicesViewModel.ServiceParams) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clickable(onClick = params.onClick)
                    .padding(horizontal = 16.dp)
                    .drawBottomLine(QuameraTheme.colors.borderPrimary)
                    .padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                modifier = Modifier.size(24.dp).clickable(onClick = params.onRemoveClick),
                painter = painterResource(R.drawable.misc_trash),
                contentDescription = null,
                tint = QuameraTheme.colors.contentSecondary,
            )

            // weight(1f) gives the name column the width left after the icons and price, so a long
            // name wraps instead of pushing the price off the row.
            Column(
                modifier =
                    Modifier
                        .padding(horizontal = 16.dp)
                        .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    modifier = Modifier.testTag(EspressoTestTags.ITEM_NAME),
                    text = params.name,
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphL,
                )

                // Duration colour is obtained by calling durationColor() during composition, as
                // are the price colour and text style below.
                Text(
                    text = params.durationText,
                    color = params.durationColor(),
                    style = QuameraTheme.typography.paragraphS,
                )
            }

            // When priceBackgroundColor is null, then receives a plain Modifier and adds nothing.
            // When set, the background precedes the padding, so the rounded colour covers the 10
            // by 6 dp padding around the price text.
            Text(
                // price gets a rounded background only when a background color is set
                modifier =
                    Modifier.then(
                        params.priceBackgroundColor?.let { backgroundColor ->
                            Modifier
                                .background(backgroundColor(), RoundedCornerShape(4.dp))
                                .padding(horizontal = 10.dp, vertical = 6.dp)
                        } ?: Modifier,
                    ),
                text = params.priceText,
                color = params.priceColor(),
                style = params.priceTextStyle(),
            )

            Icon(
                modifier = Modifier.padding(start = 16.dp).size(24.dp),
                painter = painterResource(R.drawable.control_chevron_right_small),
                contentDescription = null,
                tint = QuameraTheme.colors.contentSecondary,
            )
        }
    }

    /**
     * A medium tertiary button in the Sea colour with a leading light icon. The caller provides
     * the modifier, text and click handler.
     */
    @Composable
    fun SuggestServiceButton(
        modifier: Modifier,
        text: String,
        onSuggestServiceClicked: () -> Unit,
    ) {
        TertiaryButton(
            modifier = modifier,
            content =
                ActionButtonParams.Content.TextWithIconLeft(
                    text,
                    IconParams(R.drawable.misc_light),
                ),
            color = ActionButtonParams.TertiaryColor.Sea,
            size = ActionButtonParams.Size.Medium,
            onClick = onSuggestServiceClicked,
        )
    }

    /**
     * Centres a warning-type circle icon 64 dp from the top, with a no-services message below it.
     * The suggest button is added only when suggestServiceButtonText is non-null, and it then runs
     * onSuggestServiceClicked.
     */
    @Composable
    fun EmptyState(
        suggestServiceButtonText: String?,
        onSuggestServiceClicked: () -> Unit,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            CircleModalIcon(
                modifier = Modifier.padding(top = 64.dp),
                params =
                    CircleModalIconParams(
                        content = CircleModalIconParams.Content.Icon(R.drawable.misc_business_profile),
                        type = CircleModalIconParams.Type.Warning,
                    ),
            )

            Text(
                modifier = Modifier.padding(horizontal = 16.dp).padding(top = 32.dp),
                text = stringResource(R.string.service_no_services_added_yet),
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.headingS,
            )

            suggestServiceButtonText?.let { suggestServiceText ->
                SuggestServiceButton(
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    text = suggestServiceText,
                    onSuggestServiceClicked = onSuggestServiceClicked,
                )
            }
        }
    }
}

/**
 * A 128 dp circular image placed 80 dp below its top edge. clip precedes border, so the image is
 * cut to the circle and the 4 dp ring is drawn on the clipped area.
 */
private val serviceImage: @Composable (String) -> Unit = { url ->
    ImageFromSource(
        source = ImageSource.Url(url),
        modifier = Modifier
            .padding(top = 80.dp)
            .size(128.dp)
            .clip(CircleShape)
            .border(4.dp, QuameraTheme.colors.contentWhite, CircleShape),
        placeholder = { Image(painterResource(R.drawable.example_category_image), contentDescription = null) }
    )
}

/**
 * A full-width centred heading with 16 dp side and 20 dp top padding, taking its text as the
 * lambda argument.
 */
private val serviceHeading: @Composable (String) -> Unit = { text ->
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 20.dp),
        color = QuameraTheme.colors.contentPrimary,
        style = QuameraTheme.typography.headingM,
        textAlign = TextAlign.Center
    )
}
