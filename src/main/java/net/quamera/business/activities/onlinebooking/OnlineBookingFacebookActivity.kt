/*
 * Shows the online booking screen for linking a Facebook connection, built with Compose. The
 * activity reads five state flows from its view model and draws a header, an optional booking box,
 * an optional description and up to three buttons. Each button's click goes straight back to the
 * view model. The measured height of the button column is passed to the base class so the support
 * floating button can sit above the buttons, and the screen asks the base class to show that
 * button.
 */
package net.quamera.business.activities.onlinebooking

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.onlinebooking.OnlineBookingFacebookViewModel
import net.quamera.business.views.compose.onlinebooking.OnlineBookingBox
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem

class OnlineBookingFacebookActivity : BaseComposeViewModelActivity<OnlineBookingFacebookViewModel>() {

	/**
	 * This overload only forwards to the base implementation; the annotation lets previews get a
	 * view model from the preview provider.
	 */
	@Composable
	override fun MainContent(
		@PreviewParameter(provider = OnlineBookingFacebookPreviewProvider::class)
		viewModelSupplier: @Composable () -> OnlineBookingFacebookViewModel
	) = super.MainContent(viewModelSupplier)

	@Composable
	override fun MainContent(model: OnlineBookingFacebookViewModel) {
		// Each flow is collected with lifecycle awareness, so collection pauses while the activity
		// is below the started state and the screen recomposes on each new value.
		val boxParams by model.boxParams.collectAsStateWithLifecycle()
		val descriptionVisible by model.descriptionVisible.collectAsStateWithLifecycle()
		val connectButtonVisible by model.connectButtonVisible.collectAsStateWithLifecycle()
		val disconnectButtonVisible by model.disconnectButtonVisible.collectAsStateWithLifecycle()
		val manageButtonVisible by model.manageButtonVisible.collectAsStateWithLifecycle()
		// Holds the button column's height in pixels. It starts at 0 until the first layout pass
		// and is remembered so it survives recomposition.
		var fabBottomMargin by remember { mutableIntStateOf(0) }
		// Screen content
		Column(
			modifier = getDefaultRootModifier(QuameraTheme.colors.backgroundTertiary),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start
		) {
			Header(HeaderParams.createSimple(
				title = stringResource(id = R.string.facebook),
				back = ClickableItem.Show(this@OnlineBookingFacebookActivity::backPressed)
			))
			Column(
				modifier = Modifier
					.padding(horizontal = 16.dp),
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.Start
			) {
				// When the view model gives null box params, no box is drawn.
				boxParams?.let {
					OnlineBookingBox(params = it)
				}
				if (descriptionVisible) {
					Text(
						modifier = Modifier
							.padding(vertical = 32.dp),
						text = stringResource(id = R.string.online_booking_facebook_button_description),
						color = QuameraTheme.colors.contentSecondary,
						textAlign = TextAlign.Center,
						style = QuameraTheme.typography.paragraphM
					)
				}
				// The weighted spacer takes all leftover height, which pushes the button column to
				// the bottom of the screen.
				Spacer(modifier = Modifier.weight(1f))
				Column(
					modifier = Modifier
						.onGloballyPositioned {
							// This modifier comes before the padding in the chain, so the reported
							// height includes the 16dp top padding and each visible button's 12dp
							// bottom padding. With no buttons visible, it is just the top padding.
							fabBottomMargin = it.size.height
						}
						.padding(top = 16.dp),
					verticalArrangement = Arrangement.Top,
					horizontalAlignment = Alignment.Start
				) {
					// The buttons always appear in this fixed order: connect, manage, then
					// disconnect. The view model decides which of them are visible.
					if (connectButtonVisible) {
						ActionButton(
							modifier = Modifier
								.padding(bottom = 12.dp),
							params = ActionButtonParams.createBrandButton(
								brandTheme = ActionButtonParams.BrandTheme.FACEBOOK_COLOR,
								text = stringResource(id = R.string.online_booking_facebook_connect),
								onClick = model::onConnectClicked
							)
						)
					}
					if (manageButtonVisible) {
						SecondaryButton(
							modifier = Modifier
								.padding(bottom = 12.dp),
							text = stringResource(id = R.string.online_booking_facebook_manage),
							onClick = model::onManageClicked
						)
					}
					if (disconnectButtonVisible) {
						SecondaryButton(
							modifier = Modifier
								.padding(bottom = 12.dp),
							text = stringResource(id = R.string.online_booking_facebook_disconnect),
							color = ActionButtonParams.SecondaryColor.Cancel,
							onClick = model::onDisconnectClicked
						)
					}
				}
			}
		}
		// Keyed on the height, this effect reruns only when the measured height changes, not on
		// every recomposition.
		LaunchedEffect(fabBottomMargin) {
			setSupportFABBottomMargin(fabBottomMargin)
		}
	}

	/**
	 * Always true, so the support button shows on this screen, lifted by the margin measured
	 * above.
	 */
	override fun shouldShowSupportFAB() = true

}
