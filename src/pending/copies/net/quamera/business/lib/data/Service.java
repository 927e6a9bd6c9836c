/*
 * Service record read from JSON by Gson, with a Builder for services made locally, an order-based
 * compareTo and a clone that copies lists and clones variants. Most getters return stored fields
 * unchanged. A few derive values: getPaddingTimeAsHour and getIntervalSlotAsHour wrap minute
 * counts in Hour, and getNextAppointmentDate parses the stored string. The static getMergedVariant
 * folds several Variants into one summary with the shortest duration, a combined price type and
 * the lowest tracked price. A built service gets only a name, description, variants, fake flag and
 * the default interval; every other field keeps its Java default.
 */
package net.quamera.business.lib.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.quamera.business.lib.constants.KeyConstants;
import net.quamera.business.lib.data.business.PaddingType;
import net.quamera.business.lib.data.cust.Variant;

public class Service implements Serializable, Comparable<Service> {
	public static final String FIRST_GAP_HOLE_SERVICE_SUFFIX = " (1/2)";
	public static final String SECOND_GAP_HOLE_SERVICE_SUFFIX = " (2/2)";
	private static final long serialVersionUID = 7059398358079806467L;

	/**
	 * Used by clone and available to Gson, which fills fields by reflection. It sets no defaults,
	 * so mIntervalSlot stays null here, unlike on the Builder path.
	 */
	private Service() {
	}

	/**
	 * Merges a list of Variants (can be a single Variant) into one Variant describing all of them:
	 * the shortest duration, the lowest price and a type that covers every merged type.
	 *
	 * @param listToMerge variants to merge
	 * @return merged Variant object.
	 */
	public static Variant getMergedVariant(List<Variant> listToMerge) {
		// Starts blank, so the first variant's duration, type and price fill the empty slots. An
		// empty list returns this blank Variant.
		Variant mergedVariant = new Variant();
		for (Variant variant : listToMerge) {
			// Keeps the smallest duration. While the merged duration is null, each variant's
			// duration is taken, even when that is null too. VariousDurations is set only when a
			// later duration compares smaller; a larger one leaves the flag alone. For example, 60
			// then 30 gives 30 with the flag set, while 30 then 60 gives 30 without it.
			if (mergedVariant.getDuration() == null) {
				mergedVariant.setDuration(variant.getDuration());
			} else if (variant.getDuration() != null && variant.getDuration().compareTo(mergedVariant.getDuration()) < 0) {
				mergedVariant.setDuration(variant.getDuration());
				mergedVariant.setVariousDurations(true);
			}
			// Until a non-null type is stored, each variant overwrites both the type and the
			// price.
			if (mergedVariant.getType() == null) {
				mergedVariant.setType(variant.getType());
				mergedVariant.setPrice(variant.getPrice());
			} else if (variant.getType() != null) {
				if (!variant.getType().equals(mergedVariant.getType())) {
					// A mix of FIXED_PRICE and STARTS_AT becomes STARTS_AT with the lower known
					// price. For example, FIXED_PRICE 30 then STARTS_AT 20 gives STARTS_AT 20, and
					// STARTS_AT 20 then FIXED_PRICE 30 keeps STARTS_AT 20.
					if ((VariantType.FIXED_PRICE.equals(mergedVariant.getType()) && VariantType.STARTS_AT.equals(variant
							.getType()))
							|| (VariantType.STARTS_AT.equals(mergedVariant.getType()) && VariantType.FIXED_PRICE
							.equals(variant.getType()))) {
						mergedVariant.setType(VariantType.STARTS_AT);

						if (variant.getPrice() != null && mergedVariant.getPrice() != null) {
							if (variant.getPrice().compareTo(mergedVariant.getPrice()) < 0) {
								mergedVariant.setPrice(variant.getPrice());
							}
						} else if (variant.getPrice() != null) {
							mergedVariant.setPrice(variant.getPrice());
						}
					} else {
						// Any other type mismatch gives VARIES with no price. VARIES then stays: a
						// later different type is never part of the FIXED_PRICE and STARTS_AT
						// pair, and a later VARIES matches neither same-type branch below.
						mergedVariant.setType(VariantType.VARIES);
						mergedVariant.setPrice(null);
					}
				} else {

					// Two fixed prices that differ turn into STARTS_AT at the lower one. For
					// example, FIXED_PRICE 30 then FIXED_PRICE 20 gives STARTS_AT 20, and 20 then
					// 30 also gives STARTS_AT 20. Equal prices keep FIXED_PRICE.
					if (VariantType.FIXED_PRICE.equals(variant.getType())) {
						if (variant.getPrice() != null && mergedVariant.getPrice() != null) {
							if (variant.getPrice().compareTo(mergedVariant.getPrice()) < 0) {
								mergedVariant.setType(VariantType.STARTS_AT);
								mergedVariant.setPrice(variant.getPrice());
							} else if (variant.getPrice().compareTo(mergedVariant.getPrice()) > 0) {
								mergedVariant.setType(VariantType.STARTS_AT);
								mergedVariant.setPrice(mergedVariant.getPrice());
							}
						} else if (variant.getPrice() != null) {
							mergedVariant.setPrice(variant.getPrice());
						}
					} else if (VariantType.STARTS_AT.equals(variant.getType())) {
						// With both variants at STARTS_AT, the lowest price wins. When either
						// price is null, the non-null one is kept.
						if (variant.getPrice() != null && mergedVariant.getPrice() != null) {
							if (variant.getPrice().compareTo(mergedVariant.getPrice()) < 0) {
								mergedVariant.setPrice(variant.getPrice());
							}
						} else if (variant.getPrice() != null) {
							mergedVariant.setPrice(variant.getPrice());
						}
					}

				}
			}
		}
		return mergedVariant;
	}

	// set only through the Builder
	private boolean mIsFakeService = false;

	@SerializedName("id")
	private Integer mServiceId;
	@SerializedName("name")
	private String mName;
	@SerializedName("description")
	private String mDescription;
	@SerializedName("order")
	private Integer mOrder;
	@SerializedName("padding_type")
	private PaddingType mPaddingType;
	/**
	 * Minutes, and nullable, so getPaddingTimeAsHour returns null rather than an Hour when the
	 * value is missing.
	 */
	@SerializedName("padding_time")
	private Integer mPaddingTimeInMinutes;
	@SerializedName("note_to_customer")
	private String mNoteToCustomer;
	@SerializedName("service_category_id")
	private int mServiceCategoryId;
	@SerializedName("tax_rate")
	private Double mTaxRate;
	@SerializedName("time_slot_interval")
	private Integer mIntervalSlot;
	@SerializedName("parallel_clients")
	private Integer mParallelClients;
	@SerializedName("gap_time")
	private Integer mGapTime;
	@SerializedName("wordcloud")
	private Integer mWordCloudId;
	@SerializedName("variant")
	private Variant mVariant;

	/**
	 * The single variant and the variant list are separate JSON fields, and clone copies each of
	 * them on its own.
	 */
	@SerializedName("variants")
	private List<Variant> mVariants;
	/**
	 * Raw text that getNextAppointmentDate parses on each call using the yyyy-MM-dd HH:mm pattern.
	 */
	@SerializedName("next_appointment")
	private String mNextAppointment;
	@SerializedName("category_name")
	private String mCategoryName;
	@SerializedName("any_staff")
	private Boolean mAnyStaff;
	@SerializedName("any_resource")
	private Boolean mAnyResource;
	@SerializedName("resources")
	private ArrayList<Integer> mResources;
	/**
	 * Primitive int, so a missing color reads as 0.
	 */
	@SerializedName("color")
	private int mColor;
	@SerializedName("questions")
	private List<String> mQuestions;
	@SerializedName("default_questions")
	private List<String> mDefaultQuestions;

	/**
	 * Copies only the builder's four values and sets the default interval, which a service read
	 * from JSON would not get. The variants list is shared with the builder, not copied.
	 */
	private Service(Builder builder) {
		mIntervalSlot = KeyConstants.INTERVAL_DEFAULT;
		mDescription = builder.mDescription;
		mName = builder.mName;
		mVariants = builder.mVariants;
		mIsFakeService = builder.mIsFakeService;
	}

	@SerializedName("is_available_for_customer_booking")
	private boolean isOnlineBookingAvailable;

	@SerializedName("is_online_service")
	private boolean isOnlineService;

	@SerializedName("is_traveling_service")
	private boolean isTravelingService;

	public Integer getServiceId() {
		return mServiceId;
	}

	public String getName() {
		return mName;
	}

	public String getDescription() {
		return mDescription;
	}

	public Integer getOrder() {
		return mOrder;
	}

	public PaddingType getPaddingType() {
		return mPaddingType;
	}

	public Integer getPaddingTimeInMinutes() {
		return mPaddingTimeInMinutes;
	}

	public Hour getPaddingTimeAsHour() {
		// A null padding time gives null instead of an Hour, so callers must check the result.
		return mPaddingTimeInMinutes != null ? new Hour(mPaddingTimeInMinutes) : null;
	}

	public String getNoteToCustomer() {
		return mNoteToCustomer;
	}

	public Boolean getAnyStaff() {
		return mAnyStaff;
	}

	public Boolean getAnyResource() {
		return mAnyResource;
	}

	public ArrayList<Integer> getResources() {
		return mResources;
	}

	public List<Variant> getVariants() {
		return mVariants;
	}

	public Variant getVariant() {
		return mVariant;
	}

	public String getNextAppointment() {
		return mNextAppointment;
	}

	public String getServiceCategoryName() {
		return mCategoryName;
	}

	public Integer getParallelClients() {
		return mParallelClients;
	}

	public Integer getGapTime() {
		return mGapTime;
	}

	/**
	 * Returns the slot interval (in minutes) of the first variant as an Hour, or the default interval
	 * when there are no variants.
	 */
	public Hour getIntervalSlotAsHour() {
		// Uses only the first variant's interval and does not read mIntervalSlot. A null or empty
		// list falls back to the default.
		if (mVariants != null && mVariants.size() > 0) {
			return new Hour(mVariants.get(0).getInterval());
		} else {
			return new Hour(KeyConstants.INTERVAL_DEFAULT);
		}

	}

	public Date getNextAppointmentDate() {
		// Built on each call with the default locale. Text in another shape, or a null string,
		// makes parse throw; the exception is caught and printed, so the method returns null.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
		Date date = null;
		try {
			date = simpleDateFormat.parse(mNextAppointment);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	public boolean isFakeService() {
		return mIsFakeService;
	}

	public int getServiceCategoryId() {
		return mServiceCategoryId;
	}

	public int getColor() {
		return mColor;
	}

	public Integer getWordCloudId() {
		return mWordCloudId;
	}

	public List<String> getQuestions() {
		return this.mQuestions;
	}

	public List<String> getDefaultQuestions() {
		return mDefaultQuestions;
	}


	@Override
	public int compareTo(Service otherService) {
		// Services with no order sort before ordered ones, and two unordered services compare
		// equal. For example, null against 3 gives -1, and 2 against 5 follows Integer ordering.
		if (mOrder == null && otherService.getOrder() == null) {
			return 0;
		}
		if (mOrder != null && otherService.getOrder() == null) {
			return 1;
		}
		if (mOrder == null && otherService.getOrder() != null) {
			return -1;
		}
		return mOrder.compareTo(otherService.getOrder());
	}

	/**
	 * The name is required by the constructor and the other values are optional. builder() hands
	 * the collected values to the private Service constructor.
	 */
	public static class Builder {
		private boolean mIsFakeService = false;
		private String mName;
		private String mDescription;
		private List<Variant> mVariants;

		public Builder(String name) {
			mName = name;
		}

		public Builder description(String description) {
			mDescription = description;
			return this;
		}

		public Builder variants(List<Variant> variants) {
			mVariants = variants;
			return this;
		}

		public Builder fakeService(boolean isFakeService) {
			mIsFakeService = isFakeService;
			return this;
		}

		/**
		 * Each call makes a new Service from the builder's current state, passing the variants
		 * list by reference.
		 */
		public Service builder() {
			return new Service(this);
		}
	}

	/**
	 * Copies the service, cloning its variants and copying its lists.
	 *
	 * @return the copy
	 */
	@Override
	public Service clone() {
		// Made through the private constructor rather than super.clone, so Cloneable is not
		// needed, and the interval is copied as read rather than set to the default.
		Service destination = new Service();
		destination.mServiceId = mServiceId;
		destination.mName = mName;
		destination.mDescription = mDescription;
		destination.mOrder = mOrder;
		destination.mPaddingType = mPaddingType;
		destination.mPaddingTimeInMinutes = mPaddingTimeInMinutes;
		destination.mNoteToCustomer = mNoteToCustomer;
		destination.mAnyStaff = mAnyStaff;
		destination.mAnyResource = mAnyResource;
		destination.mServiceCategoryId = mServiceCategoryId;
		destination.mTaxRate = mTaxRate;
		destination.mIntervalSlot = mIntervalSlot;
		destination.mParallelClients = mParallelClients;
		destination.mGapTime = mGapTime;
		destination.mWordCloudId = mWordCloudId;
		// The single variant and each list element are cloned, so edits to the copy's variants do
		// not reach this service. Resource ids and question strings are immutable values and only
		// get new lists.
		if (mVariant != null) {
			destination.mVariant = mVariant.clone();
		}
		destination.mNextAppointment = mNextAppointment;
		destination.mCategoryName = mCategoryName;

		if (mResources != null) {
			destination.mResources = new ArrayList<>();
			destination.mResources.addAll(mResources);
		}
		if (mVariants != null) {
			destination.mVariants = new ArrayList<>();
			for (Variant variant : mVariants) {
				destination.mVariants.add(variant.clone());
			}
		}
		destination.mColor = mColor;
		if (mQuestions != null) {
			destination.mQuestions = new ArrayList<>(mQuestions);
		}
		if (mDefaultQuestions != null) {
			destination.mDefaultQuestions = new ArrayList<>(mDefaultQuestions);
		}
		destination.isOnlineBookingAvailable = isOnlineBookingAvailable;
		destination.isOnlineService = isOnlineService;
		destination.isTravelingService = isTravelingService;
		destination.mIsFakeService = mIsFakeService;
		return destination;
	}

	public Double getTaxRate() {
		return mTaxRate;
	}

	public void setServiceCategoryId(int serviceCategoryId) {
		mServiceCategoryId = serviceCategoryId;
	}

	public void setQuestions(List<String> questions) {
		// Stores a copy, so later changes to the caller's list do not show here. A null argument
		// throws NullPointerException from the ArrayList constructor.
		mQuestions = new ArrayList<>(questions);
	}

	public boolean isOnlineBookingAvailable() {
		return isOnlineBookingAvailable;
	}

    public boolean isOnlineService() {
        return isOnlineService;
    }

    public boolean isTravelingService() {
        return isTravelingService;
    }
}
