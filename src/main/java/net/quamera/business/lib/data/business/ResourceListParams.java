package net.quamera.business.lib.data.business;

import net.quamera.business.lib.data.cust.PageParams;

/**
 * Request params for getting resource list from API
 */
public class ResourceListParams {

    /**
     * id of business to get resource list
     */
    private int mBusinessId;
    /**
     * resource type used in API call
     */
    private ResourceType mResourceType;
    /**
     * service id used in API call
     */
    private Integer mServiceId;
    /**
     * parameters used in calling list for paging
     */
    private PageParams mPageParams;

    /**
     * Build new instance of ResourceListParams
     *
     * @param builder ResourceListParams builder
     */
    public ResourceListParams(Builder builder) {
        // Values are copied when the instance is built, so later builder calls do not affect it.
        // The PageParams object itself is shared.
        mBusinessId = builder.mBusinessId;
        mResourceType = builder.mResourceType;
        mServiceId = builder.mServiceId;
        mPageParams = builder.mPageParams;
    }

    /**
     * Get business id param
     *
     * @return business id
     */
    public int getBusinessId() {
        return mBusinessId;
    }

    /**
     * Get resource type param
     *
     * @return resource type value
     */
    public ResourceType getResourceType() {
        return mResourceType;
    }

    /**
     * Get service id
     *
     * @return service id param
     */
    public Integer getServiceId() {
        return mServiceId;
    }

    /**
     * Get list paging params
     *
     * @return list paging params
     */
    public PageParams getPageParams() {
        return mPageParams;
    }

    /**
     * Builder for ResourceListParams
     */
    public static class Builder {

        /**
         * Business id is required by the builder constructor. The other fields stay null unless
         * their methods are called.
         */
        private int mBusinessId;
        private ResourceType mResourceType;
        private Integer mServiceId;
        private PageParams mPageParams;

        public Builder(int businessId) {
            mBusinessId = businessId;
        }

        public Builder resourceType(ResourceType resourceType) {
            mResourceType = resourceType;
            return this;
        }

        public Builder serviceId(Integer serviceId) {
            mServiceId = serviceId;
            return this;
        }

        public Builder pageParams(final PageParams pageParams) {
            mPageParams = pageParams;
            return this;
        }

        /**
         * Each call makes a new instance, so one builder can produce several variants one after
         * another.
         */
        public ResourceListParams build() {
            return new ResourceListParams(this);
        }
    }

}
