/*
 * Supplies a lazy sequence of preview states for the login-or-sign-up screen, each a composable
 * supplier of a mocked LoginOrSignUpViewModel. provideValues yields nine states across the Login
 * and SignUp tabs, and each one is built by setScreenState. setScreenState turns its arguments
 * into mocked cache, utils and requests resolvers and hands them to the factory. In every state,
 * the view model's start call runs before the state's own initBlock.
 */
package net.quamera.business.activities.login

import androidx.compose.runtime.Composable
import androidx.core.util.PatternsCompat
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.onboarding.LoginOrSignUpMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockUtilsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.login.LoginOrSignUpViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class AuthorizationPreviewProvider :
    BasePreviewProvider<LoginOrSignUpViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<LoginOrSignUpViewModel, Resolvers>.MockedViewModelSupplierFactory
    ) = sequence {
        // Login tab
        yield(
            setScreenState(factory)
        )
        // Valid credentials are filled in and submitted, and the terms-and-privacy flag is false,
        // which moves the mocked country off "us".
        yield(
            setScreenState(
                factory,
                isTermsAndConditionsAndPrivacyPolicyTextVisible = false,
                initBlock = {
                    onEmailChanged("test.user@example.com")
                    onPasswordChanged("Test123!")
                    onEmailClicked()
                },
            )
        )
        // Email is clicked with no email or password entered on the Login tab.
        yield(
            setScreenState(
                factory,
                initBlock = {
                    onEmailClicked()
                },
            )
        )
        // The same valid credentials as above, but the mocked login answers ACCOUNT_ERROR instead
        // of the default BUSINESS_DETAILS_ACTIVE.
        yield(
            setScreenState(
                factory,
                loginResponseType = LoginOrSignUpMocked.LoginResponseType.ACCOUNT_ERROR,
                initBlock = {
                    onEmailChanged("test.user@example.com")
                    onPasswordChanged("Test123!")
                    onEmailClicked()
                },
            )
        )

        // Sign up tab
        yield(
            setScreenState(
                factory,
                segmentTabType = LoginOrSignUpViewModel.EntryDataObject.TabType.SignUp,
            )
        )
        // "test.user@" has no domain, so the PatternsCompat email check wired in setScreenState
        // does not match it.
        yield(
            setScreenState(
                factory,
                segmentTabType = LoginOrSignUpViewModel.EntryDataObject.TabType.SignUp,
                initBlock = {
                    onEmailChanged("test.user@")
                    onEmailClicked()
                },
            )
        )
        // A well-formed address, with the account-exists request mocked to answer EXISTS.
        yield(
            setScreenState(
                factory,
                segmentTabType = LoginOrSignUpViewModel.EntryDataObject.TabType.SignUp,
                accountExistsResponseType = LoginOrSignUpMocked.AccountExistsResponseType.EXISTS,
                initBlock = {
                    onEmailChanged("test.user@example.com")
                    onEmailClicked()
                },
            )
        )
        // An empty email is submitted on the SignUp tab.
        yield(
            setScreenState(
                factory,
                segmentTabType = LoginOrSignUpViewModel.EntryDataObject.TabType.SignUp,
                initBlock = {
                    onEmailChanged("")
                    onEmailClicked()
                },
            )
        )
        // Only this state seeds the referral entry into the mocked cache.
        yield(
            setScreenState(
                factory,
                segmentTabType = LoginOrSignUpViewModel.EntryDataObject.TabType.SignUp,
                referralBannerVisible = true,
            )
        )
    }

    /**
     * With all defaults it yields the first Login state. It returns a supplier and does not build
     * the view model itself.
     */
    private fun setScreenState(
        factory: CommonPreviewProvider<LoginOrSignUpViewModel, Resolvers>.MockedViewModelSupplierFactory,
        segmentTabType: LoginOrSignUpViewModel.EntryDataObject.TabType = LoginOrSignUpViewModel.EntryDataObject.TabType.Login(),
        accountExistsResponseType: LoginOrSignUpMocked.AccountExistsResponseType = LoginOrSignUpMocked.AccountExistsResponseType.NOT_EXISTS,
        loginResponseType: LoginOrSignUpMocked.LoginResponseType = LoginOrSignUpMocked.LoginResponseType.BUSINESS_DETAILS_ACTIVE,
        isTermsAndConditionsAndPrivacyPolicyTextVisible: Boolean = true,
        referralBannerVisible: Boolean = false,
        initBlock: LoginOrSignUpViewModel.() -> Unit = { },
    ): @Composable () -> LoginOrSignUpViewModel {
        // Passed to the factory; viewModelInit builds a separate EntryDataObject from the same tab
        // type for start.
        val entryDataObject = LoginOrSignUpViewModel.EntryDataObject(segmentTabType)
        val resolver = MockCacheResolver().apply {
            // The flag only picks the mocked API country; whether the text shows depends on how
            // the view model treats that country.
            mockedApiCountry = if (isTermsAndConditionsAndPrivacyPolicyTextVisible) "us" else "pl"
            if(referralBannerVisible) {
                // The key is written only when the banner is requested, so other states have no
                // referral entry in the cache.
                serializedObjects["jalnolix_referral"] = LoginOrSignUpMocked.jalnolixReferral
            }
        }
        val utilsResolver = MockUtilsResolver().apply {
            // A real email pattern is used, so validity in previews follows PatternsCompat rather
            // than a fixed answer.
            isEmailPatternFunction = { pattern ->
                PatternsCompat.EMAIL_ADDRESS.matcher(pattern.toString()).matches()
            }
        }

        // with brings the mockLoginOrSignUp extension on MockRequestsResolver into scope.
        val requestsResolver = with(LoginOrSignUpMocked) {
            MockRequestsResolver().mockLoginOrSignUp(
                accountExistsResponseType,
                loginResponseType = loginResponseType,
            )
        }
        // The tab type must agree between entryDataObject and the start argument, because both are
        // derived from segmentTabType.
        return factory.getMockedViewModelSupplier(
            entryDataObject = entryDataObject,
            requestsResolver = requestsResolver,
            cacheResolver = resolver,
            utilsResolver = utilsResolver,
            viewModelInit = {
                start(LoginOrSignUpViewModel.EntryDataObject(segmentTabType))
                initBlock()
            },
        )
    }

}
