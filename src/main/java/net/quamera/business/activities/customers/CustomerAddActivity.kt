/*
 * Renders the screen for adding a customer. It reads each piece of form state from
 * CustomerAddViewModel as lifecycle-aware state and sends edits and clicks back through the view
 * model's callbacks. The layout has a header, then a scrollable column of fields, then a bottom
 * column of buttons that stays outside the scroll. Most fields appear only while their params
 * value is non-null, so the view model decides which sections are shown. Two view model channels
 * drive one-shot effects: scrolling to the top or bottom, and focusing the phone field.
 */
package net.quamera.business.activities.customers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.customers.CustomerAddViewModel
import net.quamera.common.ui.Subheader
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.forms.Dropdown
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.forms.TextFieldPhoneNumber
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.utils.ClickableItem

/**
 * Supplies the screen content to BaseComposeViewModelActivity by overriding both MainContent
 * variants, one taking a view model supplier and one taking the view model itself.
 */
class CustomerAddActivity : BaseComposeViewModelActivity<CustomerAddViewModel>() {

	@Composable
	override fun MainContent(
		@PreviewParameter(CustomerAddPreviewProvider::class) viewModelSupplier: @Composable () -> CustomerAddViewModel
	) {
		super.MainContent(viewModelSupplier)
	}

	@Composable
	override fun MainContent(viewModel: CustomerAddViewModel) {
		// collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, and
		// it recomposes this function whenever a read .value changes.
		val phoneParams = viewModel.phoneParams.collectAsStateWithLifecycle()
		val firstName = viewModel.firstName.collectAsStateWithLifecycle()
		val lastName = viewModel.lastName.collectAsStateWithLifecycle()
		// Unlike the first name field, whose action is fixed to Next, the keyboard action for the
		// last name field is chosen by the view model.
		val lastNameImeAction = viewModel.lastNameImeAction.collectAsStateWithLifecycle()
		val showMoreDetailsSwitchParams = viewModel.showMoreDetailsSwitchParams.collectAsStateWithLifecycle()
		val emailParams = viewModel.emailParams.collectAsStateWithLifecycle()
		val birthdayParams = viewModel.birthdayParams.collectAsStateWithLifecycle()
		val allergensParams = viewModel.allergensParams.collectAsStateWithLifecycle()
		val internalNoteParams = viewModel.internalNoteParams.collectAsStateWithLifecycle()
		val taxIdParams = viewModel.taxIdParams.collectAsStateWithLifecycle()
		val addressParams = viewModel.addressParams.collectAsStateWithLifecycle()
		val privacyAgreementsParams = viewModel.privacyAgreementsParams.collectAsStateWithLifecycle()
		val addAndInviteParams = viewModel.addAndInviteParams.collectAsStateWithLifecycle()
		val addType = viewModel.addType.collectAsStateWithLifecycle()

		Column(
			modifier = getDefaultRootModifier()
		) {
			Header(
				params = HeaderParams.createSimple(
					title = stringResource(R.string.customers_cards_add),
					back = ClickableItem.Show(::backPressed)
				),
				modifier = Modifier.testTag(EspressoTestTags.HEADER)
			)
			// Created in the outer column so that the scroll effect below and the inner
			// verticalScroll share one ScrollState.
			val scrollState = rememberScrollState()
			// Keyed on Unit, so the effect starts once when composed. collectLatest cancels a
			// running scroll animation if a new request arrives. awaitFrame lets the next frame
			// lay out any fields shown by the same change, so maxValue includes them before
			// scrolling.
			LaunchedEffect(Unit) {
				viewModel.scrollToChannel.receiveAsFlow().collectLatest { scrollTo ->
					awaitFrame()
					// TOP maps to offset 0, and any other direction maps to the current maxValue,
					// which is the bottom of the content.
					scrollState.animateScrollTo(
						if (scrollTo == CustomerAddViewModel.ScrollDirection.TOP) 0 else scrollState.maxValue
					)
				}
			}
			// weight(1f) makes the scrollable column fill the height left between the header and
			// the buttons, so the buttons stay in view.
			Column(
				modifier = Modifier
					.verticalScroll(scrollState)
					.weight(1f)
					.testTag(EspressoTestTags.COLUMN)
			) {
				// remember keeps the same FocusRequester across recompositions, so the effect
				// keyed on it is not restarted.
				val focusRequester = remember { FocusRequester() }
				// receive suspends until the view model sends one focus request. After that
				// request the coroutine completes, so later sends are not consumed by this effect.
				LaunchedEffect(focusRequester) {
					viewModel.requestFocusPhoneChannel.receive()
					// wait one frame before requesting focus on the phone field
					awaitFrame()
					// The requester is attached only to the phone field below, which is composed
					// only while phoneParams is non-null.
					focusRequester.requestFocus()
				}
				// A null value hides the phone field entirely.
				phoneParams.value?.let { phoneParams ->
					TextFieldPhoneNumber(
						params = phoneParams,
						modifier = Modifier
							.padding(horizontal = 16.dp)
							.focusRequester(focusRequester)
							.testTag(EspressoTestTags.PHONE)
					)
				}
				// Always shown. The text is owned by the view model, and each keystroke goes to
				// onFirstNameChanged, which produces the next firstName value.
				TextFieldBasic(
					params = TextFieldBaseParams(
						value = firstName.value,
						label = stringResource(R.string.first_name),
						keyboardOptions = KeyboardOptions(
							capitalization = KeyboardCapitalization.Words,
							imeAction = ImeAction.Next
						),
						onValueChange = viewModel::onFirstNameChanged
					),
					modifier = Modifier
						.padding(horizontal = 16.dp)
						.testTag(EspressoTestTags.FIRST_NAME)
				)
				TextFieldBasic(
					params = TextFieldBaseParams(
						value = lastName.value,
						label = stringResource(R.string.last_name),
						keyboardOptions = KeyboardOptions(
							capitalization = KeyboardCapitalization.Words,
							imeAction = lastNameImeAction.value
						),
						onValueChange = viewModel::onLastNameChanged
					),
					modifier = Modifier
						.padding(horizontal = 16.dp)
						.testTag(EspressoTestTags.LAST_NAME)
				)
				// When non-null, a Subheader is shown with those params. Each field from email to
				// privacy agreements below then appears only if its own params value is non-null.
				showMoreDetailsSwitchParams.value?.let { showLessDetailsParams ->
					Subheader(
						params = showLessDetailsParams,
						modifier = Modifier
							.padding(bottom = 8.dp)
							.testTag(EspressoTestTags.SHOW_MORE_LESS_DETAILS_SWITCH)
					)
				}
				// The email, allergens, internal note and tax ID fields take complete
				// TextFieldBaseParams from the view model, which include value, label and change
				// handling. Birthday uses a Dropdown instead.
				emailParams.value?.let { emailParams ->
					TextFieldBasic(
						params = emailParams,
						modifier = Modifier
							.padding(horizontal = 16.dp)
							.testTag(EspressoTestTags.EMAIL)
					)
				}
				birthdayParams.value?.let { birthdayParams ->
					Dropdown(
						params = birthdayParams,
						modifier = Modifier
							.padding(horizontal = 16.dp)
							.testTag(EspressoTestTags.BIRTHDAY)
					)
				}
				allergensParams.value?.let { allergensParams ->
					TextFieldBasic(
						params = allergensParams,
						modifier = Modifier
							.padding(horizontal = 16.dp)
							.testTag(EspressoTestTags.ALLERGENS)
					)
				}
				internalNoteParams.value?.let { internalNoteParams ->
					TextFieldBasic(
						params = internalNoteParams,
						modifier = Modifier
							.padding(horizontal = 16.dp)
							.testTag(EspressoTestTags.INTERNAL_NOTE)
					)
				}
				taxIdParams.value?.let { taxIdParams ->
					TextFieldBasic(
						params = taxIdParams,
						modifier = Modifier
							.padding(horizontal = 16.dp)
							.testTag(EspressoTestTags.TAX_ID)
					)
				}
				// Address and privacy agreements are rendered as listing rows rather than text
				// inputs. Their behaviour comes entirely from the params.
				addressParams.value?.let { addressParams ->
					ListingBasicOption(
						params = addressParams,
						modifier = Modifier
							.padding(horizontal = 16.dp)
							.testTag(EspressoTestTags.ADDRESS)
					)
				}
				privacyAgreementsParams.value?.let { privacyAgreementsParams ->
					ListingBasicOption(
						params = privacyAgreementsParams,
						modifier = Modifier
							.padding(horizontal = 16.dp)
							.testTag(EspressoTestTags.PRIVACY_AGREEMENTS)
					)
				}
			}
			// Lies outside the scrolling column, so these buttons are visible whatever the scroll
			// position. The buttons are spaced 12dp apart.
			Column(
				modifier = Modifier.padding(vertical = 12.dp),
				verticalArrangement = Arrangement.spacedBy(12.dp),
				horizontalAlignment = Alignment.Start
			) {
				// The add-and-invite button is optional and is shown only when the view model
				// provides its params.
				addAndInviteParams.value?.let { addAndInviteParams ->
					ActionButton(
						params = addAndInviteParams,
						modifier = Modifier
							.padding(horizontal = 16.dp)
							.testTag(EspressoTestTags.ADD_AND_INVITE)
					)
				}
				// The Add button is always present, and only its type varies with addType.
				// remember(viewModel) keeps one onClick reference across recompositions and yields
				// a new one only if the view model instance changes.
				ActionButton(
					modifier = Modifier
						.padding(horizontal = 16.dp)
						.testTag(EspressoTestTags.ADD),
					params = ActionButtonParams(
						content = ActionButtonParams.Content.Text(text = stringResource(R.string.add)),
						type = addType.value,
						size = ActionButtonParams.Size.Large,
						onClick = remember(viewModel) { viewModel::onAddClicked }
					)
				)
			}
		}
	}

	/**
	 * Stable identifiers attached through testTag, so UI tests can find each element. The values
	 * are plain strings and are compared by text.
	 */
	object EspressoTestTags {
		const val HEADER = "customer_add_header"
		const val COLUMN = "customer_add_column"
		const val PHONE = "customer_add_phone"
		const val FIRST_NAME = "customer_add_first_name"
		const val LAST_NAME = "customer_add_last_name"
		const val SHOW_MORE_LESS_DETAILS_SWITCH = "customer_add_show_more_less_details_switch"
		const val EMAIL = "customer_add_email"
		const val BIRTHDAY = "customer_add_birthday"
		const val ALLERGENS = "customer_add_allergens"
		const val INTERNAL_NOTE = "customer_add_internal_note"
		const val TAX_ID = "customer_add_tax_id"
		const val ADDRESS = "customer_add_address"
		const val PRIVACY_AGREEMENTS = "privacy_agreements"
		const val ADD_AND_INVITE = "customer_add_add_and_invite"
		const val ADD = "customer_add_add"
	}
}
