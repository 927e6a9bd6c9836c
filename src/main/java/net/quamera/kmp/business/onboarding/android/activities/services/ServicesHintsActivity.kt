/*
 * Shows ServicesHintsScreen for the view model BaseActivity provides. Unlike ServiceTypesActivity,
 * it adds no preview parameter entry point.
 */
package net.quamera.kmp.business.onboarding.android.activities.services

import androidx.compose.runtime.Composable

import net.quamera.kmp.business.onboarding.android.activities.BaseActivity
import net.quamera.kmp.business.onboarding.compose.screens.services.ServicesHintsScreen
import net.quamera.kmp.business.onboarding.logic.viewmodels.services.ServicesHintsViewModel

internal class ServicesHintsActivity: BaseActivity<ServicesHintsViewModel>() {

    @Composable
    override fun Content(viewModel: ServicesHintsViewModel) {
        ServicesHintsScreen(viewModel)
    }
}
