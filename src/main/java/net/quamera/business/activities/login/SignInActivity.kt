/*
 * Shows the sign-in screen as a Compose layout and sends every user action to SignInViewModel. The
 * activity reads the email text, the email error, the flags and the visibility switches from the
 * view model on each recomposition. The terms visibility is collected from a flow and is only
 * observed while the lifecycle is active. Buttons and fields pass method references, so the view
 * model decides what each click or keystroke does. Every interactive element carries a tag from
 * EspressoTestTags so UI tests can find it.
 */
package net.quamera.business.activities.login

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import kotlinx.coroutines.CoroutineScope

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.login.SignInViewModel
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.separator.SeparatorParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams

/**
 * The generic argument ties the base activity to SignInViewModel; getDefaultRootModifier and
 * backPressed used below come from that base.
 */
class SignInActivity : BaseComposeViewModelActivity<SignInViewModel>() {

    /**
     * The PreviewParameter annotation lets a Compose preview supply the view model through
     * SignInPreviewProvider instead of a live instance.
     */
    @Composable
    override fun MainContent(@PreviewParameter(SignInPreviewProvider::class) viewModelSupplier: @Composable () -> SignInViewModel) {
        // Passes the supplier to the base implementation unchanged, so this override adds only the
        // preview annotation.
        super.MainContent(viewModelSupplier)
    }

    /**
     * This overload receives the resolved view model and builds the whole layout from its state.
     */
    @Composable
    override fun MainContent(
        viewModel: SignInViewModel,
    ) {
        // collectAsStateWithLifecycle turns the flow into Compose state, so a new value recomposes
        // only the parts that read this flag.
        val isTermsAndConditionsVisible by viewModel.isTermsAndConditionsAndPrivacyPolicyTextVisible.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier(),
        ) {
            // The back arrow calls backPressed through a function reference, so the header needs
            // no lambda of its own.
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(R.string.onboarding_btn_sign_in),
                    back = ClickableItem.Show(::backPressed),
                ),
                modifier = Modifier.testTag(EspressoTestTags.HEADER),
            )
            // remember keeps the same FocusRequester across recompositions; a new one each time
            // would not be the one attached to the field.
            val focusRequester = remember { FocusRequester() }
            // The effect is keyed on the remembered requester, so it runs once when the screen
            // enters composition and not on every recomposition. Effects run after the layout is
            // applied, so the focusRequester modifier below is already attached when focus is
            // requested.
            LaunchedEffect(key1 = focusRequester, block = {
                focusRequester.requestFocus()
            })
            // The field shows viewModel.email and reports each edit through onEmailChanged. A
            // non-null emailError becomes an error validation state through forError.
            TextFieldBasic(
                params = TextFieldBaseParams(
                    value = viewModel.email,
                    label = stringResource(R.string.email_address),
                    validationState = FormLayoutParams.ValidationState.forError(viewModel.emailError),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Email,
                    ),
                    onValueChange = viewModel::onEmailChanged,
                ),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .focusRequester(focusRequester)
                    .onFocusChanged(SignInEmailFocusChangedAction(viewModel))
                    .testTag(EspressoTestTags.EMAIL)
            )

            // Clicking always calls onEmailClicked; nothing here disables the button when the
            // email is empty or invalid.
            PrimaryButton(
                content = ActionButtonParams.Content.TextWithIconLeft(
                    text = stringResource(R.string.business_cration_step1_sign_up_with_email),
                    icon = IconParams(
                        iconId = R.drawable.misc_message,
                        iconTint = QuameraColor.ContentWhite,
                    ),
                ),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .testTag(EspressoTestTags.EMAIL_LOGIN),
                onClick = viewModel::onEmailClicked,
            )

            // The separator and both brand buttons are shown or hidden together by this one flag.
            if (viewModel.otherSignInMethodsVisible) {
                Separator(
                    modifier = Modifier.padding(16.dp),
                    params = SeparatorParams(
                        text = stringResource(R.string.or),
                    ),
                )

                ActionButton(
                    params = ActionButtonParams.createBrandButton(
                        brandTheme = ActionButtonParams.BrandTheme.GOOGLE_WHITE,
                        text = stringResource(R.string.business_cration_step1_sign_up_with_google),
                        onClick = viewModel::onGoogleClicked,
                    ),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .testTag(EspressoTestTags.GOOGLE_LOGIN),
                )

                // The extra top padding is the only space between the Google and Facebook buttons,
                // because the Column sets no spacing.
                ActionButton(
                    params = ActionButtonParams.createBrandButton(
                        brandTheme = ActionButtonParams.BrandTheme.FACEBOOK_WHITE,
                        text = stringResource(R.string.business_cration_step1_sign_up_with_facebook),
                        onClick = viewModel::onFacebookClicked,
                    ),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 16.dp)
                        .testTag(EspressoTestTags.FACEBOOK_LOGIN),
                )
            }
            // Inside the Column, weight(1f) takes all leftover height, which pushes the language
            // and country row and the terms text to the bottom.
            Spacer(modifier = Modifier.weight(1f))

            // The row is centred on its own, and spacedBy puts a 16 dp gap between the two
            // buttons.
            Row(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // An Unspecified tint draws the flag drawable in its own colours rather than a
                // single colour.
                SecondaryButton(
                    content = ActionButtonParams.Content.TextWithIconLeft(
                        text = stringResource(R.string.select_language),
                        icon = IconParams(
                            iconId = viewModel.languageFlag,
                            iconTint = QuameraColor.Unspecified,
                        ),
                    ),
                    modifier = Modifier.testTag(EspressoTestTags.LANGUAGE),
                    size = ActionButtonParams.Size.Medium,
                    onClick = viewModel::onLanguageClicked,
                )

                // Without a country flag the button falls back to plain text
                val countryContent: ActionButtonParams.Content = viewModel.countryFlag?.let {
                    ActionButtonParams.Content.TextWithIconLeft(
                        text = stringResource(R.string.country),
                        icon = IconParams(
                            iconId = it,
                            iconTint = QuameraColor.Unspecified,
                        ),
                    )
                } ?: ActionButtonParams.Content.Text(
                    stringResource(R.string.country)
                )
                // The Row is as tall as its tallest child, so this 12 dp bottom padding also sets
                // the gap above the terms text.
                SecondaryButton(
                    content = countryContent,
                    modifier = Modifier
                        .testTag(EspressoTestTags.COUNTRY)
                        .padding(bottom = 12.dp),
                    size = ActionButtonParams.Size.Medium,
                    onClick = viewModel::onCountryClicked,
                )
            }
            // When the collected value is false, the terms text is left out entirely and takes no
            // space.
            if (isTermsAndConditionsVisible) {
                // The clickable part of the text calls onTermsTagClicked, and its primary colour
                // sets it apart from the secondary colour of the rest.
                SpannedText(
                    params = SpannedTextParams(
                        text = stringResource(R.string.login_with_signup_signup_terms_and_privacy_policy),
                        textProperties = SpannedTextParams.TextProperties(
                            color = QuameraColor.ContentSecondary,
                            textStyle = QuameraTextStyle.ParagraphS
                        ),
                        clickableTextProperties = SpannedTextParams.ClickableTextProperties(
                            textProperties = SpannedTextParams.TextProperties(
                                color = QuameraColor.ContentPrimary,
                                textStyle = QuameraTextStyle.ParagraphS
                            ),
                            onClick = viewModel::onTermsTagClicked
                        ),
                    ),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 12.dp, bottom = 24.dp),
                )
            }
        }
    }

    /**
     * Each value is passed to Modifier.testTag on one element of this screen, and UI tests look
     * nodes up by these strings. Renaming one breaks any test that uses it, and two equal values
     * would match two nodes.
     */
    object EspressoTestTags {

        const val HEADER = "sign_in_header"
        const val EMAIL = "sign_in_email"
        const val EMAIL_LOGIN = "sign_in_email_login"
        const val GOOGLE_LOGIN = "sign_in_google_login"
        const val FACEBOOK_LOGIN = "sign_in_facebook_login"
        const val LANGUAGE = "sign_in_language"
        const val COUNTRY = "sign_in_country"
    }
}
