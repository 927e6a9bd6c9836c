/*
 * Serializable base for data an activity receives as an Intent extra when it starts.
 */
package net.quamera.kmp.common.logic.navigation

import java.io.Serializable

abstract class CommonEntryDataObject : Serializable
