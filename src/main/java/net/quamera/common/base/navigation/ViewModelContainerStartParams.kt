package net.quamera.common.base.navigation

import java.io.Serializable

/**
 * Says which container (activity or fragment) shows the view model an entry data object opens.
 * It travels inside the entry data object, so implementations must be serializable.
 */
interface ViewModelContainerStartParams : Serializable
