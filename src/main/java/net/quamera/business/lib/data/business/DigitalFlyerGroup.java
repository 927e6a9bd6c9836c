/*
 * Describes one flyer group read from JSON: a display name plus lists of text ids and background
 * ids. getFilteredBackgrounds resolves the background ids against a list the caller passes in,
 * using IdObject.findObjectById. It caches a non-empty result in mFilteredBackgrounds, so later
 * calls return that cache and ignore their argument.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DigitalFlyerGroup implements Serializable {

    @SerializedName("display_name")
    private String mDisplayName;
    @SerializedName("texts_ids")
    private List<Integer> mTextsIds;
    @SerializedName("backgrounds_ids")
    private List<Integer> mBackgroundsIds;

    private List<DigitalFlyerBackground> mFilteredBackgrounds;

    public List<DigitalFlyerBackground> getFilteredBackgrounds(List<DigitalFlyerBackground> backgrounds) {
        // An empty or null result is never cached, so the lookup runs again on the next call until
        // at least one id matches.
        if (mFilteredBackgrounds == null) { // we should do this once, next time return filtered backgrounds
            if (backgrounds != null && mBackgroundsIds != null) {
                List<DigitalFlyerBackground> filteredBackgrounds = new ArrayList<>();
                DigitalFlyerBackground tmpBackground;
                // The output follows the order of mBackgroundsIds, not of backgrounds, and ids
                // with no match are skipped. For example, ids [4, 9] with only 9 present give
                // [background 9].
                for(Integer id : mBackgroundsIds) {
                    tmpBackground = IdObject.findObjectById(id, backgrounds, false);
                    if (tmpBackground != null)
                        filteredBackgrounds.add(tmpBackground);
                }
                if (!filteredBackgrounds.isEmpty())
                    mFilteredBackgrounds = filteredBackgrounds;
            }
        }
        return mFilteredBackgrounds;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public List<Integer> getTextsIds() {
        return mTextsIds;
    }

    public List<Integer> getBackgroundsIds() {
        return mBackgroundsIds;
    }
}
