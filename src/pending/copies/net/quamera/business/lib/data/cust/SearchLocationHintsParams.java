/*
 * Gathers the inputs of a location hints request: free text, region type, an optional parent
 * region id and optional paging. Setters on the builder can be called in any order and overwrite
 * earlier values. build() is the only place where the required fields are checked, and it returns
 * a new instance only when the text or the region type is present.
 */
package net.quamera.business.lib.data.cust;

import net.quamera.business.lib.data.exception.InvalidDataException;

/**
 * Class for creating search location hints request parameters.
 * SearchLocationHintsParams requires either region type or location text to be set.
 * Optional parameters:
 * - parent region id
 * - pagination parameters: {@link PageParams#getResultsPage()} and {@link PageParams#getResultsPerPage()}
 */
public class SearchLocationHintsParams {

    private String mText;
    private RegionType mRegionType;
    private Integer mParentRegionId;
    private PageParams mPageParams;

    private SearchLocationHintsParams(SearchLocationHintsParamsBuilder builder) {
        this.mText = builder.mText;
        this.mRegionType = builder.mRegionType;
        this.mParentRegionId = builder.mParentRegionId;
        this.mPageParams = builder.mPageParams;
    }

    public String getText() {
        return mText;
    }

    public RegionType getRegionType() {
        return mRegionType;
    }

    public Integer getParentRegionId() {
        return mParentRegionId;
    }

    public PageParams getPageParams() {
        return mPageParams;
    }

    public static class SearchLocationHintsParamsBuilder {
        private String mText;
        private RegionType mRegionType;
        private Integer mParentRegionId;
        private PageParams mPageParams;

        public SearchLocationHintsParamsBuilder text(String text) {
            mText = text;
            return this;
        }

        public SearchLocationHintsParamsBuilder regionType(RegionType regionType) {
            mRegionType = regionType;
            return this;
        }

        /**
         * Takes a primitive int and boxes it into the Integer field, so once set, the parent id
         * can't be cleared back to null through this builder.
         */
        public SearchLocationHintsParamsBuilder parentRegionId(int parentRegionId) {
            mParentRegionId = parentRegionId;
            return this;
        }

        public SearchLocationHintsParamsBuilder pageParams(PageParams pageParams) {
            mPageParams = pageParams;
            return this;
        }

        public SearchLocationHintsParams build() throws InvalidDataException {
            // Only null counts as missing here, so an empty text string passes the check, and
            // setting both text and region type is allowed.
            if (mText == null && mRegionType == null) {
                throw new InvalidDataException("Either type of region or text is required");
            }
            return new SearchLocationHintsParams(this);
        }
    }
}
