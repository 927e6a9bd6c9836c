/*
 * Service category with an id, name, optional order and show_first values, and a list of Service
 * objects created on first add; it is built through a Builder or by Gson. Categories sort by order
 * with null orders first. getVariants flattens every service's variants into one list and tags
 * each with its service name. isDefault flags a category with id 0 and no order.
 */
package net.quamera.business.lib.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.quamera.business.lib.data.cust.Variant;

public class ServiceCategory implements Comparable<ServiceCategory>, Serializable {

	private static final long serialVersionUID = 3378450626347406188L;

	/**
	 * Negative sentinel id, distinct from the Builder's default id of 0.
	 */
	public static final int ALL_CATEGORIES_ID = -2;

	@SerializedName("id")
	private int mId;

	@SerializedName("name")
	private String mName;

	@SerializedName("order")
	private Integer mOrder;

    @SerializedName("show_first")
    private Integer mShowFirst;

	@SerializedName("services")
	private List<Service> mServices;

	/**
	 * The Builder has no services field, so a built category starts with mServices null until
	 * addService is called.
	 */
	public ServiceCategory(Builder builder) {

		mId = builder.mId;
		mName = builder.mName;
		mOrder = builder.mOrder;
        mShowFirst = builder.mShowFirst;
	}

	public int getId() {
		return mId;
	}

	/**
	 * Takes an Integer and unboxes it into an int, so passing null throws NullPointerException.
	 */
	public void setId(Integer id) {
		mId = id;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		mName = name;
	}

	public Integer getOrder() {
		return mOrder;
	}

	public void setOrder(Integer order) {
		mOrder = order;
	}

	public List<Service> getServices() {
		return mServices;
	}

    public Integer getShowFirst() {
        return mShowFirst;
    }

    public void setShowFirst(Integer mShowFirst) {
        this.mShowFirst = mShowFirst;
    }

	public void addService(Service service) {

		// The list is created on first use so categories built without services can still accept
		// additions.
		if (mServices == null)
			mServices = new ArrayList<>();

		mServices.add(service);
	}

	/**
	 * Returns a new list, which is empty when there are no services. The Variant objects are the
	 * services' own instances, and setServiceDisplayText changes them in place, so each call also
	 * rewrites the variants held inside the services.
	 */
	public List<Variant> getVariants() {

		List<Variant> variants = new ArrayList<>();

		if (mServices != null) {

			Variant actualVariant;
			for (Service service : mServices) {

				if (service.getVariants() != null) {

					for (Variant v: service.getVariants()) {

						actualVariant = v;
						actualVariant.setServiceDisplayText(service.getName());
						variants.add(actualVariant);
					}
				}
			}
		}

		return variants;
	}

	@Override
	public int compareTo(ServiceCategory another) {

		// Null orders sort first: null against 3 gives -1, 3 against null gives 1, two nulls give
		// 0, and 2 against 5 falls through to Integer comparison, which gives a negative result.
		if ((mOrder == null) && (another.getOrder() == null)) return 0;

		if ((mOrder != null) && (another.getOrder() == null)) return 1;

		if ((mOrder == null) && (another.getOrder() != null)) return -1;

		return mOrder.compareTo(another.getOrder());
	}

	public boolean isDefault() {
		// True only for id 0 with a null order; a Builder left without id and order builds such a
		// category.
		return (mId == 0 && mOrder == null);
	}

	public static class Builder {

		private int mId;
		private String mName;
		private Integer mOrder;
        private Integer mShowFirst;

		public Builder(String name) {

			mName = name;
		}

		public Builder id(int id) {
			mId = id;

			return this;
		}

		public Builder order(Integer order) {
			mOrder = order;

			return this;
		}

        public Builder showFirst(Integer showFirst) {

            mShowFirst = showFirst;

            return this;
        }

		public ServiceCategory build() {

			return new ServiceCategory(this);
		}
	}
}
