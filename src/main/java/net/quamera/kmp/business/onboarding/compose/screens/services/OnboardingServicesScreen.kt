/*
 * Renders the onboarding step where a business builds its list of services, driven entirely by the
 * state flow of OnboardingServicesViewModel. The root composable collects that state, always draws
 * a header with a back action and a fixed progress value, then switches on the state subtype.
 * Loading draws nothing below the header. SuggestionsEntry shows a category intro that offers
 * suggestions, and the two listing states show service rows with add and continue actions. User
 * actions are only forwarded to model methods, and ServiceItem, EmptyState and
 * SuggestServiceButton draw the shared pieces from values they are handed.
 */
package net.quamera.kmp.business.onboarding.compose.screens.services

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import org.jetbrains.compose.resources.painterResource

import lanlevik.business_onboarding.generated.resources.Res as OnboardingRes
import lanlevik.business_onboarding.generated.resources.continue_label
import lanlevik.business_onboarding.generated.resources.not_now
import lanlevik.business_onboarding.generated.resources.service_no_services_added_yet
import lanlevik.business_onboarding.generated.resources.services_add_new
import lanlevik.business_onboarding.generated.resources.services_show_suggestions
import lanlevik.lanlevik_ui.generated.resources.Res
import lanlevik.lanlevik_ui.generated.resources.control_back
import lanlevik.lanlevik_ui.generated.resources.control_chevron_right_small
import lanlevik.lanlevik_ui.generated.resources.control_plus_small
import lanlevik.lanlevik_ui.generated.resources.misc_business_profile
import lanlevik.lanlevik_ui.generated.resources.misc_light
import lanlevik.lanlevik_ui.generated.resources.misc_trash

import net.quamera.kmp.business.onboarding.compose.utils.ComposeUtils
import net.quamera.kmp.business.onboarding.logic.viewmodels.services.OnboardingServicesViewModel
import net.quamera.kmp.common.ui.buttons.PrimaryButton
import net.quamera.kmp.common.ui.buttons.SecondaryButton
import net.quamera.kmp.common.ui.buttons.TertiaryButton
import net.quamera.kmp.common.ui.buttons.ActionButtonParams
import net.quamera.kmp.common.ui.cards.MiniCard
import net.quamera.kmp.common.ui.headers.Header
import net.quamera.kmp.common.ui.headers.HeaderParams
import net.quamera.kmp.common.ui.progress.ProgressBarParams
import net.quamera.kmp.common.ui.theme.QuameraTheme
import net.quamera.kmp.common.ui.utils.QuameraColor
import net.quamera.kmp.common.ui.utils.CircleModalIcon
import net.quamera.kmp.common.ui.utils.CircleModalIconParams
import net.quamera.kmp.common.ui.utils.ClickableContent
import net.quamera.kmp.common.ui.utils.IconParams
import net.quamera.kmp.common.ui.utils.composableLetNotEmpty
import net.quamera.kmp.common.ui.utils.drawBottomLine
import net.quamera.kmp.common.ui.utils.getDefaultRootModifier
import net.quamera.kmp.common.ui.utils.parseBold

/**
 * Fraction passed to ProgressBarParams in the header; the same constant is used for every state,
 * so the bar never moves while the user stays on this screen.
 */
private const val REGISTRATION_PROGRESS_AFTER_ADDRESS = 0.75f

/**
 * The default model comes from viewModel, so it is scoped to the current ViewModelStoreOwner and
 * kept across recompositions and configuration changes; callers such as tests can pass their own
 * instance instead.
 */
@Composable
fun OnboardingServicesScreen(
    model: OnboardingServicesViewModel = viewModel { OnboardingServicesViewModel() }
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED; the by
    // delegate reads the latest value on each access, so each emission recomposes the screen.
    val state: OnboardingServicesViewModel.State by model.state.collectAsStateWithLifecycle()
    // Weighted children below (the Spacer in SuggestionsEntry and the LazyColumn in Listing) take
    // their share of this Column's height, so the root modifier must give it a bounded height for
    // the bottom buttons to stay pinned.
    Column(
        modifier = getDefaultRootModifier(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header
        Header(
            HeaderParams.createComplex(
                title = state.titleResId?.let { ComposeUtils.stringResource(it) },
                description = state.descriptionResId?.let { ComposeUtils.stringResource(it) },
                leftIcon = ClickableContent(
                    IconParams(Res.drawable.control_back, QuameraColor.ContentPrimary)
                ) { model.backPressed() },
                progressBarParams = ProgressBarParams(REGISTRATION_PROGRESS_AFTER_ADDRESS)
            ),
            modifier = Modifier.testTag("onboarding_services_header")
        )

        // Binding state to a local val is what allows smart casts in each branch, because a
        // delegated property cannot be smart cast; the Loading branch leaves only the header on
        // screen.
        when (val currentState = state) {
            // Loading
            is OnboardingServicesViewModel.State.Loading -> {
            }

            // Suggestions entry
            is OnboardingServicesViewModel.State.SuggestionsEntry -> {
                // The Box stacks its children, so the category card is drawn over the gradient
                // band and centred at its top.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.TopCenter
                ) {
                    // Drawn first, so it sits beneath the MiniCard; its 140dp height fixes the
                    // band's size no matter whether an icon is shown.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(140.dp)
                            .background(
                                Brush.linearGradient(
                                    colors = listOf(
                                        QuameraTheme.colors.backgroundBlack,
                                        QuameraTheme.colors.backgroundBlackOverlayLight
                                    )
                                )
                            )
                    )
                    // The safe call drops the card when the icon URL is null; the helper decides
                    // whether the value is rendered at all.
                    currentState.businessCategoryIcon?.composableLetNotEmpty { icon ->
                        MiniCard(
                            thumbnail = MiniCard.MiniCardThumbnail.Image(url = icon),
                            size = MiniCard.Size.M
                        )
                    }
                }
                // Title is optional in the same way as the icon; when skipped, the description's
                // 8dp top padding follows the banner directly.
                currentState.businessCategoryTitle?.composableLetNotEmpty { title ->
                    Text(
                        text = title,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 32.dp)
                            .padding(top = 16.dp),
                        color = QuameraTheme.colors.contentPrimary,
                        textAlign = TextAlign.Center,
                        style = QuameraTheme.typography.headingM
                    )
                }
                // Unlike the title, the description is used without a null check; parseBold
                // converts it to the text shown, centred under the title.
                Text(
                    text = currentState.businessCategoryDescription.parseBold(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 32.dp)
                        .padding(top = 8.dp),
                    color = QuameraTheme.colors.contentSecondary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.paragraphM
                )
                // Only notifies the model; whatever state follows comes back through the state
                // flow, not from this click.
                PrimaryButton(
                    content = ActionButtonParams.Content.TextWithIconLeft(
                        ComposeUtils.stringResource(OnboardingRes.string.services_show_suggestions),
                        IconParams(Res.drawable.misc_light)
                    ),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 32.dp),
                    onClick = { model.onShowSuggestionsClicked() }
                )
                // Takes all remaining height in the root Column, pushing the add and not-now
                // buttons to the bottom of the screen.
                Spacer(modifier = Modifier.weight(1f))
                // Adding a service by hand is offered in every state except Loading, and each copy
                // calls the same onAddServiceClicked.
                TertiaryButton(
                    content = ActionButtonParams.Content.TextWithIconLeft(
                        ComposeUtils.stringResource(OnboardingRes.string.services_add_new),
                        IconParams(Res.drawable.control_plus_small)
                    ),
                    color = ActionButtonParams.TertiaryColor.Black,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 16.dp),
                    wrapContent = true,
                    onClick = { model.onAddServiceClicked() }
                )
                // Skipping goes through onSkipSuggestionsClicked; the test tag lets UI tests find
                // this button.
                SecondaryButton(
                    text = ComposeUtils.stringResource(OnboardingRes.string.not_now),
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                        .testTag("onboarding_services_not_now"),
                    onClick = { model.onSkipSuggestionsClicked() }
                )
            }

            // Listing with suggestions
            is OnboardingServicesViewModel.State.ListingWithSuggestions -> {
                // Unlike Listing, this branch wraps its content in its own Column, giving the list
                // and the bottom buttons one tertiary background that fills the remaining space.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(QuameraTheme.colors.backgroundTertiary),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // weight(1f) bounds the list to the height left after the two bottom buttons,
                    // so the list scrolls and the buttons stay visible however many services there
                    // are.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .testTag("onboarding_services_items")
                    ) {
                        // The empty state and the trailing suggest button never show together.
                        // When the list is empty, the empty state carries the suggestion button,
                        // and its button is dropped if suggestServiceButtonText is null. Otherwise
                        // the button follows the items. Both paths call
                        // onSuggestServiceClicked.
                        if (currentState.showEmptyState) {
                            item {
                                EmptyState(
                                    buttonText = currentState.suggestServiceButtonText,
                                    onClick = { model.onSuggestServiceClicked() }
                                )
                            }
                        }
                        // Optional heading; when it is null no item is emitted, and when the empty
                        // state is also shown it appears beneath it.
                        currentState.listingHeader?.let { listingHeader ->
                            item {
                                Text(
                                    text = listingHeader,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 16.dp, vertical = 8.dp),
                                    color = QuameraTheme.colors.contentSecondary,
                                    style = QuameraTheme.typography.paragraphM
                                )
                            }
                        }
                        // No key is given, so rows are identified by position; removing a service
                        // shifts later rows into the earlier slots.
                        items(currentState.services) { serviceItem ->
                            ServiceItem(serviceItem)
                        }
                        if (!currentState.showEmptyState) {
                            currentState.suggestServiceButtonText?.let { suggestServiceButtonText ->
                                item {
                                    // CenterEnd pushes the suggestion button to the trailing edge
                                    // of the full-width row under the last service.
                                    Box(
                                        modifier = Modifier.fillMaxWidth(),
                                        contentAlignment = Alignment.CenterEnd
                                    ) {
                                        SuggestServiceButton(
                                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                                            text = suggestServiceButtonText,
                                            onClick = { model.onSuggestServiceClicked() }
                                        )
                                    }
                                }
                            }
                        }
                    }
                    TertiaryButton(
                        content = ActionButtonParams.Content.TextWithIconLeft(
                            ComposeUtils.stringResource(OnboardingRes.string.services_add_new),
                            IconParams(Res.drawable.control_plus_small)
                        ),
                        color = ActionButtonParams.TertiaryColor.Black,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 16.dp),
                        wrapContent = true,
                        onClick = { model.onAddServiceClicked() }
                    )
                    // Continue is the only forward action in this state and stays disabled while
                    // continueEnabled is false.
                    PrimaryButton(
                        text = ComposeUtils.stringResource(OnboardingRes.string.continue_label),
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 12.dp)
                            .testTag("onboarding_services_continue"),
                        onClick = { model.onContinueClicked() },
                        enabled = currentState.continueEnabled
                    )
                }
            }

            // Listing
            is OnboardingServicesViewModel.State.Listing -> {
                // Here the list is a direct child of the root Column, so its weight shares the
                // height left under the header with the two buttons below.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .testTag("onboarding_services_items")
                ) {
                    if (currentState.showEmptyState) {
                        item {
                            // buttonText is null, so EmptyState draws no suggestion button and
                            // this onClick is never invoked; this state offers no suggestions.
                            EmptyState(
                                buttonText = null,
                                onClick = { model.onSuggestServiceClicked() }
                            )
                        }
                    }
                    items(currentState.services) { serviceItem ->
                        ServiceItem(serviceItem)
                    }
                }
                TertiaryButton(
                    content = ActionButtonParams.Content.TextWithIconLeft(
                        ComposeUtils.stringResource(OnboardingRes.string.services_add_new),
                        IconParams(Res.drawable.control_plus_small)
                    ),
                    color = ActionButtonParams.TertiaryColor.Black,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 16.dp),
                    wrapContent = true,
                    onClick = { model.onAddServiceClicked() }
                )
                // Same gating as in ListingWithSuggestions: the button is shown but disabled while
                // continueEnabled is false.
                PrimaryButton(
                    text = ComposeUtils.stringResource(OnboardingRes.string.continue_label),
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                        .testTag("onboarding_services_continue"),
                    onClick = { model.onContinueClicked() },
                    enabled = currentState.continueEnabled
                )
            }
        }
    }
}

/**
 * One service row from ServiceParams; both callbacks and all colours and styles come from params,
 * so the row holds no state. Modifier order matters: clickable comes before the paddings, so the
 * whole full-width row including its padding is the tap area, while the line from drawBottomLine
 * is drawn within the horizontal padding.
 */
@Composable
internal fun ServiceItem(
    params: OnboardingServicesViewModel.ServiceParams
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { params.onClick() }
            .padding(horizontal = 16.dp)
            .drawBottomLine(color = QuameraTheme.colors.borderPrimary)
            .padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has its own clickable, which handles taps on it before the enclosing row does,
        // so a tap here calls onRemoveClick rather than onClick; with a null contentDescription it
        // has no accessibility label.
        Icon(
            painter = painterResource(Res.drawable.misc_trash),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clickable { params.onRemoveClick() },
            tint = QuameraTheme.colors.contentSecondary
        )
        // weight(1f) lets the name and duration column take all leftover width, pushing the price
        // and chevron to the end; long names wrap inside it rather than pushing them off.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = params.name,
                modifier = Modifier.testTag("onboarding_services_item_name"),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphL
            )
            // Duration colour is a function of params, called during composition, so the model can
            // vary it per row.
            Text(
                text = params.durationText,
                color = params.durationColor(),
                style = QuameraTheme.typography.paragraphS
            )
        }
        // With a background colour the price becomes a pill: background with 4dp rounded corners
        // is applied first, then inner padding of 6dp by 10dp; without one, then(Modifier) adds
        // nothing and the text is unpadded.
        Text(
            text = params.priceText,
            modifier = Modifier.then(
                params.priceBackgroundColor?.let { priceBackgroundColor ->
                    Modifier.background(priceBackgroundColor(), RoundedCornerShape(4.dp))
                        .padding(vertical = 6.dp, horizontal = 10.dp)
                } ?: Modifier
            ),
            color = params.priceColor(),
            style = params.priceTextStyle()
        )
        // Decorative chevron with no click handler of its own, so taps on it reach the row's
        // onClick; the 16dp start padding separates it from the price.
        Icon(
            painter = painterResource(Res.drawable.control_chevron_right_small),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 16.dp)
                .size(24.dp),
            tint = QuameraTheme.colors.contentSecondary
        )
    }
}

/**
 * Shared by the trailing list button and EmptyState so both look the same: Sea colour, Medium size
 * and the light icon; the caller supplies only placement, text and the click action.
 */
@Composable
private fun SuggestServiceButton(
    modifier: Modifier,
    text: String,
    onClick: () -> Unit
) {
    TertiaryButton(
        content = ActionButtonParams.Content.TextWithIconLeft(
            text,
            IconParams(Res.drawable.misc_light)
        ),
        color = ActionButtonParams.TertiaryColor.Sea,
        modifier = modifier,
        size = ActionButtonParams.Size.Medium,
        onClick = onClick
    )
}

/**
 * Placeholder shown when the list has no services: a warning-styled icon, a message and an
 * optional suggestion button that calls onClick.
 */
@Composable
private fun EmptyState(
    buttonText: String?,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 64dp top padding places the icon well below any listing header or the top of the
        // list.
        CircleModalIcon(
            CircleModalIconParams(
                CircleModalIconParams.Content.Icon(
                    Res.drawable.misc_business_profile
                ),
                CircleModalIconParams.Type.Warning
            ),
            modifier = Modifier.padding(top = 64.dp)
        )
        Text(
            text = ComposeUtils.stringResource(OnboardingRes.string.service_no_services_added_yet),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 32.dp),
            color = QuameraTheme.colors.contentPrimary,
            textAlign = TextAlign.Center,
            style = QuameraTheme.typography.headingS
        )
        // A null buttonText, as passed from the Listing state, leaves only the icon and message.
        buttonText?.let {
            SuggestServiceButton(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp),
                text = buttonText,
                onClick = onClick
            )
        }
    }
}
