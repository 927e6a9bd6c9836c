/*
 * Value object that pairs a service name, a ServiceVariantMode and an id, which Gson maps to
 * service_name, mode and id. The constructor is private, so instances come from the Builder, and
 * there are no setters. equals and hashCode compare all three fields and treat null as equal only
 * to null, so instances can serve as keys in hash sets and maps.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServiceVariantMultiMode implements Serializable {

    @SerializedName("service_name")
    private String mServiceName;

    @SerializedName("mode")
    private ServiceVariantMode mMode;

    @SerializedName("id")
    private Integer mId;

    public String getServiceName() {
        return mServiceName;
    }

    public ServiceVariantMode getMode() {
        return mMode;
    }

    public Integer getId() {
        return mId;
    }

    private ServiceVariantMultiMode(Builder builder) {
        mServiceName = builder.mServiceName;
        mMode = builder.mMode;
        mId = builder.mId;
    }

    /**
     * Fields that are both null count as equal. The mode is compared by identity, which is enough
     * because each enum constant exists once.
     */
    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;

        ServiceVariantMultiMode that = (ServiceVariantMultiMode) o;

        if(mServiceName != null ? !mServiceName.equals(that.mServiceName) : that.mServiceName != null)
            return false;
        if(mMode != that.mMode) return false;
        return mId != null ? mId.equals(that.mId) : that.mId == null;

    }

    /**
     * Combines the three field hashes with the multiplier 31 and uses 0 for null, so objects that
     * are equal under equals get the same hash; for example, all-null fields give 0.
     */
    @Override
    public int hashCode() {
        int result = mServiceName != null ? mServiceName.hashCode() : 0;
        result = 31 * result + (mMode != null ? mMode.hashCode() : 0);
        result = 31 * result + (mId != null ? mId.hashCode() : 0);
        return result;
    }

    /**
     * Builder fields left unset stay null and pass straight into the built object. build() can be
     * called repeatedly, and each call returns a new instance.
     */
    public static class Builder implements Serializable {
        private String mServiceName;
        private ServiceVariantMode mMode;
        private Integer mId;

        public Builder serviceName(String serviceName) {
            this.mServiceName = serviceName;
            return this;
        }

        public Builder mode(ServiceVariantMode mode) {
            this.mMode = mode;
            return this;
        }

        public Builder id(Integer id) {
            this.mId = id;
            return this;
        }

        public ServiceVariantMultiMode build() {
            return new ServiceVariantMultiMode(this);
        }
    }
}
