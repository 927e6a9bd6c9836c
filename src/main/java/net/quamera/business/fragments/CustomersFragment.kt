/*
 * Shows the customers screen by binding view-model state onto XML views and forwarding the user's
 * clicks back to the view model. observeViewModel turns each LiveData value into a visibility
 * change, list contents, a tab label or padding on the matching view. confViews wires the click
 * listeners, builds the floating-button option menu and hosts a Compose banner that is drawn only
 * while the view model exposes banner params. The back-press event handled in observeViewModel
 * uses the option menu helper, which confViews creates, so confViews must have run before that
 * event arrives.
 */
package net.quamera.business.fragments

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelFragment
import net.quamera.business.databinding.FragmentCustomersBinding
import net.quamera.business.mvvm.customers.CustomersViewModel
import net.quamera.business.mvvm.customers.CustomersViewModel.JumpstartBannerParams
import net.quamera.business.utils.FABOptionsHelper
import net.quamera.business.utils.extensions.setupOptions
import net.quamera.business.views.header.HeaderWithRightButtonView
import net.quamera.common.base.utils.mvvm.EventObserver
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor

class CustomersFragment : BaseBindingViewModelFragment<CustomersViewModel, FragmentCustomersBinding>() {

    /**
     * Assigned only in confViews. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var fabOptionsHelper: FABOptionsHelper

    override fun layoutRes() = R.layout.fragment_customers

    /**
     * Every observer is tied to this fragment as the lifecycle owner, so updates stop when it is
     * no longer active.
     */
    override fun observeViewModel() {
        with(binding) {
            with(viewModel) {
                customersList.let { list ->
                    customersListVisibility.observe(this@CustomersFragment) {
                        list.visibility = if (it) View.VISIBLE else View.GONE
                    }
                    customersListItems.observe(this@CustomersFragment) {
                        list.assign(it)
                        // Runs after every new item set and uses the add button's current top
                        // edge. It therefore depends on the button's layout position at that
                        // moment.
                        list.handleAzListOnSmallScreensIfNeeded(binding.add.top)
                    }
                    customersListTopPadding.observe(this@CustomersFragment) {
                        // Replaces only the top padding and keeps the other three sides. For
                        // example, a value of 48 on a list padded (0, 0, 0, 16) gives (0, 48, 0,
                        // 16).
                        list.setPadding(list.paddingLeft, it, list.paddingRight, list.paddingBottom)
                    }
                }

                groups.let { list ->
                    customersGroupsVisibility.observe(this@CustomersFragment) {
                        list.visibility = if (it) View.VISIBLE else View.GONE
                    }
                    customersGroupsListItems.observe(this@CustomersFragment) { list.assign(it) }
                }
                header.let { headerView ->
                    headerVisibility.observe(this@CustomersFragment) { headerView.visibility = if (it) View.VISIBLE else View.GONE }
                    headerRightButtonVisibility.observe(this@CustomersFragment) { headerView.setRightButtonVisibility(it) }
                }
                optionSelector.let { selector ->
                    optionSelectorVisibility.observe(this@CustomersFragment) {
                        selector.visibility = if (it) View.VISIBLE else View.GONE
                    }
                    // Index 0 is the customers option and index 1 is the groups option. The tab
                    // index from optionSelectorSelectedTab follows the same order.
                    optionSelectorCustomersText.observe(this@CustomersFragment) { selector.setOptionLabel(0, it) }
                    optionSelectorGroupsText.observe(this@CustomersFragment) { selector.setOptionLabel(1, it) }
                    // Applies a selection that comes from the view model. User selections arrive
                    // through the listener set in confViews.
                    optionSelectorSelectedTab.observe(this@CustomersFragment) { selector.selectOptionWithoutNotify(it) }
                }
                addButtonVisibility.observe(this@CustomersFragment) { binding.add.visibility = if (it) View.VISIBLE else View.GONE }
                refreshButtonVisibility.observe(this@CustomersFragment) { binding.refresh.visibility = if (it) View.VISIBLE else View.GONE }
                inviteButtonVisibility.observe(this@CustomersFragment) { binding.invite.visibility = if (it) View.VISIBLE else View.GONE }
                copilotButtonVisibility.observe(this@CustomersFragment) { binding.copilot.visibility = if (it) View.VISIBLE else View.GONE }
                emptyLayoutVisibility.observe(this@CustomersFragment) {
                    binding.noCustomersLayout.visibility = if (it) View.VISIBLE else View.GONE
                }
                noCustomersAddedYet.observe(this@CustomersFragment) { binding.noCustomers.assign(it) }
                // The event carries a callback. It receives the result of asking the option menu
                // helper to handle a back press, so the view model learns what that call returned.
                viewModel.closeFabIfNeededEvent.observe(
                    this@CustomersFragment,
                    EventObserver { callback -> callback(fabOptionsHelper.handleBackPressed()) }
                )
            }
        }
    }

    override fun confViews() {
        binding.apply {
            add.setOnClickListener { viewModel.onAddClicked() }
            refresh.setOnClickListener { viewModel.onRefreshClicked() }
            invite.setOnClickListener { viewModel.onInviteClicked() }
            // Forwards the chosen option to the view model, which then drives the visibility and
            // tab observers above.
            optionSelector.setOptionSelectorListener { viewModel.onOptionSelectorItemSelected(it) }
            copilot.setOnClickListener { viewModel.onCopilotClicked() }
            header.setListener(
                object : HeaderWithRightButtonView.Listener {
                    // Left empty, so a back tap on this header has no effect here.
                    override fun onBackClicked() {}
                    override fun onRightButtonClicked() = viewModel.onHeaderRightButtonClicked()
                }
            )
            // The add button opens a menu with two choices. They reuse the same view-model actions
            // as the add and invite buttons, and fabBackground is passed along with them.
            fabOptionsHelper = add.setupOptions(
                listOf(
                    addCustomer to { viewModel.onAddClicked() },
                    importAndInvite to { viewModel.onInviteClicked() }
                ),
                fabBackground
            )

            jumpstartBanner.apply {
                setContent {
                    // Requires jumpstartBannerParams to hold an initial value, because no default
                    // is given here. Collection follows the view's lifecycle, so updates pause
                    // while it is stopped.
                    val params = viewModel.jumpstartBannerParams.collectAsStateWithLifecycle()
                    QuameraTheme {
                        // A null value draws nothing inside the theme, which hides the banner.
                        params.value?.run {
                            JumpstartBanner(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp),
                                params = this
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Moves the top system inset into the root's top padding and keeps the other sides as they
     * are.
     */
    override fun onApplyWindowInsetTop(insetTop: Int): Boolean {
        binding.root.apply {
            setPadding(paddingLeft, insetTop, paddingRight, paddingBottom)
        }
        // Returns true to the base class after applying the inset.
        return true
    }

    /**
     * Draws a filled card whose tap runs params.onClick. It shows a round icon, a title, a
     * description, an optional progress bar and a trailing chevron, with all text taken from
     * params.
     */
    @Composable
    fun JumpstartBanner(
        modifier: Modifier = Modifier,
        params: JumpstartBannerParams
    ) = CardLayout(
        cardType = CardType.Filled(CardType.Fill.WithColor(QuameraColor.BackgroundVioletLight)),
        modifier = modifier,
        onClick = params.onClick
    ) {
        // Aligns the row's children to the top, so the icon and chevron stay at the top when the
        // text wraps onto several lines.
        Row(
            modifier = Modifier.padding(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // A 56dp circle holds a 32dp icon centered inside it, which leaves 12dp of background
            // on each side.
            Box(
                modifier = Modifier
                    .size(56.dp)
                    .background(color = QuameraTheme.colors.backgroundViolet, shape = CircleShape)
            ) {
                Icon(
                    painter = painterResource(R.drawable.misc_cup),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(32.dp),
                    tint = QuameraTheme.colors.contentWhite
                )
            }

            // Weight 1 makes the text column take all width left after the icon and chevron, so
            // long text wraps instead of pushing the chevron off screen.
            Column(modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp)
            ) {
                Text(
                    text = params.title,
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.labelL
                )
                Text(
                    text = params.description,
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphM
                )
                // Only InProgress adds a progress bar. Every other params type shows just the
                // title and description.
                when(params) {
                    is JumpstartBannerParams.InProgress -> {
                        // Progress runs from 0 to 1. For example, 0.4 fills 40% of the track.
                        LinearProgressIndicator(
                            progress = params.progress,
                            modifier = Modifier.padding(top = 8.dp),
                            color = QuameraTheme.colors.backgroundPositive,
                            backgroundColor = QuameraTheme.colors.contentWhite,
                            strokeCap = StrokeCap.Round
                        )
                    }
                    else -> {}
                }
            }

            // Has no content description, like the leading icon, so accessibility services skip
            // it.
            Icon(
                painter = painterResource(R.drawable.control_chevron_right_small),
                contentDescription = null,
                tint = QuameraTheme.colors.contentPrimary
            )
        }
    }

    /**
     * Preview of the banner without a progress bar and with an empty click action, shown in light
     * and dark themes.
     */
    @Composable
    @PreviewLightDark
    private fun JumpstartBannerNotStartedPreview() {
        QuameraTheme {
            JumpstartBanner(
                params = JumpstartBannerParams.NotStarted(
                    "Take part in the jumpstart challenge",
                    "Get 1 month of Planora for free!",
                    {}
                )
            )
        }
    }

    /**
     * Preview of the in-progress banner at 0.4, which draws a bar filled to 40% below the text.
     */
    @Composable
    @PreviewLightDark
    private fun JumpstartBannerInProgressPreview() {
        QuameraTheme {
            JumpstartBanner(
                params = JumpstartBannerParams.InProgress(
                    0.4f,
                    "Jumpstart challenge",
                    "2/5 bookings",
                    {}
                )
            )
        }
    }
}
