/*
 * Wraps one nullable Int that Gson writes under the key "photo".
 */
package net.quamera.business.lib.data.business.customers

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UpdateCustomerPhotoParams(

    @SerializedName("photo")
    val photo: Int?

) : Serializable
