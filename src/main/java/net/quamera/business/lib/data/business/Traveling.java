/*
 * Traveling settings for a business: a price and its type, a distance with its unit, policy text
 * and two flags. Gson reads them from JSON, and Traveling has no setters. To change one, pass it
 * to the Builder constructor, which copies every field, adjust values with the chained setters,
 * then call build to get a new instance while the original stays as it was.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.quamera.business.lib.data.VariantType;
import net.quamera.business.lib.data.cust.DistanceUnit;

public class Traveling implements Serializable {

    /**
     * Fixed serial version, so Java-serialized instances keep matching this class across
     * compatible edits.
     */
    private static final long serialVersionUID = 820979903974779157L;

    @SerializedName("traveling_only")
    private boolean travelingOnly;
    @SerializedName("price")
    private Double price;
    @SerializedName("price_type")
    private VariantType priceType;
    @SerializedName("distance")
    private Integer distance;
    @SerializedName("distance_unit")
    private DistanceUnit distanceUnit;
    @SerializedName("policy")
    private String policy;
    @SerializedName("hide_address")
    private boolean hideAddress;

    public boolean isTravelingOnly() {
        return travelingOnly;
    }

    public Double getPrice() {
        return price;
    }

    public VariantType getPriceType() {
        return priceType;
    }

    public Integer getDistance() {
        return distance;
    }

    public DistanceUnit getDistanceUnit() {
        return distanceUnit;
    }

    public String getPolicy() {
        return policy;
    }

    public boolean isHideAddress() {
        return hideAddress;
    }


    /**
     * Leaves every field at its default, false or null; values arrive only by deserialization or
     * through the Builder.
     */
    public Traveling() {
    }

    /**
     * Copies the builder field by field; object values are shared by reference, not cloned.
     */
    private Traveling(Builder builder) {
        travelingOnly = builder.travelingOnly;
        price = builder.price;
        priceType = builder.priceType;
        distance = builder.distance;
        distanceUnit = builder.distanceUnit;
        policy = builder.policy;
        hideAddress = builder.hideAddress;
    }



    public static class Builder implements Serializable{

        private boolean travelingOnly;
        private Double price;
        private VariantType priceType;
        private Integer distance;
        private DistanceUnit distanceUnit;
        private String policy;
        private boolean hideAddress;

        /**
         * A null argument is accepted and gives a builder with all fields at their defaults, which
         * is how a Traveling is started from nothing. Otherwise every field, including
         * distanceUnit, is copied from the given object.
         */
        public Builder(Traveling traveling) {
            if(traveling != null) {
                this.travelingOnly = traveling.travelingOnly;
                this.price = traveling.price;
                this.priceType = traveling.priceType;
                this.distance = traveling.distance;
                this.distanceUnit = traveling.distanceUnit;
                this.policy = traveling.policy;
                this.hideAddress = traveling.hideAddress;
            }
        }

        public Builder travelingOnly(boolean val) {
            travelingOnly = val;
            return this;
        }


        public Builder price(Double val) {
            price = val;
            return this;
        }

        public Builder priceType(VariantType val) {
            priceType = val;
            return this;
        }

        /**
         * Takes a primitive int that is autoboxed into the Integer field, so this setter can never
         * reset distance to null.
         */
        public Builder distance(int val) {
            distance = val;
            return this;
        }

        public Builder policy(String val) {
            policy = val;
            return this;
        }

        public Builder hideAddress(boolean val) {
            hideAddress = val;
            return this;
        }

        /**
         * distanceUnit has no builder setter. The built object keeps the unit of the source
         * Traveling, or null when the builder started from null.
         */
        public Traveling build() {
            return new Traveling(this);
        }
    }
}
