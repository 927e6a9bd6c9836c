/*
 * Holds an optional page number and page size for paged requests, built only through
 * PageParamsBuilder because the constructor is private. Each value is an Integer, so an unset one
 * stays null rather than zero and can be told apart from an explicit value.
 */
package net.quamera.business.lib.data.cust;

/**
 * PageParams is used to build parameters for paging through search results.
 * {@link PageParams#getResultsPage()} and {@link PageParams#getResultsPerPage()} return optional paging parameters.
 */
public class PageParams {

    private Integer mResultsPage;
    private Integer mResultsPerPage;

    private PageParams(PageParamsBuilder pageParamsBuilder) {
        mResultsPage = pageParamsBuilder.mResultsPage;
        mResultsPerPage = pageParamsBuilder.mResultsPerPage;
    }

    public Integer getResultsPage() {
        return mResultsPage;
    }

    public Integer getResultsPerPage() {
        return mResultsPerPage;
    }

    public static class PageParamsBuilder {
        private Integer mResultsPage;
        private Integer mResultsPerPage;

        public PageParamsBuilder resultsPage(Integer resultsPage) {
            mResultsPage = resultsPage;
            return this;
        }

        public PageParamsBuilder resultsPerPage(Integer resultsPerPage) {
            mResultsPerPage = resultsPerPage;
            return this;
        }

        /**
         * Each call returns a new instance holding the builder's current values, so one builder
         * can produce several PageParams.
         */
        public PageParams build() {
            return new PageParams(this);
        }

    }
}
