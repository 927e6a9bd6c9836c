/*
 * Renders the services block of the profile list as one lazy-list item. It is a full-width column
 * with two option rows, services and add-ons, each wired to its own view-model handler.
 */
package net.quamera.business.fragments

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import net.quamera.business.R
import net.quamera.business.mvvm.profile.ProfileRedesignViewModel

// SERVICES
internal class ServicesItem(
    private val fragment: ProfileRedesignFragment,
    private val model: ProfileRedesignViewModel,
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Keyed on model, so the handler reference is rebuilt only when the view model
            // changes.
            val onServicesClick = remember(model) { model::onServicesSectionClick }
            fragment.run {
                Option(
                    R.string.service_combos_services,
                    onRowClick = onServicesClick,
                )
            }
            val onAddOnsClick = remember(model) { model::onAddOnsSectionClick }
            // Option is called with the fragment as receiver, and rows appear in call order, so
            // services sits above add-ons.
            fragment.run {
                Option(
                    R.string.add_ons,
                    onRowClick = onAddOnsClick,
                )
            }
        }
    }
}
