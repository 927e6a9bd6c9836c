/*
 * Pairs a PosPlanItemType with a list of text lines, both filled by Gson. The list is null if the
 * response has no "lines" key.
 */
package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PosPlanItem implements Serializable {

    @SerializedName("type")
    private PosPlanItemType mType;

    @SerializedName("lines")
    private List<String> mLines;

    public PosPlanItemType getType() {
        return mType;
    }

    public List<String> getLines() {
        return mLines;
    }
}
