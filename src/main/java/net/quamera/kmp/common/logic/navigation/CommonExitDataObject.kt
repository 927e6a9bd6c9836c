/*
 * Serializable base for exit data, so it can be carried in an Intent.
 */
package net.quamera.kmp.common.logic.navigation

import java.io.Serializable

abstract class CommonExitDataObject : Serializable
