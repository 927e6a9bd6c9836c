/*
 * Holds one sub-booking in the JSON shape that Gson reads and writes through the @SerializedName
 * keys, with combo children nested as the same type. An instance comes either straight from a
 * SubbookingDetails, converting each combo child recursively, or from the Builder. The Builder can
 * start from details, from an existing params object or empty, is adjusted with chained setters
 * and finished with build(). The details constructor and the details-based Builder apply the same
 * auto-assign rule through shouldFillAutoassignedStafferId, and booking times are kept as strings
 * converted by DateFormatUtils.
 */
package net.quamera.business.lib.data.business.appointment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.quamera.business.lib.data.business.ServiceVariantMultiMode;
import net.quamera.business.lib.data.business.addons.AppointmentAddOn;
import net.quamera.business.lib.utils.DateFormatUtils;

public class SubbookingParams implements Serializable {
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
     * Null unless the source details had no staffer selected and asked for auto-assignment, in
     * which case it repeats the staffer id.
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
     * Each child is a full SubbookingParams and can hold children of its own, so the JSON nests to
     * any depth.
     */
    @SerializedName("combo_children")
    private ArrayList<SubbookingParams> comboChildren;

    /**
     * The only setter on a built object; every other field is fixed at construction.
     */
    public void setIsHighlighted(boolean isHighlighted) {
        this.isHighlighted = isHighlighted;
    }

    /**
     * Copies the builder field by field, and the add-on and combo-children lists are the builder's
     * own list objects, so later edits to those lists through the builder also show in this
     * object.
     */
    private SubbookingParams(Builder builder) {
        mBookedFrom = builder.mBookedFrom;
        mBookedTill = builder.mBookedTill;
        mApplianceId = builder.mApplianceId;
        mServiceVariantMultiMode = builder.mServiceVariantMultiMode;
        mDuration = builder.mDuration;
        mId = builder.mId;
        mStafferId = builder.mStafferId;
        autoassignedStafferId = builder.autoassignedStafferId;
        isHighlighted = builder.isHighlighted;
        isStafferRequestedByClient = builder.isStafferRequestedByClient;
        addOns = builder.addOns;
        comboChildren = builder.comboChildren;
    }

    /**
     * Uses the same mapping as Builder(SubbookingDetails), so a field added to one should be added
     * to the other. A null combo-children list in the details gives an empty list here, never
     * null.
     */
    public SubbookingParams(SubbookingDetails subbookingDetails) {
        mBookedFrom = subbookingDetails.getBookedFrom();
        mBookedTill = subbookingDetails.getBookedTill();
        mApplianceId = subbookingDetails.getApplianceId();
        mServiceVariantMultiMode = subbookingDetails.getServiceVariantMultiMode();
        mDuration = subbookingDetails.getDuration();
        mId = subbookingDetails.getId();
        mStafferId = subbookingDetails.getStafferId();
        // Example: details with no staffer selected and isAutoassign() true copy getStafferId()
        // into autoassignedStafferId as well; any other combination leaves it null.
        if (shouldFillAutoassignedStafferId(subbookingDetails)) {
            autoassignedStafferId = mStafferId;
        }
        isHighlighted = subbookingDetails.isHighlighted();
        isStafferRequestedByClient = subbookingDetails.isStafferRequestedByClient();
        addOns = subbookingDetails.getAddOns();
        comboChildren = new ArrayList<>();
        if (subbookingDetails.getComboChildren() != null) {
            for (SubbookingDetails childDetails : subbookingDetails.getComboChildren()) {
                // Recursion converts each child's own children in the same way.
                comboChildren.add(new SubbookingParams(childDetails));
            }
        }
    }

    /**
     * Parses the stored string back into a Date, whether the string came from the details or from
     * Builder.bookedFrom.
     */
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
     * Mutable staging copy of every field; the only way to change a built object's values apart
     * from the highlight flag.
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

        /**
         * Combo children become finished SubbookingParams here, not builders, so editing a child
         * means building a new child and passing the list through comboChildren().
         */
        public Builder(SubbookingDetails subbookingDetails) {
            mBookedFrom = subbookingDetails.getBookedFrom();
            mBookedTill = subbookingDetails.getBookedTill();
            mApplianceId = subbookingDetails.getApplianceId();
            mServiceVariantMultiMode = subbookingDetails.getServiceVariantMultiMode();
            mDuration = subbookingDetails.getDuration();
            mId = subbookingDetails.getId();
            mStafferId = subbookingDetails.getStafferId();
            if (shouldFillAutoassignedStafferId(subbookingDetails)) {
                autoassignedStafferId = mStafferId;
            }
            isHighlighted = subbookingDetails.isHighlighted();
            isStafferRequestedByClient = subbookingDetails.isStafferRequestedByClient();
            addOns = subbookingDetails.getAddOns();
            comboChildren = new ArrayList<>();
            if (subbookingDetails.getComboChildren() != null) {
                for (SubbookingDetails childDetails : subbookingDetails.getComboChildren()) {
                    comboChildren.add(new SubbookingParams(childDetails));
                }
            }
        }

        /**
         * Shallow copy: addOns and comboChildren are the same list objects as in the source, so
         * adding to getComboChildren() also changes the source object.
         */
        public Builder(SubbookingParams subbookingParams) {
            mBookedFrom = subbookingParams.mBookedFrom;
            mBookedTill = subbookingParams.mBookedTill;
            mApplianceId = subbookingParams.mApplianceId;
            mServiceVariantMultiMode = subbookingParams.mServiceVariantMultiMode;
            mDuration = subbookingParams.mDuration;
            mId = subbookingParams.mId;
            mStafferId = subbookingParams.mStafferId;
            autoassignedStafferId = subbookingParams.autoassignedStafferId;
            isHighlighted = subbookingParams.isHighlighted;
            isStafferRequestedByClient = subbookingParams.isStafferRequestedByClient;
            addOns = subbookingParams.addOns;
            comboChildren = subbookingParams.comboChildren;
        }

        /**
         * Starts with an empty combo-children list so getComboChildren() returns a list until
         * comboChildren(null) is passed; every other field starts null or false.
         */
        public Builder() {
            comboChildren = new ArrayList<>();
        }

        /**
         * Reads back the pending value, so it reflects any bookedFrom() call made on this builder.
         */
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

        /**
         * Stores the date as the string produced by DateFormatUtils.formatDate, the same form
         * getBookedFromAsDate parses.
         */
        public Builder bookedFrom(Date bookedFrom) {
            mBookedFrom = DateFormatUtils.formatDate(bookedFrom);
            return this;
        }

        public Builder bookedTill(Date bookedTill) {
            mBookedTill = DateFormatUtils.formatDate(bookedTill);
            return this;
        }

        public Builder applianceId(Integer applianceId) {
            mApplianceId = applianceId;
            return this;
        }

        public Builder autoassignedStafferId(Integer autoassignedStafferId) {
            this.autoassignedStafferId = autoassignedStafferId;
            return this;
        }

        public Builder serviceVariantMultiMode(ServiceVariantMultiMode serviceVariantMultiMode) {
            mServiceVariantMultiMode = serviceVariantMultiMode;
            return this;
        }

        public Builder duration(Integer duration) {
            mDuration = duration;
            return this;
        }

        public Builder id(Integer id) {
            mId = id;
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
            this.comboChildren = comboChildren;
            return this;
        }

        /**
         * No other builder method sets the staffer id, and changing the staffer drops both links
         * to the old choice. Example: a builder holding auto-assigned staffer 5 and a client
         * request, called with 7, ends with staffer 7, autoassignedStafferId null and
         * isStafferRequestedByClient false.
         */
        public Builder setStafferIdWithRelatedFieldsClear(Integer stafferId) {
            mStafferId = stafferId;
            autoassignedStafferId(null);
            isStafferRequestedByClient(false);

            return this;
        }

        public SubbookingParams build() {
            return new SubbookingParams(this);
        }
    }

    /**
     * True only when no staffer is selected on the details and the details ask for
     * auto-assignment.
     */
    private static boolean shouldFillAutoassignedStafferId(SubbookingDetails subbookingDetails) {
        return !SubbookingDetails.isAnyStafferSelected(subbookingDetails) && subbookingDetails.isAutoassign();
    }
}
