package net.quamera.business.activities.base

import java.io.Serializable

import net.quamera.business.utils.NavigationUtils

/**
 * Every field of a subclass must be Serializable too, since startParams and subclass state are
 * serialized with it.
 */
abstract class BaseEntryDataObject(val startParams: NavigationUtils.ViewModelContainerStartParams): Serializable {
    var extraIntentFlags: Int? = null
}
