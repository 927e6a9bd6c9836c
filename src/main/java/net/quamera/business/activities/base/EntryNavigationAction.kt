package net.quamera.business.activities.base

import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

/**
 * Class that describes action invoked when [CommonEntryDataObject] is emitted.
 * It calls [activity] to start navigating to a new view.
 */
internal class EntryNavigationAction(
    private val activity: BaseActivity,
    private val container: ViewModelContainer<*>
) : (CommonEntryDataObject) -> Unit {

    override fun invoke(entry: CommonEntryDataObject) {
        // Reads container.transitionViews on each call, not at construction, so the views current
        // at emission are passed.
        activity.navigateTo(
            entry,
            container.transitionViews
        )
    }
}
