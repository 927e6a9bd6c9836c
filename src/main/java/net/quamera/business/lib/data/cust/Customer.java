/*
 * Holds one customer record as Gson reads it from and writes it to JSON, with each field bound to
 * a snake_case key. Instances come either from Gson through the no-argument constructor or from
 * CustomerBuilder, whose fields the private constructor copies over. Getters return the stored
 * values unchanged, except that getName builds a display name and the visit-frequency and no-show
 * counts fall back to zero when unset.
 */
package net.quamera.business.lib.data.cust;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.quamera.business.lib.data.business.customers.CustomerBadge;
import net.quamera.business.lib.utils.StringUtils;

/**
 * Implements Serializable, so every field type, CustomerBadge included, must itself be
 * serializable for Java serialization of a customer to succeed.
 */
public class Customer implements Serializable {

    private static final long serialVersionUID = 576112524100805474L;

    /**
     * Boxed, so a customer the JSON gave no id, such as one made by the builder, has a null id
     * rather than 0.
     */
    @SerializedName("id")
    private Integer mId;

    @SerializedName("client_card_id")
    private Integer clientCardId;

    /**
     * Primitive, so a missing key or a built instance reads as false.
     */
    @SerializedName("active")
    private boolean mIsActive;

    @SerializedName("email")
    private String mEmail;

    @SerializedName("password")
    private String mPassword;

    @SerializedName("first_name")
    private String mFirstName;

    @SerializedName("last_name")
    private String mLastName;

    /**
     * Full name as sent by the server; getName prefers it over joining first and last name.
     */
    @SerializedName("name")
    private String mName;

    @SerializedName("facebook_id")
    private String mFacebookId;

    @SerializedName("cell_phone")
    private String mCellPhone;

    @SerializedName("gender")
    private String mGender;

    @SerializedName("photo")
    private String mPhoto;

    @SerializedName("phone")
    private String mPhone;

    /**
     * Primitive, so a missing key gives 0 rather than null.
     */
    @SerializedName("visit_no")
    private int mVisitNo;

    @SerializedName("home_phone")
    private String mHomePhone;

    @SerializedName("work_phone")
    private String mWorkPhone;

    @SerializedName("zipcode")
    private String mZipCode;

    @SerializedName("about_me")
    private String mAboutMe;

    @SerializedName("business_secret_note")
    private String mSecretNote;

    /**
     * Boxed and may be null; getVisitFrequency turns null into 0.
     */
    @SerializedName("visit_frequency")
    private Integer mVisitFrequency;

    /**
     * May be null as well; getNoShows applies the same null-to-zero rule.
     */
    @SerializedName("no_shows")
    private Integer mNoShows;

    @SerializedName("is_user")
    private boolean mIsUser;

    /**
     * Stays null when the key is absent, and getRevenue hands it back unchanged, so callers must
     * allow for null.
     */
    @SerializedName("revenue")
    private Double mRevenue;

    @SerializedName("badge")
    private CustomerBadge mCustomerBadge;

    public Customer() {
    }

    /**
     * Copies the builder's fields one to one. Id, active, name, phone, visit number, user flag,
     * revenue, badge and client card id have no builder field, so a built customer keeps their
     * defaults: null, false or 0.
     */
    private Customer(CustomerBuilder customerBuilder) {
        this.mEmail = customerBuilder.mEmail;
        this.mPassword = customerBuilder.mPassword;
        this.mFirstName = customerBuilder.mFirstName;
        this.mLastName = customerBuilder.mLastName;
        this.mFacebookId = customerBuilder.mFacebookId;
        this.mCellPhone = customerBuilder.mCellPhone;
        this.mGender = customerBuilder.mGender;
        this.mPhoto = customerBuilder.mPhoto;
        this.mHomePhone = customerBuilder.mHomePhone;
        this.mWorkPhone = customerBuilder.mWorkPhone;
        this.mZipCode = customerBuilder.mZipCode;
        this.mAboutMe = customerBuilder.mAboutMe;
        this.mSecretNote = customerBuilder.mSecretNote;
        this.mVisitFrequency = customerBuilder.mVisitFrequency;
        this.mNoShows = customerBuilder.mNoShows;
    }

    public Integer getId() {
        return mId;
    }

    public boolean getIsActive() {
        return mIsActive;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getLastName() {
        return mLastName;
    }

    /**
     * The server-sent "name" wins when non-empty. Otherwise first and last are joined with a
     * space, e.g. "Ann" and "Lee" give "Ann Lee", or the only non-empty part is returned alone.
     * The result is null only when both parts are null
     * or empty.
     */
    public String getName() {
        if (!StringUtils.isNullOrEmpty(mName)) {
            return mName;
        } else if (StringUtils.isNullOrEmpty(mFirstName) && StringUtils.isNullOrEmpty(mLastName)) {
            return null;
        } else if (StringUtils.isNullOrEmpty(mLastName)) {
            return mFirstName;
        } else if (StringUtils.isNullOrEmpty(mFirstName)) {
            return mLastName;
        } else {
            // Reached only when both parts are non-empty; the parts are not trimmed, so any
            // surrounding spaces stay in the result.
            return mFirstName + " " + mLastName;
        }
    }

    public String getFacebookId() {
        return mFacebookId;
    }

    /**
     * Reads the plain "phone" key, which is separate from the cell, home and work numbers and
     * cannot be set through the builder.
     */
    public String getPhone() {
        return mPhone;
    }

    public String getCellPhone() {
        return mCellPhone;
    }

    public String getGender() {
        return mGender;
    }

    public String getPhoto() {
        return mPhoto;
    }

    public int getVisitNo() {
        return mVisitNo;
    }

    public String getBusinessSecretNote() {
        return mSecretNote;
    }

    public Integer getVisitFrequency() {
        // Unboxes to 0 when the value is null, whether the key was missing or the builder was
        // given null, so this never returns null.
        return mVisitFrequency == null ? 0 : mVisitFrequency;
    }

    public Integer getNoShows() {
        return mNoShows == null ? 0 : mNoShows;
    }

    public Integer getClientCardId() {
        return clientCardId;
    }

    public boolean isUser() {
        return mIsUser;
    }

    public Double getRevenue() {
        return mRevenue;
    }

    public CustomerBadge getCustomerBadge() {
        return mCustomerBadge;
    }

    /**
     * Mutable holder with public fields; the constructor takes seven values, and each setter
     * stores one optional value and returns this for chaining. build can be called more than once,
     * each time giving a new Customer from the current values.
     */
    public static class CustomerBuilder implements Serializable {
        public String mEmail;
        public String mPassword;
        public String mFirstName;
        public String mLastName;
        public String mFacebookId;
        public String mCellPhone;
        public String mGender;
        public String mPhoto;
        public String mHomePhone;
        public String mWorkPhone;
        public String mZipCode;
        public String mAboutMe;
        public String mSecretNote;
        public Integer mVisitFrequency;
        public Integer mNoShows;

        /**
         * Any argument may be null; nothing is checked here or in build.
         */
        public CustomerBuilder(String email, String password, String firstName, String lastName, String cellPhone,
                               Integer visitFrequency, Integer noShows) {
            this.mEmail = email;
            this.mPassword = password;
            this.mFirstName = firstName;
            this.mLastName = lastName;
            this.mCellPhone = cellPhone;
            this.mVisitFrequency = visitFrequency;
            this.mNoShows = noShows;
        }

        public CustomerBuilder facebookId(String val) {
            mFacebookId = val;
            return this;
        }

        public CustomerBuilder gender(String val) {
            mGender = val;
            return this;
        }

        public CustomerBuilder photo(String val) {
            mPhoto = val;
            return this;
        }

        public CustomerBuilder homePhone(String val) {
            mHomePhone = val;
            return this;
        }

        public CustomerBuilder workPhone(String val) {
            mWorkPhone = val;
            return this;
        }

        public CustomerBuilder aboutMe(String val) {
            mAboutMe = val;
            return this;
        }

        public CustomerBuilder zipCode(String val) {
            mZipCode = val;
            return this;
        }

        public CustomerBuilder secretNote(String val) {
            mSecretNote = val;
            return this;
        }

        /**
         * Overwrites the value passed to the constructor; because build copies field values,
         * calling it after build does not change customers already built.
         */
        public CustomerBuilder visitFrequency(Integer val) {
            mVisitFrequency = val;
            return this;
        }

        public CustomerBuilder noShows(Integer val) {
            mNoShows = val;
            return this;
        }

        /**
         * For example, new CustomerBuilder(email, pw, "Ann", null, cell, null, 2).build() yields
         * getName() "Ann", getVisitFrequency() 0 and getNoShows() 2.
         */
        public Customer build() {
            return new Customer(this);
        }
    }
}
