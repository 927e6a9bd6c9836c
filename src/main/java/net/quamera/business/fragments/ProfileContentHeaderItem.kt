/*
 * Draws the profile list's header item as a simple Header built from the view state's business
 * name, with the ClickableItem.Hide option passed to HeaderParams.createSimple.
 */
package net.quamera.business.fragments

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import net.quamera.business.mvvm.profile.ProfileRedesignViewModel
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.utils.ClickableItem

@Composable
internal fun LazyItemScope.ProfileContentHeaderItem(viewState: ProfileRedesignViewModel.ProfileRedesignViewState) {
    Header(HeaderParams.createSimple(viewState.businessName, ClickableItem.Hide))
}
