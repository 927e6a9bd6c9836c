/*
 * Builds a Jetpack Compose personal settings screen: a header with a back action above a scrolling
 * list of option rows. Each row hands its click to a method on PersonalSettingsViewModel, so this
 * activity holds no navigation or logout logic itself. The view model's selectBusinessVisible flag
 * decides whether the business selection row is drawn. Test tags on the header and every row let
 * UI tests find them.
 */
package net.quamera.business.activities.personalsettings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.personalsettings.PersonalSettingsViewModel
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.utils.ClickableItem

class PersonalSettingsActivity : BaseComposeViewModelActivity<PersonalSettingsViewModel>() {

    /**
     * Each string is applied with Modifier.testTag below. Renaming a value breaks any test that
     * looks up the element by the old string.
     */
    object EspressoTestTags {
        const val HEADER = "personal_settings_header"
        const val NOTIFICATIONS = "personal_settings_notifications"
        const val LANGUAGE = "personal_settings_language"
        const val SELECT_BUSINESS = "personal_settings_select_business"
        const val LOGOUT = "personal_settings_logout"
        const val SIGN_IN_METHODS = "personal_settings_sign_in_methods"
    }

    override fun shouldShowSupportFAB(): Boolean = true

    @Composable
    override fun MainContent(
        @PreviewParameter(PersonalSettingsPreviewProvider::class) viewModelSupplier: @Composable () -> PersonalSettingsViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * The view model is already resolved here and is only read, for row visibility and click
     * targets.
     */
    @Composable
    override fun MainContent(viewModel: PersonalSettingsViewModel) {
        Column(
            modifier = getDefaultRootModifier()
        ) {
            // The back click is a function reference to backPressed, so the header runs the
            // activity's own back handling.
            Header(
                params = HeaderParams.createSimple(
                    stringResource(R.string.business_settings_personal_settings),
                    ClickableItem.Show(onClick = ::backPressed)

                ),
                modifier = Modifier.testTag(EspressoTestTags.HEADER)
            )
            // Only this inner Column scrolls. The header sits outside it, so it stays at the top
            // when the rows overflow the screen.
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                // Every row uses the same 16.dp horizontal padding and differs only in label,
                // click handler and test tag.
                ListingBasicOption(
                    params = ListingBasicOptionParams(
                        text = stringResource(id = R.string.push_notifications),
                        onClick = viewModel::onNotificationClicked
                    ),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .testTag(EspressoTestTags.NOTIFICATIONS)
                )

                ListingBasicOption(
                    params = ListingBasicOptionParams(
                        text = stringResource(id = R.string.select_language),
                        onClick = viewModel::onLanguageClicked,
                    ),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .testTag(EspressoTestTags.LANGUAGE)
                )
                // When the flag is false the row is not composed at all. SELECT_BUSINESS is then
                // missing from the tree, not just hidden, so tests should expect it to be absent.
                if (viewModel.selectBusinessVisible) {
                    ListingBasicOption(
                        params = ListingBasicOptionParams(
                            text = stringResource(id = R.string.menu_profile_business),
                            onClick = viewModel::onSelectBusinessClicked
                        ),
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .testTag(EspressoTestTags.SELECT_BUSINESS)
                    )
                }
                // The sign-in methods row comes after the optional business row and before logout,
                // whether or not the business row is shown.
                ListingBasicOption(
                    params = ListingBasicOptionParams(
                        text = stringResource(id = R.string.sign_in_methods),
                        onClick = viewModel::onSignInMethodsClicked,
                    ),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .testTag(EspressoTestTags.SIGN_IN_METHODS)
                )
                // Logout is a row like the others.
                ListingBasicOption(
                    params = ListingBasicOptionParams(
                        text = stringResource(id = R.string.profile_menu_logout),
                        onClick = viewModel::onLogoutClicked
                    ),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .testTag(EspressoTestTags.LOGOUT)
                )
            }

        }
    }
}
