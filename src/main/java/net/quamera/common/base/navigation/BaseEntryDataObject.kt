/*
 * Base for navigation entry data, holding the start params and optional extra intent flags.
 */
package net.quamera.common.base.navigation

import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

abstract class BaseEntryDataObject(val startParams: ViewModelContainerStartParams): CommonEntryDataObject() {
    var extraIntentFlags: Int? = null
}
