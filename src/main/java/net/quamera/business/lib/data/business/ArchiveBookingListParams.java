/*
 * Holds a business id and optional paging parameters for an archive booking list. The nested
 * Builder takes the required id in its constructor, pageParams sets paging, and build copies both
 * into a new instance that has no setters.
 */
package net.quamera.business.lib.data.business;

import net.quamera.business.lib.data.cust.PageParams;

public class ArchiveBookingListParams {

	private PageParams mPageParams;
	private int mBusinessId;

	public ArchiveBookingListParams(Builder builder) {

		mBusinessId = builder.mBusinessId;
		mPageParams = builder.mPageParams;
	}

	public int getBusinessId() {
		return mBusinessId;
	}

	public PageParams getPageParams() {

		return mPageParams;

	}

	public static class Builder {

		private PageParams mPageParams;
		private int mBusinessId;

		public Builder(int businessId) {
			mBusinessId = businessId;
		}

		/**
		 * Optional: if this is never called, getPageParams on the built object returns null.
		 */
		public Builder pageParams(PageParams pageParams) {
			mPageParams = pageParams;

			return this;
		}

		public ArchiveBookingListParams build() {
			return new ArchiveBookingListParams(this);
		}

	}
}
