/*
 * Value holder for a subscription id, name and price, all strings, with no setters. The Builder
 * requires the id and leaves the name and price null unless they are set.
 */
package net.quamera.business.lib.data.business;

import java.io.Serializable;

public class GoogleSubscription implements Serializable {

    private String mId;

    private String mName;

    private String mPrice;

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getPrice() {
        return mPrice;
    }

    /**
     * Copies the Builder's current values, so one Builder can produce several instances, each
     * reflecting the values set so far.
     */
    public GoogleSubscription(Builder builder) {
        mId = builder.mId;
        mName = builder.mName;
        mPrice = builder.mPrice;
    }

    public static class Builder {

        private String mId;
        private String mName;
        private String mPrice;

        public Builder(String id) {
            mId = id;
        }

        public Builder name(String name) {
            mName = name;
            return this;
        }

        public Builder price(String price) {
            mPrice = price;
            return this;
        }

        public GoogleSubscription build() {
            return new GoogleSubscription(this);
        }

    }

}
