/*
 * Holds one digital flyer as Gson reads it from the keys "id", "codename", "flyer_data", "type",
 * "backgrounds", "texts" and "groups". It also has three fields with no @SerializedName (scroll
 * target, scroll offset, reviews count) that callers fill through setters. The three group getters
 * work the same way. Each copies mGroups into a new ArrayList and then removes the groups whose id
 * lists fail a null-or-empty test, so the stored list is never shrunk. Each returns null when no
 * groups were received, so callers must tell null (no groups at all) from an empty list (none
 * matched).
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DigitalFlyerDetailed implements Serializable {

    @SerializedName("id")
    private int mId;

    @SerializedName("codename")
    private String mCodeName;

    @SerializedName("flyer_data")
    private DigitalFlyerHeadersData mHeadersData;

    @SerializedName("type")
    private DigitalFlyerType mDigitalFlyerType;

    @SerializedName("backgrounds")
    private List<DigitalFlyerBackground> mBackgrounds; // all available backgrounds

    @SerializedName("texts")
    private List<DigitalFlyerText> mTexts; // all available texts

    @SerializedName("groups")
    private List<DigitalFlyerGroup> mGroups; // groups, that provides matching backgrounds for texts

    /**
     * Boxed, so null is a possible value, unlike mScrollToItemOffset, which defaults to 0.
     */
    private Integer mScrollToItem;
    private int mScrollToItemOffset;
    /**
     * Boxed like mScrollToItem, so a count that was never set reads as null rather than 0.
     */
    private Integer mReviewsCount;

    public int getId() {
        return mId;
    }

    public String getCodeName() {
        return mCodeName;
    }

    public DigitalFlyerType getType() {
        return mDigitalFlyerType;
    }

    public List<DigitalFlyerBackground> getBackgrounds() {
        return mBackgrounds;
    }

    public List<DigitalFlyerText> getTexts() {
        return mTexts;
    }

    /**
     * Replaces the list reference as given; no copy is made.
     */
    public void setTexts(List<DigitalFlyerText> texts) {
        mTexts = texts;
    }

    public Integer getScrollToItem() {
        return mScrollToItem;
    }

    public void setScrollToItem(Integer scrollToItem) {
        mScrollToItem = scrollToItem;
    }

    public int getScrollToItemOffset() {
        return mScrollToItemOffset;
    }

    public void setScrollToItemOffset(int offset) {
        mScrollToItemOffset = offset;
    }

    public Integer getReviewsCount() {
        return mReviewsCount;
    }

    public void setReviewsCount(Integer reviewsCount) {
        mReviewsCount = reviewsCount;
    }

    // returns only groups, that have both background ids and text ids assigned
    public List<DigitalFlyerGroup> getGroupsWithBackgroundsAndTexts() {
        if (mGroups == null)
            return null;
        // Filtering works on a copy, so removals do not touch mGroups. Removing through the
        // iterator avoids the ConcurrentModificationException that list.remove inside a for-each
        // loop would raise.
        List<DigitalFlyerGroup> groups = new ArrayList<>(mGroups);
        Iterator<DigitalFlyerGroup> iterator = groups.iterator();
        while (iterator.hasNext()) {
            DigitalFlyerGroup group = iterator.next();
            // A group is dropped when either list is null or empty. For example, texts [1, 2] with
            // backgrounds [] is dropped, and texts [1] with backgrounds [5] is kept.
            if ((group.getTextsIds() == null || group.getTextsIds().isEmpty()) || (group.getBackgroundsIds() == null || group.getBackgroundsIds().isEmpty()))
                iterator.remove();
        }
        return groups;
    }

    // returns only groups, that have text ids assigned
    public List<DigitalFlyerGroup> getGroupsWithTexts() {
        if (mGroups == null)
            return null;
        // Same copy-then-remove approach as above, so mGroups stays whole.
        List<DigitalFlyerGroup> groups = new ArrayList<>(mGroups);
        Iterator<DigitalFlyerGroup> iterator = groups.iterator();
        while (iterator.hasNext()) {
            DigitalFlyerGroup group = iterator.next();
            // Only the text ids are tested. A group with texts [3] and null backgrounds is kept
            // here but dropped by getGroupsWithBackgroundsAndTexts.
            if ((group.getTextsIds() == null || group.getTextsIds().isEmpty()))
                iterator.remove();
        }
        return groups;
    }

    // returns only groups, that have background ids assigned
    public List<DigitalFlyerGroup> getGroupsWithBackgrounds() {
        if (mGroups == null)
            return null;
        List<DigitalFlyerGroup> groups = new ArrayList<>(mGroups);
        Iterator<DigitalFlyerGroup> iterator = groups.iterator();
        while (iterator.hasNext()) {
            DigitalFlyerGroup group = iterator.next();
            // Only the background ids are tested. A group with backgrounds [5] and no texts is
            // kept here.
            if ((group.getBackgroundsIds() == null || group.getBackgroundsIds().isEmpty()))
                iterator.remove();
        }
        return groups;
    }

    public DigitalFlyerHeadersData getHeadersData() {
        return mHeadersData;
    }
}
