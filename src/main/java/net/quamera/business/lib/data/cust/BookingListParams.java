/*
 * Bundles optional filter, paging and sort values for a booking list request. The private
 * constructor means instances come only from BookingListParamsBuilder, whose setters can be
 * chained in any order. Any value never set stays null, and build() copies the current values into
 * a new object.
 */
package net.quamera.business.lib.data.cust;

import net.quamera.business.lib.data.BookingState;

/**
 * Class for creating booking list request parameters.
 * {@link BookingListParams#getState()} and {@link BookingListParams#getSort()} return optional sorting and filtering parameters.
 */
public class BookingListParams {

    private BookingState mState;
    private PageParams mPageParams;
    private String mSort;

    private BookingListParams(BookingListParamsBuilder builder) {
        this.mState = builder.mState;
        this.mPageParams = builder.mPageParams;
        this.mSort = builder.mSort;
    }

    public BookingState getState() {
        return mState;
    }

    public PageParams getPageParams() {
        return mPageParams;
    }

    /**
     * The sort is a free string, and no check is made on its content.
     */
    public String getSort() {
        return mSort;
    }

    public static class BookingListParamsBuilder {
        private BookingState mState;
        private PageParams mPageParams;
        private String mSort;

        /**
         * Passing null clears a state set earlier; the last call wins, and the same holds for the
         * other setters.
         */
        public BookingListParamsBuilder state(BookingState state) {
            mState = state;
            return this;
        }

        public BookingListParamsBuilder pageParams(PageParams pageParams) {
            this.mPageParams = pageParams;
            return this;
        }

        public BookingListParamsBuilder sort(String sort) {
            mSort = sort;
            return this;
        }

        public BookingListParams build() {
            return new BookingListParams(this);
        }
    }
}
