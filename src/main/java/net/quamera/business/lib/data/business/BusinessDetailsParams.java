/*
 * Holds the business fields that a request sends as JSON, each keyed by its @SerializedName, and
 * is filled only from the nested Builder. A Builder starts empty, from a bare id, or prefilled
 * from an existing BusinessDetails. Chained setters then overwrite single fields, and build()
 * passes the builder to the constructor, which copies every builder field one to one into the
 * params. Boxed fields stay null when never set, so a partial update can carry just the changed
 * values. hiddenInSearch is a primitive, so it always carries true or false.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.Location;
import net.quamera.business.lib.data.TimeInterval;
import net.quamera.business.lib.data.business.appointment.BusinessBookingMode;

/**
 * Contains all parameters that represent business.
 * Usage:
 *      BusinessDetailsParams partialBusiness = new Builder()
 *                                                  .name("new name")
 *                                                  .build();
 *
 *      BusinessDetailsParams allDetails = new Builder(alreadyExistingDetails)
 *                                                  .name("new name")
 *                                                  .phone("123456789")
 *                                                  .build();
 */
@kotlin.Deprecated(message = "Use BusinessDetailsParamsNew and update structure as you need. We're migrating from the java file (old) to the Kotlin version.")
public class BusinessDetailsParams implements Serializable {

    /**
     * Returns the id copied from the builder; it is null when the builder came from the
     * no-argument constructor and id() was never called.
     */
    public Integer getId() {
        return mId;
    }

    @SerializedName("official_name")
    private String mOfficialName;

    @SerializedName("id")
    private Integer mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("phone")
    private String mPhone;

    @SerializedName("location")
    private Location mLocation;

    /**
     * Category ids, kept as a list separate from primary_category; nothing in this class checks
     * that the primary id is one of them.
     */
    @SerializedName("categories")
    private List<Integer> mCategorieIds;

    @SerializedName("business_opening_hours")
    private List<HoursWithDay> businessOpeningHours;

    @SerializedName("website")
    private String mWebsite;

    @SerializedName("facebook_link")
    private String mFacebookLink;

    @SerializedName("instagram_link")
    private String mInstagramLink;

    @SerializedName("description")
    private String mDescription;

    /**
     * The four booking time limits are TimeInterval values passed through unchanged; no ordering
     * between minimum and maximum lead time is checked here.
     */
    @SerializedName("booking_min_lead_time")
    private TimeInterval mBookingMinLeadTime;

    @SerializedName("booking_max_lead_time")
    private TimeInterval mBookingMaxLeadTime;

    @SerializedName("booking_max_modification_time")
    private TimeInterval mBookingMaxModifificationTime;

    @SerializedName("booking_auto_reject_timeout")
    private TimeInterval mBookingAutoRejectTimeout;

    @SerializedName("booking_mode")
    private BusinessBookingMode mBookingMode;

    @SerializedName("subdomain")
    private String mSubdomain;

    @SerializedName("opening_hours_note")
    private String mOpenHoursDesc;

    @SerializedName("primary_category")
    private Integer mPrimaryCategoryId;

    @SerializedName("registration_code")
    private String mRegistrationCode;

    @SerializedName("invoice_email")
    private String mInvoiceEmail;

    @SerializedName("invoice_address")
    private String mInvoiceAddress;

    @SerializedName("segment_business_id")
    private String mSegmentBusinessId;

    /**
     * Filled by the builder's invitedByCustomerId setter, whose argument is named partnerId.
     */
    @SerializedName("invited_by_customer")
    private Integer mInvitedByCustomerId;

    @SerializedName("time_slots_optimization")
    private Boolean timeSlotsOptimization;

    @SerializedName("ecommerce_link")
    private String eCommerceLink;

    @SerializedName("referral_code")
    private String referralCode;

    @SerializedName("traveling")
    private Traveling traveling;

    /**
     * The renting venue is held twice, as a bare id and as a full BusinessWithAddress, and each is
     * set by its own builder method independently of the other.
     */
    @SerializedName("renting_venue_id")
    private Integer rentingVenueId;

    @SerializedName("renting_venue")
    private BusinessWithAddress rentingVenue;

    /**
     * A primitive, so it is false unless hiddenInSearch(true) was called and can never be null.
     */
    @SerializedName("hidden_in_search")
    private boolean hiddenInSearch;

    @SerializedName("public_email")
    private String publicEmail;

    /**
     * Sent as true once the owner accepts the new terms; left out of the JSON otherwise.
     */
    @SerializedName("new_terms_flow")
    private Boolean newTermsFlow;

    /**
     * Sent as true once the owner accepts the privacy policy changes; left out of the JSON otherwise.
     */
    @SerializedName("new_gdpr_flow")
    private Boolean newGDPRFlow;

    /**
     * Copies each builder field by reference, so lists and nested objects are shared with the
     * builder; changing such an object after build() also changes what these params hold.
     */
    public BusinessDetailsParams(Builder builder) {
        mId = builder.mId;
        mName = builder.mName;
        mPhone = builder.mPhone;
        mLocation = builder.mLocation;
        mCategorieIds = builder.mCategorieIds;
        businessOpeningHours = builder.businessOpeningHours;
        mWebsite = builder.mWebsite;
        mFacebookLink = builder.mFacebookLink;
        mInstagramLink = builder.mInstagramLink;
        mDescription = builder.mDescription;
        mBookingMinLeadTime = builder.mBookingMinLeadTime;
        mBookingMaxLeadTime = builder.mBookingMaxLeadTime;
        mBookingMaxModifificationTime = builder.mBookingMaxModifificationTime;
        mBookingAutoRejectTimeout = builder.mBookingAutoRejectTimeout;
        mBookingMode = builder.mBookingMode;
        mSubdomain = builder.mSubdomain;
        mOpenHoursDesc = builder.mOpenHoursDesc;
        mPrimaryCategoryId = builder.mPrimaryCategoryId;
        mRegistrationCode = builder.mRegistrationCode;
        mSegmentBusinessId = builder.mSegmentBusinessId;
        mInvoiceEmail = builder.mInvoiceEmail;
        mInvoiceAddress = builder.mInvoiceAddress;
        mInvitedByCustomerId = builder.mInvitedByCustomerId;
        timeSlotsOptimization = builder.timeSlotsOptimization;
        eCommerceLink = builder.eCommerceLink;
        referralCode = builder.referralCode;
        traveling = builder.traveling;
        rentingVenueId = builder.rentingVenueId;
        rentingVenue = builder.rentingVenue;
        hiddenInSearch = builder.hiddenInSearch;
        publicEmail = builder.publicEmail;
        newTermsFlow = builder.newTermsFlow;
        newGDPRFlow = builder.newGDPRFlow;
    }

    /**
     * Mutable, chainable holder of the same fields. Each setter assigns one field and returns
     * this, and calling a setter twice keeps the last value.
     */
    public static class Builder implements Serializable {
        private Integer mId;

        private String mName;

        private String mPhone;

        private Location mLocation;

        private List<Integer> mCategorieIds;

        private List<HoursWithDay> businessOpeningHours;

        private String mWebsite;

        private String mFacebookLink;

        private String mInstagramLink;

        private String mDescription;

        private TimeInterval mBookingMinLeadTime;

        private TimeInterval mBookingMaxLeadTime;

        private TimeInterval mBookingMaxModifificationTime;

        private TimeInterval mBookingAutoRejectTimeout;

        private BusinessBookingMode mBookingMode;

        private String mSubdomain;

        private String mOpenHoursDesc;

        private Integer mPrimaryCategoryId;

        private String mRegistrationCode;

        private String mSegmentBusinessId;

        private String mInvoiceEmail;

        private String mInvoiceAddress;

        private Integer mInvitedByCustomerId;

        private Boolean timeSlotsOptimization;

        private String eCommerceLink;

        private String referralCode;

        private Traveling traveling;

        private Integer rentingVenueId;

        private BusinessWithAddress rentingVenue;

        private boolean hiddenInSearch;

        private String publicEmail;

        private Boolean newTermsFlow;

        private Boolean newGDPRFlow;

        /**
         * Prefills from existing details so a caller can change a few fields and resend the rest
         * unchanged. Fields without a line here, such as registrationCode, invitedByCustomerId,
         * rentingVenue, hiddenInSearch and the two terms flags, keep their defaults until they are
         * set. details must be non-null.
         */
        public Builder(BusinessDetails details) {
            mId = details.getId();
            mName = details.getName();
            mPhone = details.getPhone();
            mLocation = details.getLocation();
            mCategorieIds = details.getCategoriesIds();
            businessOpeningHours = details.getBusinessOpeningHours();
            mWebsite = details.getWebsite();
            mFacebookLink = details.getFacebookLink();
            mInstagramLink = details.getInstagramLink();
            mDescription = details.getDescription();
            mBookingMinLeadTime = details.getBookingMinLeadTime();
            mBookingMaxLeadTime = details.getBookingMaxLeadTime();
            mBookingMaxModifificationTime = details.getBookingMaxModificationTime();
            mBookingAutoRejectTimeout = details.getBookingAutoRejectTimeout();
            mBookingMode = details.getBookingMode();
            mSubdomain = details.getSubdomain();
            mOpenHoursDesc = details.getOpenHoursDesc();
            mPrimaryCategoryId = details.getPrimaryCategoryId();
            mSegmentBusinessId = details.getSegmentBusinessId();
            mInvoiceEmail = details.getInvoiceEmail();
            mInvoiceAddress = details.getInvoiceAddress();
            timeSlotsOptimization = details.isTimeSlotsOptimization();
            traveling = details.getTraveling();
            // Only the venue's id is taken; when there is no venue the id is set to null instead
            // of calling getId() on null.
            if (details.getRentingVenue() != null) {
                rentingVenueId = details.getRentingVenue().getId();
            } else {
                rentingVenueId = null;
            }
            publicEmail = details.getPublicEmail();
        }

        /**
         * Sets only the id; the int is boxed into the Integer field, and every other field stays
         * at its default.
         */
        public Builder(int businessId) {
            mId = businessId;
        }

        /**
         * Empty builder: every boxed field is null and hiddenInSearch is false, which suits
         * partial updates where only the set fields matter.
         */
        public Builder() {

        }

        /**
         * Each call makes a new params object from the builder's current state, so one builder can
         * yield several snapshots, although they share any list or object references.
         */
        public BusinessDetailsParams build() {
            BusinessDetailsParams details = new BusinessDetailsParams(this);
            return details;
        }

        /**
         * Lets a caller read the id before build(), for example to check whether one was set.
         */
        public Integer getId() {
            return mId;
        }

        public Builder id(Integer id) {
            mId = id;
            return this;
        }

        public Builder name(String name) {
            mName = name;
            return this;
        }

        public String getName() {
            return mName;
        }

        public Builder phone(String phone) {
            mPhone = phone;
            return this;
        }

        public String getPhone() {
            return mPhone;
        }

        public Builder location(Location location) {
            mLocation = location;
            return this;
        }

        public Location getLocation() {
            return mLocation;
        }

        /**
         * Same effect as location(), but it returns nothing and so cannot be chained.
         */
        public void setLocation(Location location) {
            mLocation = location;
        }

        /**
         * Stores the given list reference itself; later edits to that list also appear in params
         * built afterwards.
         */
        public Builder categories(List<Integer> categorieIds) {
            mCategorieIds = categorieIds;
            return this;
        }

        public Builder website(String website) {
            mWebsite = website;
            return this;
        }

        public Builder facebookLink(String facebookLink) {
            mFacebookLink = facebookLink;
            return this;
        }

        public Builder instagramLink(String instagramLink) {
            mInstagramLink = instagramLink;
            return this;
        }

        public Builder description(String description) {
            mDescription = description;
            return this;
        }

        public Builder bookingMinLeadTime(TimeInterval bookingMinLeadTime) {
            mBookingMinLeadTime = bookingMinLeadTime;
            return this;
        }

        public Builder bookingMaxLeadTime(TimeInterval bookingMaxLeadTime) {
            mBookingMaxLeadTime = bookingMaxLeadTime;
            return this;
        }

        /**
         * Sets the value that is sent as booking_max_modification_time.
         */
        public Builder bookingMaxModifificationTime(TimeInterval bookingMaxModifificationTime) {
            mBookingMaxModifificationTime = bookingMaxModifificationTime;
            return this;
        }

        public Builder bookingAutoRejectTimeout(TimeInterval bookingAutoRejectTimeout) {
            mBookingAutoRejectTimeout = bookingAutoRejectTimeout;
            return this;
        }

        public Builder bookingMode(BusinessBookingMode bookingMode) {
            mBookingMode = bookingMode;
            return this;
        }

        public Builder subdomain(String subdomain) {
            mSubdomain = subdomain;
            return this;
        }

        public Builder primaryCategoryId(Integer primaryCategoryId) {
            mPrimaryCategoryId = primaryCategoryId;
            return this;
        }

        /**
         * Read back before build(), like getId and getName.
         */
        public Integer getPrimaryCategoryId() {
            return mPrimaryCategoryId;
        }

        public Builder hiddenInSearch(boolean hiddenInSearch) {
            this.hiddenInSearch = hiddenInSearch;
            return this;
        }

        public Builder registrationCode(String registrationCode) {
            this.mRegistrationCode = registrationCode;
            return this;
        }

        public Builder invoiceEmail(String invoiceEmail) {
            mInvoiceEmail = invoiceEmail;
            return this;
        }

        public Builder invoiceAddress(String invoiceAddress) {
            mInvoiceAddress = invoiceAddress;
            return this;
        }

        public Builder segmentBusinessId(String segmentBusinessId) {
            mSegmentBusinessId = segmentBusinessId;
            return this;
        }

        /**
         * The argument is called partnerId, but it fills the invited_by_customer field.
         */
        public Builder invitedByCustomerId(Integer partnerId) {
            mInvitedByCustomerId = partnerId;
            return this;
        }

        /**
         * Takes a primitive, so once it is called the boxed field can no longer be null; before
         * that it is null unless it was copied from details.
         */
        public Builder timeSlotsOptimization(boolean timeSlotsOptimization) {
            this.timeSlotsOptimization = timeSlotsOptimization;
            return this;
        }

        public Builder eCommerceLink(String link) {
            eCommerceLink = link;
            return this;
        }

        public Builder referralCode(String referralCode) {
            this.referralCode = referralCode;
            return this;
        }

        public Builder traveling(Traveling traveling) {
            this.traveling = traveling;
            return this;
        }

        public Builder rentingVenueId(Integer rentingVenueId) {
            this.rentingVenueId = rentingVenueId;
            return this;
        }

        public Builder rentingVenue(BusinessWithAddress rentingVenue) {
            this.rentingVenue = rentingVenue;
            return this;
        }

        public Builder publicEmail(String publicEmail) {
            this.publicEmail = publicEmail;
            return this;
        }

        /**
         * Passing false stores false rather than null, so the value becomes a real false instead
         * of an unset field.
         */
        public Builder newTermsFlow(boolean newTermsFlow) {
            this.newTermsFlow = newTermsFlow;
            return this;
        }

        /**
         * Same boxing as newTermsFlow: any call leaves the field non-null.
         */
        public Builder newGDPRFlow(boolean newGDPRFlow) {
            this.newGDPRFlow = newGDPRFlow;
            return this;
        }

        public String getPublicEmail() {
            return publicEmail;
        }
    }

}
