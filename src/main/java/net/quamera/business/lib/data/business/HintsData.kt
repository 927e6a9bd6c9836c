/*
 * Serializable holder for a list of hints plus an avatar string; either may be null.
 */
package net.quamera.business.lib.data.business

import java.io.Serializable
import java.util.ArrayList

import net.quamera.business.lib.data.business.hints.Hint

class HintsData(
    val hints: ArrayList<Hint>? = null,
    val avatar: String? = null
) : Serializable
