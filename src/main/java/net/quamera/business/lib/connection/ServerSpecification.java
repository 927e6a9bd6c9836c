/*
 * Describes one server target: a name, address and API key, plus flags for editable, dev and
 * local. Instances come only from the Builder, which rejects a missing name, address or key.
 * Equality and hashing look at the address and API key alone, so specs that differ only in name or
 * flags compare equal.
 */
package net.quamera.business.lib.connection;

import java.io.Serializable;

public class ServerSpecification implements Serializable
{
	private static final long serialVersionUID = -8058304939644051180L;

	/**
	 * Set true by every construction, and no shown code changes it afterwards.
	 */
	private boolean newApiKey;
	
	private String mName;
	private String mAddress;
	private String mApiKey;
	private boolean mIsEditable;
	private boolean mIsDev;
	private boolean isLocal;

	private ServerSpecification(Builder builder)
	{
		newApiKey = true;
		
		mName = builder.mName;
		mAddress = builder.mAddress;
		mApiKey = builder.mApiKey;
		mIsEditable = builder.mIsEditable;
		mIsDev = builder.mIsDev;
		isLocal = builder.isLocal;
	}
	
	public String getName()
	{
		return mName;
	}

	public String getAddress()
	{
		return mAddress;
	}

	public String getApiKey()
	{
		return mApiKey;
	}

	public boolean isEditable()
	{
		return mIsEditable;
	}

	public boolean isDev()
	{
		return mIsDev;
	}
	
	public boolean isLocal()
	{
		return isLocal;
	}

	/**
	 * Combines only the address and key; with both null the result is 31 * (31 * 1 + 0) + 0 = 961.
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((mAddress == null) ? 0 : mAddress.hashCode());
		result = prime * result + ((mApiKey == null) ? 0 : mApiKey.hashCode());
		return result;
	}

	/**
	 * Compares exact runtime classes, so a subclass instance never equals a ServerSpecification.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ServerSpecification other = (ServerSpecification) obj;
		if (mAddress == null)
		{
			if (other.mAddress != null)
				return false;
		} else if (!mAddress.equals(other.mAddress))
			return false;
		if (mApiKey == null)
		{
			if (other.mApiKey != null)
				return false;
		} else if (!mApiKey.equals(other.mApiKey))
			return false;
		return true;
	}

	public boolean isNewApiKey()
	{
		return newApiKey;
	}

	public static class Builder
	{
		private String mName;
		private String mAddress;
		private String mApiKey;
		/**
		 * Editable defaults to true; dev and local default to false until set.
		 */
		private boolean mIsEditable = true;
		private boolean mIsDev;
		private boolean isLocal;
		
		public Builder isEditable(boolean isEditable)
		{
			mIsEditable = isEditable;
			
			return this;
		}
		
		public Builder name(String name)
		{
			mName = name;
			
			return this;
		}
		
		public Builder address(String address)
		{
			mAddress = address;
			
			return this;
		}
		
		public Builder apiKey(String apiKey)
		{
			mApiKey = apiKey;
			
			return this;
		}
		
		public Builder isDev(boolean isDev)
		{
			mIsDev = isDev;
			
			return this;
		}

		public Builder isLocal(boolean isLocal)
		{
			this.isLocal= isLocal;

			return this;
		}

		/**
		 * Throws IllegalStateException if the name, address or API key is null; empty strings
		 * still pass.
		 */
		public ServerSpecification build()
		{
			if ((mName == null) || (mAddress == null) || (mApiKey == null))
			{
				throw new IllegalStateException("Specification data missing");
			}

			return new ServerSpecification(this);
		}
	}
}
