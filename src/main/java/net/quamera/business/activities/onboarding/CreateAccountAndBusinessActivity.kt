/*
 * Renders the first onboarding form, about the user and the business. MainContent collects every
 * field value, validation error and flag the view model exposes and passes them all to the
 * CreateAccountAndBusinessItems list builder. It wires the header's back icon to backPressed and
 * the bottom button to onContinueClicked. Each value is collected with the lifecycle, so the
 * screen recomposes whenever the view model publishes a new value and stops collecting while the
 * activity is below the started state. The header's progress bar is fixed at a quarter, as on the
 * password and category screens.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.onboarding.CreateAccountAndBusinessViewModel
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.progress.ProgressBarParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

class CreateAccountAndBusinessActivity : BaseComposeViewModelActivity<CreateAccountAndBusinessViewModel>() {

    /**
     * Forwards the supplier to the base class unchanged. The override exists to attach a
     * PreviewParameter annotation naming this screen's provider class, from which Compose preview
     * tooling can draw view model suppliers.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(CreateAccountAndBusinessPreviewProvider::class) viewModelSupplier: @Composable () -> CreateAccountAndBusinessViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: CreateAccountAndBusinessViewModel) {
        // Each delegated value below reads the current value of a view model flow. Reading it here
        // subscribes this composable, so a change to any one of them recomposes the whole form.
        val businessName by viewModel.businessName.collectAsStateWithLifecycle()
        val businessNameError by viewModel.businessNameError.collectAsStateWithLifecycle()
        // Both a single full name and a separate first and last name are collected. All of them,
        // with the KYC experiment flag, are handed to the item builder whatever the flag's value.
        val fullName by viewModel.name.collectAsStateWithLifecycle()
        val fullNameError by viewModel.nameError.collectAsStateWithLifecycle()
        val firstName by viewModel.firstName.collectAsStateWithLifecycle()
        val firstNameError by viewModel.firstNameError.collectAsStateWithLifecycle()
        val lastName by viewModel.lastName.collectAsStateWithLifecycle()
        val lastNameError by viewModel.lastNameError.collectAsStateWithLifecycle()
        val phonePrefix by viewModel.phonePrefix.collectAsStateWithLifecycle()
        val phone by viewModel.phone.collectAsStateWithLifecycle()
        val phoneError by viewModel.phoneError.collectAsStateWithLifecycle()
        val referralParams by viewModel.referralParams.collectAsStateWithLifecycle()
        val agreementsParams by viewModel.agreementsParams.collectAsStateWithLifecycle()
        val continueEnabled by viewModel.continueEnabled.collectAsStateWithLifecycle()
        val isKycExperimentEnabled by viewModel.isKycExperimentEnabled.collectAsStateWithLifecycle()

        Column(modifier = getDefaultRootModifier()) {
            Header(
                params = HeaderParams.createComplex(
                    title = stringResource(id = R.string.about_you),
                    description = stringResource(id = R.string.onboarding_about_you_description),
                    leftIcon = ClickableContent(
                        content = IconParams(
                            iconId = R.drawable.control_back,
                            iconTint = QuameraColor.ContentPrimary
                        ),
                        onClick = { backPressed() }
                    ),
                    progressBarParams = ProgressBarParams(progress = 0.25f)
                ),
                modifier = Modifier.testTag(EspressoTestTags.HEADER)
            )
            // weight(1f) gives the list all the height left between header and button, so Continue
            // stays at the bottom while the fields scroll. The view model and fifteen values go to
            // CreateAccountAndBusinessItems by position, so their order must match its parameter
            // list. The flag sits right after the business name error, and the split name fields
            // come before the full name.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .testTag(EspressoTestTags.ITEMS),
                content = CreateAccountAndBusinessItems(
                    viewModel,
                    businessName,
                    businessNameError,
                    isKycExperimentEnabled,
                    firstName,
                    firstNameError,
                    lastName,
                    lastNameError,
                    fullName,
                    fullNameError,
                    phonePrefix,
                    phone,
                    phoneError,
                    referralParams,
                    agreementsParams
                )
            )
            // Enabled only while continueEnabled is true. The click is a bound reference, so
            // whatever Continue does happens in onContinueClicked.
            PrimaryButton(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp, bottom = 12.dp)
                    .testTag(EspressoTestTags.CONTINUE),
                text = stringResource(id = R.string.continue_label),
                enabled = continueEnabled,
                onClick = viewModel::onContinueClicked
            )
        }
    }

    /**
     * Tag strings for UI tests. HEADER, ITEMS and CONTINUE are attached in this file, and changing
     * any value breaks tests that look a node up by that string.
     */
    object EspressoTestTags {
        const val HEADER = "create_account_and_business_header"
        const val ITEMS = "create_account_and_business_items"
        const val BUSINESS_NAME = "create_account_and_business_business_name"
        const val NAME = "create_account_and_business_name"
        const val PHONE = "create_account_and_business_phone"
        const val REFERRAL = "create_account_and_business_referral"
        const val AGREEMENT = "create_account_and_business_agreement"
        const val CONTINUE = "create_account_and_business_continue"
    }
}

/**
 * Three identical setups, each starting the view model with a default EntryDataObject. Being
 * composable extension lambdas, they run inside a composition with the view model as receiver.
 */
private val createAccountStartA: @Composable CreateAccountAndBusinessViewModel.() -> Unit =
    { start(CreateAccountAndBusinessViewModel.EntryDataObject()) }

private val createAccountStartB: @Composable CreateAccountAndBusinessViewModel.() -> Unit =
    { start(CreateAccountAndBusinessViewModel.EntryDataObject()) }

private val createAccountStartC: @Composable CreateAccountAndBusinessViewModel.() -> Unit =
    { start(CreateAccountAndBusinessViewModel.EntryDataObject()) }
