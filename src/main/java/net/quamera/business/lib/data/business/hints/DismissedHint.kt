/*
 * Gson-mapped record of one dismissed hint, stored as an integer.
 */
package net.quamera.business.lib.data.business.hints

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DismissedHint(@SerializedName("hint") val hint: Int) : Serializable
