/*
 * Fills Compose-observable state for a referral welcome screen from the entry data given to start,
 * then waits for the user to go back or continue. Until start runs, the fields keep their
 * defaults: no photo, an empty title and signature, and the single-message text. Going back
 * finishes with an empty result. Continuing opens the login-or-sign-up flow on its login tab. Each
 * call to start also reports one referral analytics event.
 */
package net.quamera.business.mvvm.onboarding

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.business.R
import net.quamera.business.data.ReferralSplashData
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.login.LoginOrSignUpViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils

class ReferralSplashViewModel : BaseViewModel<ReferralSplashViewModel.EntryDataObject>() {

    var photoUrl: String? by mutableStateOf(null)
    var title: String by mutableStateOf("")
    var message: Int by mutableIntStateOf(R.string.referral_splash_message_one)
    var signature: String by mutableStateOf("")
    var reward: String? by mutableStateOf(null)

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        photoUrl = data.referralSplashData.photoUrl
        val titleTemplate = getString(R.string.referral_splash_title_template)
        val name = data.referralSplashData.name
        // A null name is passed as an empty string, so the template is always formatted with a
        // value.
        title = StringUtils.formatSafe(titleTemplate, name.orEmpty())
        val rewardFormatted = data.referralSplashData.rewardFormatted
        // A null or empty reward picks the single message; any non-empty reward picks the message
        // that mentions both.
        message = if (rewardFormatted.isNullOrEmpty()) {
            R.string.referral_splash_message_one
        } else {
            R.string.referral_splash_message_both
        }
        // Today's date, taken from the localization helper's calendar and formatted as a medium
        // date, is joined to the name with the dot-with-spaces format.
        val date = localizationHelperResolver.formatMediumDate(localizationHelperResolver.getCalendarInstance().time)
        signature = StringUtils.format2Values(name.orEmpty(), date, StringUtils.Format2Values.DOT_WITH_SPACES)
        // Reward text is null only when rewardFormatted is null. An empty string still produces
        // formatted template text, even though the message above treats it as absent.
        reward = rewardFormatted?.let {
            val rewardTemplate = getString(R.string.referral_splash_reward_template)
            StringUtils.formatSafe(rewardTemplate, it)
        }

        analyticsResolver.reportPreOnBoardingReferralInvited()
    }

    fun onGetStartedClicked() {
        navigateTo(LoginOrSignUpViewModel.EntryDataObject(LoginOrSignUpViewModel.EntryDataObject.TabType.Login()))
    }

    class EntryDataObject(
        val referralSplashData: ReferralSplashData
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.REFERRAL_SPLASH)

    class ExitDataObject : BaseExitDataObject()
}
