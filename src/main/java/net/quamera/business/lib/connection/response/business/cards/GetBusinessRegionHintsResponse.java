/*
 * Exposes the region hint list from the region_hints key; the getter hands back the stored list
 * itself, which is null when the key is absent.
 */
package net.quamera.business.lib.connection.response.business.cards;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.RegionDetailed;

public class GetBusinessRegionHintsResponse extends BaseResponse {

    @SerializedName("region_hints")
    private ArrayList<RegionDetailed> mRegionHints;

    public ArrayList<RegionDetailed> getRegionHints() {
        return mRegionHints;
    }
}
