/*
 * Returns the navigation map for the onboarding screens, pairing each view model's EntryDataObject
 * class with the activity that shows it. It covers the business-navigator activation screen, the
 * poll screen and the other-apps poll screen. Keys are classes, so each entry data type maps to
 * exactly one activity.
 */
package net.quamera.business.navigation

import net.quamera.business.activities.onboarding.ActivateBusinessNavigatorActivity
import net.quamera.business.activities.polls.OnBoardingOtherAppsPollActivity
import net.quamera.business.activities.polls.PollActivity
import net.quamera.business.mvvm.onboarding.ActivateBusinessNavigatorViewModel
import net.quamera.business.mvvm.polls.OnBoardingOtherAppsPollViewModel
import net.quamera.business.mvvm.polls.PollViewModel
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.Navigation

object OnboardingNavigationMapLoader : Navigation.NavigationMapLoader() {

    override fun load(): Map<Class<out CommonEntryDataObject>, Navigation.NavigationItem> {
        // The map is built fresh on each call. Adding a screen means adding a pair here, with its
        // entry data class as the key.
        return mapOf(
            ActivateBusinessNavigatorViewModel.EntryDataObject::class.java to
                Navigation.NavigationItem(
                    activityClass = ActivateBusinessNavigatorActivity::class.java
                ),
            PollViewModel.EntryDataObject::class.java to Navigation.NavigationItem(
                activityClass = PollActivity::class.java
            ),
            OnBoardingOtherAppsPollViewModel.EntryDataObject::class.java to Navigation.NavigationItem(
                activityClass = OnBoardingOtherAppsPollActivity::class.java
            )
        )
    }
}
