/*
 * Gson payload for an opened push; args is nullable, though PushOpenMethod only sends non-null
 * lists.
 */
package net.quamera.business.tablet.webviewinterface.push

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class PushOpenOutputData(@SerializedName("type") val type: String, @SerializedName("args") val args: ArrayList<String>?)
