/*
 * Adds mutable invite fields to CustomerThin, whose fields start at their defaults because its
 * no-argument constructor is called.
 */
package net.quamera.business.lib.data.business.customers

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.InviteStatus

class CustomerToInvite(

    @SerializedName("can_invite")
    var canInvite: Boolean = false,


    @SerializedName("invite_status")
    var inviteStatus: InviteStatus? = null

) : CustomerThin()
