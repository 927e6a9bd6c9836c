/*
 * Renders an account deletion screen in Compose from a view model's observed state. The activity
 * collects that state and shows either a centred loader or a content layout. In the content case,
 * flags and resource ids on ContentState decide whether the header, note, Google Play warning and
 * cancel button appear. Back, the subscription info link, the main button and cancel are all
 * forwarded to the view model. The main button also passes the content state it was drawn from.
 * The layout stacks an optional header, a weighted scrolling middle and a bottom button column.
 */
package net.quamera.business.activities.accountdeletion

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.accountdeletion.AccountDeletionViewModel
import net.quamera.common.ui.Loader
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.CircleModalIcon
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.drawTopLine
import net.quamera.shared.resources.text.asString

/**
 * Binds the generic base activity to AccountDeletionViewModel, so both MainContent overloads work
 * with that view model type.
 */
class AccountDeletionActivity : BaseComposeViewModelActivity<AccountDeletionViewModel>() {

	/**
	 * Overridden only to attach AccountDeletionWarningPreviewProvider as a preview parameter;
	 * behaviour is delegated straight to the base implementation.
	 */
	@Composable
	override fun MainContent(@PreviewParameter(AccountDeletionWarningPreviewProvider::class) viewModelSupplier: @Composable () -> AccountDeletionViewModel) {
		super.MainContent(viewModelSupplier)
	}

	@Composable
	override fun MainContent(
		viewModel: AccountDeletionViewModel
	) {
		// Collection pauses when the lifecycle drops below STARTED, and each new emission
		// recomposes this function.
		val state by viewModel.state.collectAsStateWithLifecycle()

		// Because state is a delegated property, Kotlin cannot smart-cast it, so the ContentState
		// branch casts it explicitly before run.
		when (state) {
			is AccountDeletionViewModel.State.Loading -> Box(
				modifier = Modifier.fillMaxSize(),
				contentAlignment = Alignment.TopStart
			) { Loader(modifier = Modifier.align(Alignment.Center).size(32.dp)) }

			is AccountDeletionViewModel.State.ContentState -> (state as AccountDeletionViewModel.State.ContentState).run {
				// Inside run, showBackArrow, titleId and the other unqualified flags and ids are
				// read from the cast ContentState.
				Column(
					modifier = getDefaultRootModifier(),
					verticalArrangement = Arrangement.Top,
					horizontalAlignment = Alignment.Start
				) {
					if (showBackArrow) {
						Header(
							HeaderParams.createSimple(
								null,
								back = ClickableItem.Show(viewModel::backPressed)
							)
						)
					}
					// weight(1f) gives this column all height the header and bottom buttons leave
					// free, which keeps the buttons pinned to the bottom while long text scrolls
					// here.
					Column(
						modifier = Modifier
							.weight(1f)
							.verticalScroll(rememberScrollState())
							.padding(horizontal = 16.dp),
						verticalArrangement = Arrangement.Center,
						horizontalAlignment = Alignment.CenterHorizontally,
					) {
						CircleModalIcon(
							params = CircleModalIconParams(
								content = CircleModalIconParams.Content.Icon(iconId = R.drawable.misc_trash),
								type = CircleModalIconParams.Type.Negative
							),
							modifier = Modifier.padding(bottom = 32.dp)
						)
						Text(
							text = stringResource(id = titleId),
							modifier = Modifier
								.fillMaxWidth(),
							color = QuameraTheme.colors.contentPrimary,
							textAlign = TextAlign.Center,
							style = QuameraTheme.typography.headingM
						)
						// Text marked bold in the description is drawn in the primary colour and
						// label style; the rest uses the secondary colour and paragraph style.
						SpannedText(
							params = SpannedTextParams(
								text = descriptionTextResource.asString(),
								textProperties = SpannedTextParams.TextProperties(
									color = QuameraColor.ContentSecondary,
									textStyle = QuameraTextStyle.ParagraphM,
								),
								boldTextProperties = SpannedTextParams.TextProperties(
									color = QuameraColor.ContentPrimary,
									textStyle = QuameraTextStyle.LabelM
								),
								textAlign = TextAlign.Center
							),
							modifier = Modifier
								.padding(top = 16.dp)
								.fillMaxWidth(),
						)
						// The note is a fixed string; only its visibility depends on the state.
						if (showNoteText) {
							Text(
								text = stringResource(id = R.string.account_account_deletion_delete_account_description_note),
								modifier = Modifier
									.padding(top = 16.dp)
									.fillMaxWidth(),
								color = QuameraTheme.colors.contentSecondary,
								textAlign = TextAlign.Center,
								style = QuameraTheme.typography.paragraphM
							)
						}
					}
					Column(
						modifier = Modifier
							.padding(horizontal = 16.dp)
							.padding(bottom = 24.dp),
						verticalArrangement = Arrangement.spacedBy(8.dp),
						horizontalAlignment = Alignment.Start
					) {
						// The warning row has a top divider line and its own vertical padding,
						// which set it apart from the buttons below.
						if (isGooglePlayWarningVisible) {
							Row(
								modifier = Modifier
									.drawTopLine(color = QuameraTheme.colors.borderPrimary)
									.padding(top = 24.dp, bottom = 32.dp),
								horizontalArrangement = Arrangement.spacedBy(8.dp),
								verticalAlignment = Alignment.Top
							) {
								// Color.Unspecified leaves the brand icon's own colours untinted.
								// The null contentDescription keeps it out of accessibility
								// readouts, because the text beside it carries the meaning.
								Icon(
									painter = painterResource(id = R.drawable.brands_google_play),
									contentDescription = null,
									modifier = Modifier.size(24.dp),
									tint = Color.Unspecified
								)
								// Only the clickable span of this text calls
								// onSubscriptionInfoTagClicked; the rest of the text is not
								// clickable.
								SpannedText(
									params = SpannedTextParams(
										text = stringResource(id = R.string.account_account_deletion_subscription_google_play_detail),
										textProperties = SpannedTextParams.TextProperties(
											color = QuameraColor.ContentSecondary,
											textStyle = QuameraTextStyle.ParagraphM
										),
										clickableTextProperties = SpannedTextParams.ClickableTextProperties(
											SpannedTextParams.TextProperties(
												color = QuameraColor.ContentPrimary,
												textStyle = QuameraTextStyle.LabelM
											),
											onClick = { viewModel.onSubscriptionInfoTagClicked() },
										),
										textAlign = TextAlign.Left
									)
								)
							}
						}
						// this@run is the ContentState captured when this branch was composed, so
						// the view model receives the state this button was drawn from rather than
						// reading the flow again.
						PrimaryButton(
							text = stringResource(id = mainButtonTextId),
							onClick = {
								viewModel.onMainButtonClicked(state = this@run)
							}
						)
						// Without showCancelButton, the primary button is the only action in the
						// bottom column.
						if (showCancelButton) {
							SecondaryButton(
								text = stringResource(id = R.string.common_button_cancel),
								onClick = viewModel::onCancelButtonClicked
							)
						}
					}
				}
			}
		}
	}
}
