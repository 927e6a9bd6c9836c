/*
 * Holds a full flyer as parsed by Gson, with backgrounds and texts as flat lists and groups that
 * point into them by id. The two lookup methods turn a group's id lists into the matching objects
 * from this same instance.
 */
package net.quamera.business.lib.data.business.digitalflyers

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.IdWithCodenameObject

data class DigitalFlyerDetailed(
    @SerializedName("name") val name: String? = null,
    @SerializedName("type") val type: DigitalFlyerType? = null,
    @SerializedName("backgrounds") val backgrounds: List<DigitalFlyerBackground>? = null,
    @SerializedName("texts") val texts: List<DigitalFlyerText>? = null,
    @SerializedName("groups") val groups: List<DigitalFlyerGroup>? = null,
    @SerializedName("flyer_data") val headersData: DigitalFlyerHeadersData? = null
) : IdWithCodenameObject() {

    /**
     * Keeps the group's id order and drops ids with no match, so ids [3, 9] with only background 3
     * present give [background 3]. A null group, id list or backgrounds list gives an empty list,
     * and each id is a linear search.
     */
    fun getBackgroundsForGroup(group: DigitalFlyerGroup?): List<DigitalFlyerBackground> = group?.backgroundsIds?.mapNotNull { bgId ->
        backgrounds?.firstOrNull { it.id == bgId }
    } ?: listOf()

    /**
     * Resolves texts the same way, but the group itself must be non-null.
     */
    fun getTextsForGroup(group: DigitalFlyerGroup): List<DigitalFlyerText> = group.textsIds?.mapNotNull { textId ->
        texts?.firstOrNull { it.id == textId }
    } ?: listOf()
}
