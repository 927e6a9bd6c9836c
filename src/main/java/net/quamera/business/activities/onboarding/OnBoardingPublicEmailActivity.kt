/*
 * Builds an onboarding screen that shows the owner's email as a read-only field and lets the user
 * edit a separate public email before continuing. Three flows from the view model are collected as
 * Compose state, so each new value recomposes the fields. Typed text is sent back to the view
 * model through onPublicEmailChanged. The continue button calls onContinueClicked, and the
 * header's back icon calls backPressed.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.onboarding.OnBoardingPublicEmailViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.progress.ProgressBarParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

class OnBoardingPublicEmailActivity : BaseComposeViewModelActivity<OnBoardingPublicEmailViewModel>() {

	@Composable
	override fun MainContent(
		@PreviewParameter(OnBoardingPublicEmailPreviewProvider::class) viewModelSupplier: @Composable () -> OnBoardingPublicEmailViewModel
	) {
		// Delegates unchanged to the base implementation. The override only adds the
		// PreviewParameter annotation, so previews get view models from
		// OnBoardingPublicEmailPreviewProvider.
		super.MainContent(viewModelSupplier)
	}

	@Composable
	override fun MainContent(viewModel: OnBoardingPublicEmailViewModel) {
		// collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and
		// the state keeps its last value while collection is paused.
		val ownerEmail = viewModel.ownerEmail.collectAsStateWithLifecycle()
		val publicEmail = viewModel.publicEmail.collectAsStateWithLifecycle()
		val publicEmailValidationState = viewModel.publicEmailValidationState.collectAsStateWithLifecycle()

		Column(
			modifier = getDefaultRootModifier(),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start,
		) {
			Header(
				params = HeaderParams.createComplex(
					title = stringResource(R.string.business_details_public_email),
					description = stringResource(R.string.business_details_public_email_change_description),
					progressBarParams = ProgressBarParams(0.25f),
					leftIcon = ClickableContent(
						content = IconParams(
							iconId = R.drawable.control_back,
							iconTint = QuameraColor.ContentPrimary
						),
						onClick = ::backPressed
					),
				),
			)

			// The weight gives this inner column all leftover vertical space, which pushes the
			// continue button to the bottom of the root column.
			Column(
				modifier = Modifier.weight(1f),
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.Start,
			) {
				// Read-only: the field is disabled and its change callback ignores input.
				TextFieldBasic(
					params = TextFieldBaseParams(
						value = ownerEmail.value,
						label = stringResource(R.string.business_details_owner_email),
						enabled = false,
						onValueChange = {},
					),
					modifier = Modifier.padding(horizontal = 16.dp).padding(top = 8.dp),
				)

				// A controlled field: it displays publicEmail, so typed text appears only once the
				// view model emits it back. KeyboardType.Email changes only the on-screen keyboard
				// and does not validate input.
				TextFieldBasic(
					params = TextFieldBaseParams(
						value = publicEmail.value,
						label = stringResource(R.string.business_details_public_email),
						validationState = publicEmailValidationState.value,
						keyboardOptions = KeyboardOptions(
							keyboardType = KeyboardType.Email,
						),
						onValueChange = {
							viewModel.onPublicEmailChanged(it)
						}
					),
					modifier = Modifier.padding(horizontal = 16.dp).padding(top = 8.dp),
				)
			}

			// This screen does not gate the button on publicEmailValidationState; every tap goes
			// straight to onContinueClicked.
			PrimaryButton(
				text = stringResource(R.string.continue_label),
				modifier = Modifier.padding(horizontal = 16.dp).padding(top = 16.dp, bottom = 12.dp),
				onClick = viewModel::onContinueClicked,
			)
		}
	}

}
