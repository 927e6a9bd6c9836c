/*
 * Report of an object sent to the server. It is built only through its Builder. Its fields
 * serialize as object_type, id and reason.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Report implements Serializable {

	@SerializedName("object_type")
	private ReportObjectType type;
	@SerializedName("id")
	private int id;
	@SerializedName("reason")
	private ReportReason reason;


	/**
	 * Copies the builder's values at build time, so later changes to the builder don't alter a
	 * Report already built.
	 */
	private Report(final Builder builder) {
		type = builder.type;
		id = builder.id;
		reason = builder.reason;
	}

	public static class Builder implements Serializable {

		private ReportObjectType type;
		private int id;
		private ReportReason reason;

		public Builder type(final ReportObjectType type) {
			this.type = type;
			return this;
		}

		public Builder id(final int id) {
			this.id = id;
			return this;
		}

		public Builder reason(final ReportReason reason) {
			this.reason = reason;
			return this;
		}

		/**
		 * Unset builder fields come through as null for type and reason and 0 for id.
		 */
		public Report build() {
			return new Report(this);
		}
	}
}
