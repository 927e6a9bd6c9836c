/*
 * Builds the request body for creating or updating a service and turns it into JSON. A Builder
 * collects values, either one at a time or copied from an existing Service, and build() fixes them
 * in final fields that Gson reads through @SerializedName. ServiceSerializer then takes Gson's
 * default tree and adds an explicit null for each of seven keys that is absent. As a result, an
 * unset tax rate, category, category id, color, no-show protection, padding type or treatment is
 * sent as null rather than left out. The transient skip flag suppresses this for the tax rate
 * only.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.quamera.business.lib.data.Hour;
import net.quamera.business.lib.data.business.pos.PosNoShowProtection;
import net.quamera.business.lib.data.business.services.Service;
import net.quamera.business.lib.data.cust.ComboChild;
import net.quamera.business.lib.data.cust.Variant;

public class ServiceParams implements Serializable {

    public static final String TAX_RATE_API_KEY = "tax_rate";
    public static final String SERVICE_CATEGORY_API_KEY = "service_category";
    public static final String SERVICE_CATEGORY_ID_API_KEY = "service_category_id";
    public static final String SERVICE_COLOR_API_KEY = "color";
    public static final String NO_SHOW_PROTECTION_API_KEY = "no_show_protection";
    public static final String PADDING_TYPE_API_KEY = "padding_type";
    public static final String TREATMENT_API_KEY = "treatment";


    // Required fields

    @SerializedName("name")
    private final String mName;

    // Optional fields

    @SerializedName("description")
    private final String mDescription;

    @SerializedName("description_type")
    private final TextType descriptionType;

    @SerializedName("padding_type")
    private final PaddingType mPaddingType;

    /**
     * Filled from the builder's primitive int, so it is never null and Gson always writes
     * padding_time, as 0 when no padding time was set.
     */
    @SerializedName("padding_time")
    private final Integer mPaddingTimeInMinutes;

    @SerializedName("note_to_customer")
    private final String mNoteToCustomer;

    @SerializedName("resources")
    private final List<Integer> mResourcesId;

    @SerializedName("variants")
    private final List<Variant> mVariants;

    @SerializedName(TAX_RATE_API_KEY)
    private final Double mTaxRate;

    @SerializedName("parallel_clients")
    private final Integer mParallelClients;

    @SerializedName("gap_time")
    private final Integer mGapTime;

    @SerializedName(SERVICE_COLOR_API_KEY)
    private final Integer mColor;

    @SerializedName("questions")
    private final List<String> mQuestions;

    @SerializedName("is_available_for_customer_booking")
    private final Boolean isAvailableForCustomerBooking;

    @SerializedName("is_online_service")
    private final Boolean isOnlineService;

    /**
     * Primitive, so it is always written, as false when never set; the same holds for
     * isTreatmentSelectedByUser.
     */
    @SerializedName("is_traveling_service")
    private final boolean isTravelingService;

    @SerializedName(NO_SHOW_PROTECTION_API_KEY)
    private final PosNoShowProtection noShowProtection;

    @SerializedName(TREATMENT_API_KEY)
    private final Integer treatment;

    /**
     * The constructor copies the builder's single category id into both this field and
     * mCategoryId, so the same id goes out under service_category_id and service_category.
     */
    @SerializedName(SERVICE_CATEGORY_ID_API_KEY)
    private final Integer serviceCategoryId;

    @SerializedName(SERVICE_CATEGORY_API_KEY)
    private final Integer mCategoryId;

    @SerializedName("combo_type")
    private final ComboType comboType;

    @SerializedName("is_treatment_selected_by_user")
    private final boolean isTreatmentSelectedByUser;

    /**
     * Set only through Builder.setAddOnIds; the Service copy constructor leaves it null.
     */
    @SerializedName("addon_ids")
    private final List<Integer> addonIds;

    // Not serialized; when set, ServiceSerializer does not add a null "tax_rate" for a missing tax rate.
    private final transient boolean skipNullTaxRateToSetDefault;

    /**
     * The Builder has no setter for this field; it is filled only when the builder is created from
     * a Service.
     */
    @SerializedName("order")
    private final Integer order;

    public String getName() {
        return mName;
    }

    public String getDescription() {
        return mDescription;
    }

    public PaddingType getPaddingType() {
        return mPaddingType;
    }

    public Integer getPaddingTimeInMinutes() {
        return mPaddingTimeInMinutes;
    }

    public String getNoteToCustomer() {
        return mNoteToCustomer;
    }

    public List<Integer> getResources() {
        return mResourcesId;
    }

    public List<Variant> getVariants() {
        return mVariants;
    }

    public List<String> getQuestions() {
        return mQuestions;
    }

    public Boolean isAvailableForCustomerBooking() {
        return isAvailableForCustomerBooking;
    }

    public ComboType getComboType() {
        return comboType;
    }

    /**
     * Reads combo children from the first variant only. With null or empty variants it returns a
     * new empty list. With two variants, for example, it returns the children of the variant at
     * index 0 and ignores the second.
     */
    public List<ComboChild> getComboChildrenForVariant() {
        if (mVariants == null || mVariants.size() == 0) {
            return new ArrayList<>();
        } else {
            return mVariants.get(0).getComboChildren();
        }
    }

    /**
     * Private, so instances come only from Builder.build(). Lists are taken by reference here, so
     * changing a list after handing it to the builder also changes what this object serializes.
     */
    private ServiceParams(Builder builder) {
        mName = builder.mName;
        mDescription = builder.mDescription;
        descriptionType = builder.descriptionType;
        mPaddingType = builder.mPaddingType;
        mPaddingTimeInMinutes = builder.mPaddingTimeInMinutes;
        mNoteToCustomer = builder.mNoteToCustomer;
        mResourcesId = builder.mResourcesId;
        mVariants = builder.mVariants;
        mTaxRate = builder.mTaxRate;
        mParallelClients = builder.mParallelClients;
        mGapTime = builder.mGapTime;
        mColor = builder.mColor;
        mQuestions = builder.mQuestions;
        isAvailableForCustomerBooking = builder.isAvailableForCustomerBooking;
        isOnlineService = builder.isOnlineService;
        isTravelingService = builder.isTravelingService;
        noShowProtection = builder.noShowProtection;
        treatment = builder.treatment;
        serviceCategoryId = builder.serviceCategoryId;
        mCategoryId = builder.serviceCategoryId;
        comboType = builder.comboType;
        isTreatmentSelectedByUser = builder.isTreatmentSelectedByUser;
        skipNullTaxRateToSetDefault = builder.skipNullTaxRateToSetDefault;
        order = builder.order;
        addonIds = builder.addonIds;
    }

    /**
     * Collects values for ServiceParams. Every setter returns the builder for chaining except
     * setAddOnIds, and the getters let callers inspect the state before build().
     */
    public static class Builder implements Serializable {

        private String mName;

        /**
         * Defaults to an empty string, so a built object sends description as "" unless null is
         * set explicitly or copied from a Service.
         */
        private String mDescription = "";

        private TextType descriptionType;

        private PaddingType mPaddingType = null;

        /**
         * Primitive with a default of 0, which becomes the non-null padding_time of the built
         * object.
         */
        private int mPaddingTimeInMinutes;

        private String mNoteToCustomer;

        private List<Integer> mResourcesId;

        private List<Variant> mVariants;

        private Double mTaxRate;

        private Integer mParallelClients;

        private Integer mGapTime;

        private Integer mColor;

        private List<String> mQuestions;

        private Boolean isAvailableForCustomerBooking;

        private Boolean isOnlineService;

        private boolean isTravelingService;

        private PosNoShowProtection noShowProtection;

        private Integer treatment;

        private Integer serviceCategoryId;

        private ComboType comboType;

        private boolean isTreatmentSelectedByUser;

        private boolean skipNullTaxRateToSetDefault;

        private Integer order;

        private List<Integer> addonIds;

        public Builder() {
        }

        /**
         * Copies a Service's current values so a caller can change a few and send an update. A
         * padding time of 0 clears the padding type, and a category id of 0 becomes null; both
         * then go out as explicit nulls through ServiceSerializer. Add-on ids and
         * skipNullTaxRateToSetDefault are not copied and keep their defaults.
         */
        public Builder(Service service) {
            mName = service.getName();
            mDescription = service.getDescription();
            descriptionType = service.getDescriptionType();
            mPaddingType = service.getPaddingType();
            mPaddingTimeInMinutes = service.getPaddingTime();
            // Example: a service with a padding type but a padding time of 0 ends with
            // mPaddingType null, so padding_type is sent as null instead of a type with no
            // duration.
            if (mPaddingTimeInMinutes == 0) {
                mPaddingType = null;
            }
            mNoteToCustomer = service.getNoteToCustomer();
            mResourcesId = service.getResources();
            // A fresh list is filled from the service's variants, so adding or removing variants
            // through getVariants() leaves the service's own list unchanged; the Variant objects
            // themselves are shared.
            mVariants = new ArrayList<>();
            if (service.getVariants() != null) {
                mVariants.addAll(service.getVariants());
            }
            mTaxRate = service.getTaxRate();
            mParallelClients = service.getParallelClients();
            mGapTime = service.getGapTime();
            mColor = service.getColor();
            mQuestions = service.getQuestions();
            isAvailableForCustomerBooking = service.isAvailableForCustomerBooking();
            isOnlineService = service.isOnlineService();
            isTravelingService = service.isTravelingService();
            noShowProtection = service.getNoShowProtection();
            treatment = service.getTreatment();
            // A category id of 0 counts as no category and is stored as null.
            if (service.getServiceCategoryId() == 0) {
                serviceCategoryId = null;
            } else {
                serviceCategoryId = service.getServiceCategoryId();
            }
            comboType = service.getComboType();
            isTreatmentSelectedByUser = service.isTreatmentSelectedByUser();
            order = service.getOrder();
        }

        public Builder name(String name) {
            mName = name;
            return this;
        }

        public Builder description(String description) {
            mDescription = description;
            return this;
        }

        /**
         * The only setter for the description type. It can switch the type to MARKDOWN but cannot
         * clear it; otherwise the value comes from the copied Service or stays null.
         */
        public Builder descriptionTypeMarkdown() {
            this.descriptionType = TextType.MARKDOWN;
            return this;
        }

        public Builder paddingType(PaddingType paddingType) {
            mPaddingType = paddingType;
            return this;
        }

        public Builder paddingTime(int paddingTimeInMinutes) {
            mPaddingTimeInMinutes = paddingTimeInMinutes;
            return this;
        }

        public Builder parallelClients(Integer parallelClients) {
            mParallelClients = parallelClients;
            return this;
        }

        public Builder gapTime(Integer gapTime) {
            mGapTime = gapTime;
            return this;
        }

        /**
         * Keeps the previous padding time when given null. Otherwise it stores the Hour's duration
         * in minutes, replacing any value set by the int overload.
         */
        public Builder paddingTime(Hour paddingTime) {
            if(paddingTime != null) {
                mPaddingTimeInMinutes = paddingTime.getDurationInMinutes();
            }
            return this;
        }

        public Builder noteToCustomer(String noteToCustomer) {
            mNoteToCustomer = noteToCustomer;
            return this;
        }

        public Builder resourcesId(List<Integer> resourcesId) {
            this.mResourcesId = resourcesId;
            return this;
        }

        public Builder variants(List<Variant> variants) {
            this.mVariants = variants;
            return this;
        }

        public Builder taxRate(Double taxRate) {
            this.mTaxRate = taxRate;
            return this;
        }

        public Builder color(Integer color) {
            this.mColor = color;
            return this;
        }

        public Builder questions(List<String> questions) {
            this.mQuestions = questions;
            return this;
        }

        public Builder isAvailableForCustomerBooking(Boolean isAvailableForCustomerBooking) {
            this.isAvailableForCustomerBooking = isAvailableForCustomerBooking;
            return this;
        }

        public Builder isOnlineService(Boolean isOnlineService) {
            this.isOnlineService = isOnlineService;
            return this;
        }

        public Builder noShowProtection(PosNoShowProtection noShowProtection) {
            this.noShowProtection = noShowProtection;
            return this;
        }

        public Builder isTravelingService(boolean isTravelingService) {
            this.isTravelingService = isTravelingService;
            return this;
        }

        public Builder treatment(Integer treatment) {
            this.treatment = treatment;
            return this;
        }

        public Builder isTreatmentSelectedByUser(boolean isTreatmentSelectedByUser) {
            this.isTreatmentSelectedByUser = isTreatmentSelectedByUser;
            return this;
        }

        public Builder serviceCategoryId(Integer serviceCategoryId) {
            this.serviceCategoryId = serviceCategoryId;
            return this;
        }

        public Builder comboType(ComboType comboType) {
            this.comboType = comboType;
            return this;
        }

        /**
         * When true and no tax rate is set, the built object is serialized with no tax_rate key at
         * all instead of an explicit null.
         */
        public Builder skipNullTaxRateToSetDefault(boolean skipNullTaxRateToSetDefault) {
            this.skipNullTaxRateToSetDefault = skipNullTaxRateToSetDefault;
            return this;
        }

        /**
         * Returns void, unlike the other setters, so it cannot be part of a chain of builder
         * calls.
         */
        public void setAddOnIds(List<Integer> addOnIds) {
            addonIds = addOnIds;
        }

        public List<Variant> getVariants() {
            return mVariants;
        }

        public List<Integer> getResourcesId() {
            return mResourcesId;
        }

        public PosNoShowProtection getNoShowProtection() {
            return noShowProtection;
        }

        public Boolean isAvailableForCustomerBooking() {
            return isAvailableForCustomerBooking;
        }

        public boolean isTravelingService() {
            return isTravelingService;
        }

        public Boolean isOnlineService() {
            return isOnlineService;
        }

        public Integer getParallelClients() {
            return mParallelClients;
        }

        public Double getTaxRate() {
            return mTaxRate;
        }

        public Integer getColor() {
            return mColor;
        }

        public PaddingType getPaddingType() {
            return mPaddingType;
        }

        public int getPaddingTimeInMinutes() {
            return mPaddingTimeInMinutes;
        }

        public Integer getGapTime() {
            return mGapTime;
        }

        public String getDescription() {
            return mDescription;
        }

        public TextType getDescriptionType() {
            return descriptionType;
        }

        public List<String> getQuestions() {
            return mQuestions;
        }

        public String getNoteToCustomer() {
            return mNoteToCustomer;
        }

        public String getName() {
            return mName;
        }

        public ComboType getComboType() {
            return comboType;
        }

        public boolean getSkipNullTaxRateToSetDefault() {
            return skipNullTaxRateToSetDefault;
        }

        public Integer getTreatment() {
            return treatment;
        }

        /**
         * Each call creates a new ServiceParams from the current builder state; lists are shared
         * with the builder, not copied.
         */
        public ServiceParams build() {
            return new ServiceParams(this);
        }

        /**
         * Same rule as ServiceParams.getComboChildrenForVariant, applied to the builder's
         * variants, so it can be used before build().
         */
        public List<ComboChild> getComboChildrenForVariant() {
            if (mVariants == null || mVariants.size() == 0) {
                return new ArrayList<>();
            } else {
                return mVariants.get(0).getComboChildren();
            }
        }
    }

    /**
     * Adds explicit nulls to Gson's default output for ServiceParams. The Gson passed in must not
     * have this serializer registered for ServiceParams, because toJsonTree would then call
     * serialize again without end.
     */
    public static class ServiceSerializer implements JsonSerializer<ServiceParams> {

        private final Gson mGson;

        public ServiceSerializer(Gson gson) {
            mGson = gson;
        }

        @Override
        public JsonElement serialize(ServiceParams src, Type typeOfSrc, JsonSerializationContext context) {
            // toJsonTree follows mGson's own settings. Under Gson's default of dropping null
            // fields, every null value is missing from this tree, and the has() checks below
            // detect exactly that.
            JsonObject jsonObject = mGson.toJsonTree(src).getAsJsonObject();

            // Example: with mTaxRate null and the skip flag false, this adds "tax_rate": null;
            // with the flag true the key stays out. A tax rate that is set is already present and
            // is never overwritten.
            if (!jsonObject.has(TAX_RATE_API_KEY) && !src.skipNullTaxRateToSetDefault) {
                jsonObject.add(TAX_RATE_API_KEY, null);
            }
            // JsonObject.add stores a null value as JsonNull. Whether these nulls appear in the
            // final text depends on the serializeNulls setting of the Gson that writes the
            // returned tree.
            if (!jsonObject.has(SERVICE_CATEGORY_API_KEY)) {
                jsonObject.add(SERVICE_CATEGORY_API_KEY, null);
            }
            if (!jsonObject.has(SERVICE_CATEGORY_ID_API_KEY)) {
                jsonObject.add(SERVICE_CATEGORY_ID_API_KEY, null);
            }
            if (!jsonObject.has(SERVICE_COLOR_API_KEY)) {
                jsonObject.add(SERVICE_COLOR_API_KEY, null);
            }
            if (!jsonObject.has(NO_SHOW_PROTECTION_API_KEY)) {
                jsonObject.add(NO_SHOW_PROTECTION_API_KEY, null);
            }
            if (!jsonObject.has(PADDING_TYPE_API_KEY)) {
                jsonObject.add(PADDING_TYPE_API_KEY, null);
            }
            if (!jsonObject.has(TREATMENT_API_KEY)) {
                jsonObject.add(TREATMENT_API_KEY, null);
            }
            return jsonObject;
        }
    }
}
