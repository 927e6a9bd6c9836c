/*
 * Describes a customer in one of three modes, with name, id, phone, email, invite and walk-in
 * flags. Instances come either from Gson, which can also fill merged data, or from the nested
 * Builder, whose build() copies its fields through the private constructor. After creation only
 * the invite flag can change.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.quamera.business.lib.data.business.customers.CustomerMergedData;

public class CustomerMultiMode implements Serializable{

	@SerializedName("mode")
	private CustomerMultiModeType mMode;

	@SerializedName("name")
	private String mName;

	@SerializedName("id")
	private Integer mId;

	@SerializedName("phone")
	private String mPhone;

	@SerializedName("email")
	private String mEmail;

	@SerializedName("invite")
	private Boolean mInvite;

	@SerializedName("detailed_walkin")
	private Boolean mDetailedWalkIn;

	/**
	 * Only Gson sets this; the Builder has no field for it, so built instances leave it null.
	 */
	@SerializedName("merged_data")
	private CustomerMergedData mergedData;


	public String getPhone()
	{
		return mPhone;
	}


	public String getEmail()
	{
		return mEmail;
	}


	public CustomerMultiModeType getMode()
	{
		return mMode;
	}


	public String getName()
	{
		return mName;
	}


	public Integer getId()
	{
		return mId;
	}


	public Boolean getInvite()
	{
		return mInvite;
	}


	/**
	 * The only setter, so invite is the one value that can change after creation.
	 */
	public void setInvite(Boolean mInvite)
	{
		this.mInvite = mInvite;
	}


	/**
	 * Each setter stores one value and returns this for chaining; getId and getName let callers
	 * read back what was set before build().
	 */
	public static class Builder implements Serializable {

		private CustomerMultiModeType mMode;

		private String mName;

		private Integer mId;

		private String mPhone;

		private String mEmail;

		private Boolean mInvite;

		private Boolean mDetailedWalkIn;

		public Builder customerMultiModeType(CustomerMultiModeType mode)
		{
			mMode= mode;
			return this;
		}

		public Builder id(Integer id)
		{
			mId = id;
			return this;
		}

		public Builder phone(String phone)
		{
			mPhone = phone;
			return this;
		}

		public Builder email(String email)
		{
			mEmail = email;
			return this;
		}

		public Builder name(String name)
		{
			mName = name;
			return this;
		}

		public Builder invite(Boolean invite)
		{
			mInvite = invite;
			return this;
		}

		public Builder detailedWalkIn(Boolean isDetailedWalkIn)
		{
			mDetailedWalkIn = isDetailedWalkIn;
			return this;
		}

		public CustomerMultiMode build()
		{
			return new CustomerMultiMode(this);
		}

		public Integer getId()
		{
			return mId;
		}

		public String getName()
		{
			return mName;
		}

	}


	private CustomerMultiMode(Builder builder)
	{
		mPhone = builder.mPhone;
		mEmail = builder.mEmail;
		mMode = builder.mMode;
		mName = builder.mName;
		mId = builder.mId;
		mInvite = builder.mInvite;
		mDetailedWalkIn = builder.mDetailedWalkIn;
	}
}
