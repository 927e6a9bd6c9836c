/*
 * Registers the onboarding screens with the shared Navigation system. Its one override builds a
 * map from each view model's EntryDataObject class to a pair: the activity that shows that screen
 * and a request code. Navigation can then pick the screen and its code from the type of the entry
 * data alone.
 */
package net.quamera.kmp.business.onboarding.navigation

import net.quamera.kmp.business.onboarding.TestScreenActivity
import net.quamera.kmp.business.onboarding.TestScreenViewModel
import net.quamera.kmp.business.onboarding.ValuePropositionActivity
import net.quamera.kmp.business.onboarding.ValuePropositionIntroActivity
import net.quamera.kmp.business.onboarding.ValuePropositionIntroViewModel
import net.quamera.kmp.business.onboarding.ValuePropositionValuesActivity
import net.quamera.kmp.business.onboarding.ValuePropositionValuesViewModel
import net.quamera.kmp.business.onboarding.ValuePropositionViewModel
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.Navigation

internal object OnboardingNavigationMapLoader : Navigation.NavigationMapLoader() {

    /**
     * Navigation.getNextRequestCode() runs once per entry each time load() is called, in the order
     * listed. mapOf keeps that insertion order, and the four keys are distinct, so no entry is
     * overwritten.
     */
    override fun load(): Map<Class<out CommonEntryDataObject>, Pair<Class<*>, Int>> = mapOf(
        ValuePropositionViewModel.EntryDataObject::class.java to Pair(
            ValuePropositionActivity::class.java,
            Navigation.getNextRequestCode()
        ),
        ValuePropositionIntroViewModel.EntryDataObject::class.java to Pair(
            ValuePropositionIntroActivity::class.java,
            Navigation.getNextRequestCode()
        ),
        ValuePropositionValuesViewModel.EntryDataObject::class.java to Pair(
            ValuePropositionValuesActivity::class.java,
            Navigation.getNextRequestCode()
        ),
        TestScreenViewModel.EntryDataObject::class.java to Pair(
            TestScreenActivity::class.java,
            Navigation.getNextRequestCode()
        ),
    )
}
