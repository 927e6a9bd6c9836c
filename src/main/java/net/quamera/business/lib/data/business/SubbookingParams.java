/*
 * Builds the request payload for one sub-booking, which Gson serializes under the @SerializedName
 * keys. An instance comes either from the public constructor, which maps a SubbookingDetails
 * directly, or from Builder. A Builder can start from a SubbookingDetails, from an existing
 * SubbookingParams, or empty; its chained setters then change it, and build() passes it to the
 * private constructor. Combo children become nested SubbookingParams recursively, and
 * DateFormatUtils converts the time strings to and from Date.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.quamera.business.lib.data.business.addons.AppointmentAddOn;
import net.quamera.business.lib.utils.DateFormatUtils;

public class SubbookingParams implements Serializable {

    /**
     * Stored as formatted strings; getBookedFromAsDate and getBookedTillAsDate parse them back
     * with DateFormatUtils.
     */
    @SerializedName("booked_from")
    private String mBookedFrom;

    @SerializedName("booked_till")
    private String mBookedTill;

    @SerializedName("appliance_id")
    private Integer mApplianceId;

    @SerializedName("service_variant")
    private ServiceVariantMultiMode mServiceVariantMultiMode;

    @SerializedName("duration")
    private Integer mDuration;

    @SerializedName("id")
    private Integer mId;

    @SerializedName("staffer_id")
    private Integer mStafferId;

    /**
     * Filled only when the source has autoassign on and no staffer selected, or when a Builder
     * sets it explicitly; otherwise null.
     */
    @SerializedName("autoassigned_staffer_id")
    private Integer autoassignedStafferId;

    @SerializedName("is_highlighted")
    private boolean isHighlighted;

    @SerializedName("is_staffer_requested_by_client")
    private boolean isStafferRequestedByClient;

    @SerializedName("addons")
    private List<AppointmentAddOn> addOns;

    /**
     * Both SubbookingDetails paths start this as a new non-null list, but the Builder paths pass
     * whatever list they hold, including null.
     */
    @SerializedName("combo_children")
    private ArrayList<SubbookingParams> comboChildren;

    /**
     * The only setter on built params; every other field is fixed when the object is built.
     */
    public void setIsHighlighted(boolean isHighlighted) {
        this.isHighlighted = isHighlighted;
    }

    /**
     * Copies the builder's references as they are, so addOns and comboChildren are shared with the
     * builder, not copied. Changing the builder's lists after build() also changes this object.
     */
    private SubbookingParams(Builder builder) {
        this.mBookedFrom = builder.mBookedFrom;
        this.mBookedTill = builder.mBookedTill;
        this.mApplianceId = builder.mApplianceId;
        this.mServiceVariantMultiMode = builder.mServiceVariantMultiMode;
        this.mDuration = builder.mDuration;
        this.mId = builder.mId;
        this.mStafferId = builder.mStafferId;
        this.autoassignedStafferId = builder.autoassignedStafferId;
        this.isHighlighted = builder.isHighlighted;
        this.isStafferRequestedByClient = builder.isStafferRequestedByClient;
        this.addOns = builder.addOns;
        this.comboChildren = builder.comboChildren;
    }

    /**
     * Maps a SubbookingDetails field by field; Builder(SubbookingDetails) repeats this mapping, so
     * a change here must also be made there.
     */
    public SubbookingParams(SubbookingDetails subbookingDetails) {
        this.mBookedFrom = subbookingDetails.getBookedFrom();
        this.mBookedTill = subbookingDetails.getBookedTill();
        this.mApplianceId = subbookingDetails.getApplianceId();
        this.mServiceVariantMultiMode = subbookingDetails.getServiceVariantMultiMode();
        this.mDuration = subbookingDetails.getDuration();
        this.mId = subbookingDetails.getId();
        this.mStafferId = subbookingDetails.getStafferId();
        // Example: details with autoassign on and no staffer selected give an
        // autoassignedStafferId equal to mStafferId, whatever that holds; with a staffer selected,
        // or autoassign off, it stays null.
        if (shouldFillAutoassignedStafferId(subbookingDetails)) {
            this.autoassignedStafferId = mStafferId;
        }
        this.isHighlighted = subbookingDetails.isHighlighted();
        this.isStafferRequestedByClient = subbookingDetails.isStafferRequestedByClient();
        this.addOns = subbookingDetails.getAddOns();
        // Always a fresh list, even when the source has no children, so this path never leaves
        // comboChildren null.
        this.comboChildren = new ArrayList<>();
        if (subbookingDetails.getComboChildren() != null) {
            for (SubbookingDetails subbooking : subbookingDetails.getComboChildren()) {
                // Recursive: each child, with its own children, goes through this same
                // constructor, so the depth of nesting matches the source.
                comboChildren.add(new SubbookingParams(subbooking));
            }
        }
    }

    public Date getBookedFromAsDate() {
        return DateFormatUtils.getStringAsDate(mBookedFrom);
    }

    public Date getBookedTillAsDate() {
        return DateFormatUtils.getStringAsDate(mBookedTill);
    }

    public Integer getStafferId() {
        return mStafferId;
    }

    /**
     * True only when both hold: SubbookingDetails.isAnyStafferSelected reports no selection, and
     * the details are set to autoassign.
     */
    private static boolean shouldFillAutoassignedStafferId(SubbookingDetails subbookingDetails) {
        return !SubbookingDetails.isAnyStafferSelected(subbookingDetails) && subbookingDetails.isAutoassign();
    }

    /**
     * Holds the same fields as SubbookingParams while they are being changed; each setter returns
     * the builder, so calls can be chained before build().
     */
    public static class Builder implements Serializable {
        private String mBookedFrom;
        private String mBookedTill;
        private Integer mApplianceId;
        private ServiceVariantMultiMode mServiceVariantMultiMode;
        private Integer mDuration;
        private Integer mId;
        private Integer mStafferId;
        private Integer autoassignedStafferId;
        private boolean isHighlighted;
        private boolean isStafferRequestedByClient;
        private List<AppointmentAddOn> addOns;
        private ArrayList<SubbookingParams> comboChildren;

        public Builder(SubbookingDetails subbookingDetails) {
            this.mBookedFrom = subbookingDetails.getBookedFrom();
            this.mBookedTill = subbookingDetails.getBookedTill();
            this.mApplianceId = subbookingDetails.getApplianceId();
            this.mServiceVariantMultiMode = subbookingDetails.getServiceVariantMultiMode();
            this.mDuration = subbookingDetails.getDuration();
            this.mId = subbookingDetails.getId();
            this.mStafferId = subbookingDetails.getStafferId();
            // Uses the same autoassign rule as the public constructor.
            if (shouldFillAutoassignedStafferId(subbookingDetails)) {
                this.autoassignedStafferId = mStafferId;
            }
            this.isHighlighted = subbookingDetails.isHighlighted();
            this.isStafferRequestedByClient = subbookingDetails.isStafferRequestedByClient();
            this.addOns = subbookingDetails.getAddOns();
            this.comboChildren = new ArrayList<>();
            if (subbookingDetails.getComboChildren() != null) {
                for (SubbookingDetails subbooking : subbookingDetails.getComboChildren()) {
                    // Children are built with the public constructor, not with Builder.
                    comboChildren.add(new SubbookingParams(subbooking));
                }
            }
        }

        /**
         * Copies another instance's fields, reading its private fields directly because this is a
         * nested class. The lists are shared, so a builder made this way and its source refer to
         * the same addOns and comboChildren objects.
         */
        public Builder(SubbookingParams params) {
            this.mBookedFrom = params.mBookedFrom;
            this.mBookedTill = params.mBookedTill;
            this.mApplianceId = params.mApplianceId;
            this.mServiceVariantMultiMode = params.mServiceVariantMultiMode;
            this.mDuration = params.mDuration;
            this.mId = params.mId;
            this.mStafferId = params.mStafferId;
            this.autoassignedStafferId = params.autoassignedStafferId;
            this.isHighlighted = params.isHighlighted;
            this.isStafferRequestedByClient = params.isStafferRequestedByClient;
            this.addOns = params.addOns;
            this.comboChildren = params.comboChildren;
        }

        public Builder() {
            // An empty builder starts with a non-null combo list; every other reference field
            // stays null and every boolean false until set.
            this.comboChildren = new ArrayList<>();
        }

        public Date getBookedFromAsDate() {
            return DateFormatUtils.getStringAsDate(mBookedFrom);
        }

        public Date getBookedTillAsDate() {
            return DateFormatUtils.getStringAsDate(mBookedTill);
        }

        public ServiceVariantMultiMode getServiceVariantMultiMode() {
            return mServiceVariantMultiMode;
        }

        public List<AppointmentAddOn> getAddOns() {
            return addOns;
        }

        public ArrayList<SubbookingParams> getComboChildren() {
            return comboChildren;
        }

        public Builder bookedFrom(Date bookedFrom) {
            // Turns the Date into the stored string form with DateFormatUtils; getBookedFromAsDate
            // parses it back.
            this.mBookedFrom = DateFormatUtils.formatDate(bookedFrom);
            return this;
        }

        public Builder bookedTill(Date bookedTill) {
            this.mBookedTill = DateFormatUtils.formatDate(bookedTill);
            return this;
        }

        public Builder applianceId(Integer applianceId) {
            this.mApplianceId = applianceId;
            return this;
        }

        public Builder autoassignedStafferId(Integer autoassignedStafferId) {
            this.autoassignedStafferId = autoassignedStafferId;
            return this;
        }

        public Builder serviceVariantMultiMode(ServiceVariantMultiMode serviceVariantMultiMode) {
            this.mServiceVariantMultiMode = serviceVariantMultiMode;
            return this;
        }

        public Builder duration(Integer duration) {
            this.mDuration = duration;
            return this;
        }

        public Builder id(Integer id) {
            this.mId = id;
            return this;
        }

        public Builder isStafferRequestedByClient(boolean isStafferRequestedByClient) {
            this.isStafferRequestedByClient = isStafferRequestedByClient;
            return this;
        }

        public Builder addOns(List<AppointmentAddOn> addOns) {
            this.addOns = addOns;
            return this;
        }

        public Builder comboChildren(ArrayList<SubbookingParams> comboChildren) {
            // Replaces the list reference, so passing null leaves comboChildren null in the built
            // params.
            this.comboChildren = comboChildren;
            return this;
        }

        public Builder setStafferIdWithRelatedFieldsClear(Integer stafferId) {
            // Changing the staffer resets the fields tied to the earlier choice:
            // autoassignedStafferId becomes null and isStafferRequestedByClient becomes false.
            // Calling either of those setters afterwards sets them again, so the order of calls
            // matters.
            this.mStafferId = stafferId;
            autoassignedStafferId(null);
            isStafferRequestedByClient(false);
            return this;
        }

        public SubbookingParams build() {
            // Each call returns a new SubbookingParams, but every result shares this builder's
            // list references.
            return new SubbookingParams(this);
        }
    }
}
