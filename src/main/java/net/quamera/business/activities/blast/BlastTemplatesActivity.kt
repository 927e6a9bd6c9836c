/*
 * Shows a Compose screen of message blast templates, driven by three state flows from
 * BlastTemplatesViewModel: whether the recommended-activation banner appears, whether the
 * own-message button appears, and the list of template groups. The flows are collected with
 * lifecycle awareness, so the layout recomposes whenever they emit, and clicks are passed on to
 * view model methods. Navigation runs the other way: observeViewModel subscribes to two view model
 * events and starts the template details or group screen from each payload. As the banner, the
 * first template and the create button are laid out, their coordinates are stored in fields.
 */
package net.quamera.business.activities.blast

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.blast.BlastTemplatesViewModel
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.common.base.utils.mvvm.EventObserver
import net.quamera.common.ui.banners.MarketingBanner
import net.quamera.common.ui.banners.MarketingBannerParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.FAB
import net.quamera.common.ui.buttons.FABParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.settings.SettingsBox
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams

class BlastTemplatesActivity : BaseComposeViewModelActivity<BlastTemplatesViewModel>() {

    /**
     * Each lateinit field is assigned only inside an onGloballyPositioned callback. It stays
     * uninitialized until its element has been laid out at least once, and it never gets set if
     * that element is not shown (banner hidden, no templates in the first group, button hidden).
     * Reading it in that state throws UninitializedPropertyAccessException.
     */
    private lateinit var activateLayoutCoordinates: LayoutCoordinates
    private lateinit var templateLayoutCoordinates: LayoutCoordinates
    private lateinit var ownMessageLayoutCoordinates: LayoutCoordinates

    /**
     * Only forwards to the base implementation; the PreviewParameter annotation lets preview
     * tooling supply the view model supplier from BlastTemplatesPreviewProvider.
     */
    @Composable
    protected override fun MainContent(
        @PreviewParameter(BlastTemplatesPreviewProvider::class) viewModelSupplier: @Composable () -> BlastTemplatesViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    protected override fun MainContent(viewModel: BlastTemplatesViewModel) {
        val canActivateRecommended by viewModel.canActivateRecommended.collectAsStateWithLifecycle()
        val ownMessageAvailable by viewModel.ownMessageAvailable.collectAsStateWithLifecycle()
        val templateGroups by viewModel.templateGroups.collectAsStateWithLifecycle()

        Box(modifier = getDefaultRootModifier()) {
            Column {
                Header(
                    params = HeaderParams.createSimple(
                        title = stringResource(R.string.promotion_blast_title_2),
                        back = ClickableItem.Show(::backPressed),
                        hint = ClickableItem.Show(viewModel::onHintClicked)
                    ),
                    modifier = Modifier.testTag(EspressoTestTags.HEADER),
                )

                LazyColumn(
                    modifier = Modifier.testTag(EspressoTestTags.TEMPLATES),
                    contentPadding = PaddingValues(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 32.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // View for activate recommended auto blasts if not enabled yet
                    if (canActivateRecommended) {
                        // The banner is a lazy item ahead of all groups, so it scrolls away with
                        // the list rather than staying pinned.
                        item {
                            ActivateRecommendedBanner(modifier = Modifier.onGloballyPositioned { activateLayoutCoordinates = it })
                        }
                    }

                    // Each group adds a title item and then one item per template, all in the same
                    // LazyColumn, so spacedBy(16.dp) also separates a title from its first
                    // template.
                    templateGroups.forEachIndexed { index, group ->
                        item {
                            GroupTitleItem(group.groupName)
                        }

                        itemsIndexed(items = group.templatesParams) { i, itemParams ->
                            val modifier = if (index == 0 && i == 0) {
                                Modifier.onGloballyPositioned { templateLayoutCoordinates = it }
                            } else {
                                Modifier
                            }
                            SettingsBox(params = itemParams, modifier = modifier)
                        }
                    }
                }
            }

            // View for custom (own) message blast creation
            if (ownMessageAvailable) {
                // The button is a sibling of the Column inside the Box, so it overlays the list at
                // the bottom end instead of scrolling with it. Because padding comes before
                // onGloballyPositioned in the chain, the stored coordinates describe the button
                // inside its padding.
                FAB(
                    params = FABParams(
                        icon = IconParams(R.drawable.misc_message_edit),
                        text = stringResource(R.string.marketing_message_blasts_list_button_create),
                        size = FABParams.Size.Small,
                        onClick = { viewModel.createOwnMessageBlast() }
                    ),
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 16.dp, bottom = 24.dp)
                        .onGloballyPositioned { ownMessageLayoutCoordinates = it }
                        .testTag(EspressoTestTags.CUSTOM_MESSAGE_BUTTON),
                )
            }
        }
    }

    /**
     * Reads the activity's viewModel property rather than taking it as a parameter, so it works
     * only inside this activity. Whether it is shown at all depends on canActivateRecommended.
     */
    @Composable
    fun ActivateRecommendedBanner(modifier: Modifier = Modifier) {
        MarketingBanner(
            params = MarketingBannerParams(
                title = stringResource(R.string.message_blast_activate_recommended_banner_title),
                description = stringResource(R.string.message_blast_activate_recommended_banner_description),
                size = MarketingBannerParams.Size.Small,
                actionButtonParams = ActionButtonParams.createPrimary(
                    text = stringResource(R.string.message_blast_activate_recommended_banner_button),
                    primaryColor = ActionButtonParams.PrimaryColor.Black,
                    size = ActionButtonParams.Size.Large,
                    onClick = {
                        viewModel.activateAutomatedMessageBlasts()
                    }
                )
            ),
            modifier = modifier,
        )
    }

    @Composable
    fun GroupTitleItem(title: String) {
        // Padding comes before background in the modifier chain, so the white fill covers only the
        // text and not the 8.dp vertical padding.
        Text(
            text = title,
            modifier = Modifier
                .padding(vertical = 8.dp)
                .background(Color.White),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.headingS,
        )
    }

    /**
     * The base observers are registered first. Both subscriptions use the activity as lifecycle
     * owner, so they are tied to its lifecycle, and each handler is wrapped in EventObserver.
     */
    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.apply {
            // Opens template details from the event's idOrInternalName, name and entrySource,
            // passing null as the third argument.
            goToMessageBlastTemplateByIdEvent.observe(
                this@BlastTemplatesActivity, EventObserver { data ->
                    NavigationUtilsOld.MessageBlastTemplateDetails.startActivity(
                        this@BlastTemplatesActivity as Activity,
                        data.idOrInternalName, data.name, null, data.entrySource
                    )
                }
            )

            // Opens a blast group from the event's linkToGroup, groupInternalName and entrySource,
            // again with null in the third position.
            goToMessageBlastGroupEvent.observe(
                this@BlastTemplatesActivity, EventObserver { data ->
                    NavigationUtilsOld.MessageBlastGroup.startActivity(
                        this@BlastTemplatesActivity as Activity,
                        data.linkToGroup, data.groupInternalName,
                        null, data.entrySource
                    )
                }
            )
        }
    }

    /**
     * These tags are attached to the header, the template list and the create button; the banner
     * and the group titles carry no tag.
     */
    object EspressoTestTags {
        const val HEADER = "blasts_templates_header"
        const val CUSTOM_MESSAGE_BUTTON = "blasts_templates_custom_message_button"
        const val TEMPLATES = "blasts_templates_templates"
    }
}
