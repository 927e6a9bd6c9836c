/*
 * Code and name pair built through a Builder. Equality and hashing use the code alone.
 * getNameForCode looks up a display name in a list by code.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CodeAndName implements Serializable {

	@SerializedName("code")
	private String mCode;

	@SerializedName("name")
	private String mName;

	public CodeAndName(Builder builder) {

		mCode = builder.mCode;
		mName = builder.mName;
	}

	public String getCode() {
		return mCode;
	}

	public String getName() {
		return mName;
	}

	/**
	 * Linear scan that returns the first matching item's name. A null list, a null code or no
	 * match gives null; duplicate codes resolve to the earliest entry.
	 */
	public static String getNameForCode(List<CodeAndName> list, String code) {

		if (list == null || code == null) return null;

		for (CodeAndName item : list) {

			if (code.equals(item.getCode())) {
				return item.getName();
			}
		}

		return null;
	}

	@Override
	public boolean equals(Object o) {

		if (o instanceof CodeAndName) {

			CodeAndName that = (CodeAndName) o;

			// Names are ignored, so code A named Red equals code A named Blue. Equality needs this
			// object's code to be non-null.
			return mCode != null && mCode.equals(that.getCode());
		}

		return false;
	}

	@Override
	public int hashCode() {
		return mCode != null ? mCode.hashCode() : 0;
	}

	public static class Builder {

		private String mCode;
		private String mName;

		public Builder code(String code) {

			mCode = code;

			return this;
		}

		public Builder name(String name) {

			mName = name;

			return this;
		}

		public CodeAndName build() {
			return new CodeAndName(this);
		}
	}
}
