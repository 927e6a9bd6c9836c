/*
 * Builds the navigation table for the onboarding flow on Android. load returns a fixed map whose
 * keys are entry data object classes and whose values are NavigationItem wrappers around Activity
 * classes. The map is rebuilt from class literals on each call, so it keeps no state between
 * calls. Adding a screen means adding one pair here, and the key type accepts only subclasses of
 * CommonEntryDataObject.
 */
package net.quamera.kmp.business.onboarding.android.navigation

import net.quamera.kmp.business.onboarding.android.activities.services.DurationActivity
import net.quamera.kmp.business.onboarding.android.activities.services.HintDialogActivity
import net.quamera.kmp.business.onboarding.android.activities.services.OnboardingServiceActivity
import net.quamera.kmp.business.onboarding.android.activities.services.OnboardingServicesActivity
import net.quamera.kmp.business.onboarding.android.activities.services.SelectorActivity
import net.quamera.kmp.business.onboarding.android.activities.services.ServiceTypesActivity
import net.quamera.kmp.business.onboarding.android.activities.services.ServicesHintsActivity
import net.quamera.kmp.business.onboarding.android.activities.test.TestScreenActivity
import net.quamera.kmp.business.onboarding.android.activities.valueproposition.ValuePropositionActivity
import net.quamera.kmp.business.onboarding.logic.navigation.services.OnboardingServicesEntryDataObject
import net.quamera.kmp.business.onboarding.logic.viewmodels.services.DurationViewModel
import net.quamera.kmp.business.onboarding.logic.viewmodels.services.HintDialogViewModel
import net.quamera.kmp.business.onboarding.logic.viewmodels.services.OnboardingServiceViewModel
import net.quamera.kmp.business.onboarding.logic.viewmodels.services.SelectorViewModel
import net.quamera.kmp.business.onboarding.logic.viewmodels.services.ServiceTypesViewModel
import net.quamera.kmp.business.onboarding.logic.viewmodels.services.ServicesHintsViewModel
import net.quamera.kmp.business.onboarding.logic.viewmodels.test.TestScreenViewModel
import net.quamera.kmp.business.onboarding.logic.viewmodels.valueproposition.ValuePropositionViewModel
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.Navigation

/**
 * Declared as an object, so a single instance serves every caller of this loader.
 */
object OnboardingNavigationMapLoader : Navigation.NavigationMapLoader() {

    /**
     * Keys are matched by exact Class equality, so an entry data object whose runtime class is a
     * subclass of a listed key finds no entry unless that subclass is listed too. If the same key
     * class appeared twice, mapOf would keep the last pair. Nine pairs are listed, and the
     * services flow uses OnboardingServicesEntryDataObject directly rather than a class nested in
     * a view model.
     */
    override fun load() = mapOf<Class<out CommonEntryDataObject>, Navigation.NavigationItem>(
        TestScreenViewModel.EntryDataObject::class.java to
                Navigation.NavigationItem(TestScreenActivity::class.java),
        ValuePropositionViewModel.EntryDataObject::class.java to
                Navigation.NavigationItem(ValuePropositionActivity::class.java),
        OnboardingServicesEntryDataObject::class.java to
                Navigation.NavigationItem(OnboardingServicesActivity::class.java),
        OnboardingServiceViewModel.EntryDataObject::class.java to
                Navigation.NavigationItem(OnboardingServiceActivity::class.java),
        ServicesHintsViewModel.EntryDataObject::class.java to
                Navigation.NavigationItem(ServicesHintsActivity::class.java),
        ServiceTypesViewModel.EntryDataObject::class.java to
                Navigation.NavigationItem(ServiceTypesActivity::class.java),
        DurationViewModel.EntryDataObject::class.java to
                Navigation.NavigationItem(DurationActivity::class.java),
        SelectorViewModel.EntryDataObject::class.java to
                Navigation.NavigationItem(SelectorActivity::class.java),
        HintDialogViewModel.EntryDataObject::class.java to
                Navigation.NavigationItem(HintDialogActivity::class.java)
    )
}
