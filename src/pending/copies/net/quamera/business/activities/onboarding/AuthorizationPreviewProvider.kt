/*
 * Builds Compose-style preview states for the login or sign-up view model, each backed by mocked
 * requests, cache and utilities instead of live services. The overriding method lists eight screen
 * states, and each one calls the private helper with only the settings that differ from its
 * defaults. The helper sets up the mocked account-exists and login responses, a mocked API country
 * and an email validator. It then starts the view model on the chosen tab and only afterwards
 * replays the given user actions.
 */
package net.quamera.business.activities.onboarding

import androidx.core.util.PatternsCompat
import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.base.mocks.onboarding.LoginOrSignUpMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockUtilsResolver
import net.quamera.business.mvvm.onboarding.LoginOrSignUpViewModel

private class AuthorizationPreviewProvider : QuameraPreviewProvider<LoginOrSignUpViewModel>() {
    /**
     * Wrapping the body in with(factory) makes the factory the receiver, so the extension helper
     * below can be called without naming it.
     */
    override fun provideValues(
        factory: MockedViewModelSupplierFactory<LoginOrSignUpViewModel>,
    ) = with(factory) {
        // The order is four login-tab states followed by four sign-up-tab states; for example, the
        // fourth state fills valid credentials but mocks an ACCOUNT_ERROR login response.
        sequenceOf(
            setScreenState(),
            setScreenState(
                isTermsAndConditionsAndPrivacyPolicyTextVisible = false,
                initBlock = {
                    it.onEmailChanged("conversion@mail.example")
                    it.onPasswordChanged("Test123!")
                    it.onEmailClicked()
                }
            ),
            setScreenState(
                initBlock = {
                    it.onEmailClicked()
                }
            ),
            setScreenState(
                loginResponseType = LoginOrSignUpMocked.LoginResponseType.ACCOUNT_ERROR,
                initBlock = {
                    it.onEmailChanged("conversion@mail.example")
                    it.onPasswordChanged("Test123!")
                    it.onEmailClicked()
                }
            ),

            setScreenState(
                segmentTabType = LoginOrSignUpViewModel.SegmentTabType.SIGN_UP
            ),
            setScreenState(
                segmentTabType = LoginOrSignUpViewModel.SegmentTabType.SIGN_UP,
                initBlock = {
                    it.onEmailChanged("conversion@")
                    it.onEmailClicked()
                }
            ),
            setScreenState(
                segmentTabType = LoginOrSignUpViewModel.SegmentTabType.SIGN_UP,
                accountExistsResponseType = LoginOrSignUpMocked.AccountExistsResponseType.EXISTS,
                initBlock = {
                    it.onEmailChanged("conversion@mail.example")
                    it.onEmailClicked()
                }
            ),
            setScreenState(
                segmentTabType = LoginOrSignUpViewModel.SegmentTabType.SIGN_UP,
                initBlock = {
                    it.onEmailChanged("")
                    it.onEmailClicked()
                }
            ),
        )
    }

    /**
     * With no arguments this gives the plain login tab: the account does not exist, login returns
     * BUSINESS_DETAILS_ACTIVE, the flag is true and there are no user actions.
     */
    private fun MockedViewModelSupplierFactory<LoginOrSignUpViewModel>.setScreenState(
        segmentTabType: LoginOrSignUpViewModel.SegmentTabType = LoginOrSignUpViewModel.SegmentTabType.LOGIN,
        accountExistsResponseType: LoginOrSignUpMocked.AccountExistsResponseType =
            LoginOrSignUpMocked.AccountExistsResponseType.NOT_EXISTS,
        loginResponseType: LoginOrSignUpMocked.LoginResponseType =
            LoginOrSignUpMocked.LoginResponseType.BUSINESS_DETAILS_ACTIVE,
        isTermsAndConditionsAndPrivacyPolicyTextVisible: Boolean = true,
        initBlock: (LoginOrSignUpViewModel) -> Unit = {},
    ) = getMockedViewModelSupplier(
        mockRequestsResolver = LoginOrSignUpMocked.mockLoginOrSignUp(
            mockRequestsResolver = MockRequestsResolver(),
            accountExistsResponseType = accountExistsResponseType,
            loginResponseType = loginResponseType,
        ),
        mockCacheResolver = MockCacheResolver().apply {
            // The visibility flag only chooses which mocked API country the cache reports.
            if (isTermsAndConditionsAndPrivacyPolicyTextVisible) {
                setMockedApiCountry("us")
            } else {
                setMockedApiCountry("pl")
            }
        },
        mockUtilsResolver = MockUtilsResolver().apply {
            setEmailPatternFunction { input ->
                PatternsCompat.EMAIL_ADDRESS.matcher(input.toString()).matches()
            }
        },
    ) {
        // The view model must be started with its entry data before any actions run, so that they
        // act on the selected tab.
        start(
            entryDataObject = LoginOrSignUpViewModel.EntryDataObject(
                initialSegmentTab = segmentTabType,
            )
        )
        // This replays the state's user actions in order, for example entering an email and then
        // clicking the email button.
        initBlock(this)
    }
}
