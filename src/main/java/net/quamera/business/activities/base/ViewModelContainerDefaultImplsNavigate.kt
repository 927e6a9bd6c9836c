/*
 * Builds a callback that navigates the activity to each entry it receives, passing along this
 * container's transition views.
 */
package net.quamera.business.activities.base

import net.quamera.common.base.navigation.BaseEntryDataObject

internal fun ViewModelContainer<*>.navigate(activity: BaseActivity) =
    { entry: BaseEntryDataObject -> activity.navigateTo(entry, transitionViews) }
