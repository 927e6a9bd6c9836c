/*
 * Holds the text of a search query hints request plus optional paging values. The builder takes
 * the text in its constructor and the paging through a chained setter. build() copies both into an
 * instance whose constructor is private, so no other code can create one.
 */
package net.quamera.business.lib.data.cust;

/**
 * Class for creating search query hints request parameters.
 * SearchQueryHintsParams text property is always required.
 * {@link SearchQueryHintsParams#getPageParams()} return optional paging parameters.
 */
public class SearchQueryHintsParams {

    private String mText;
    private PageParams mPageParams;

    private SearchQueryHintsParams(SearchQueryHintsParamsBuilder builder) {
        this.mText = builder.mText;
        this.mPageParams = builder.mPageParams;
    }

    public String getText() {
        return mText;
    }

    public PageParams getPageParams() {
        return mPageParams;
    }

    public static class SearchQueryHintsParamsBuilder {
        private String mText;
        private PageParams mPageParams;

        /**
         * The text is stored without any check, so null or empty text passes through to build().
         */
        public SearchQueryHintsParamsBuilder(String text) {
            mText = text;
        }

        public SearchQueryHintsParamsBuilder pageParams(PageParams pageParams) {
            mPageParams = pageParams;
            return this;
        }

        public SearchQueryHintsParams build() {
            return new SearchQueryHintsParams(this);
        }
    }
}
