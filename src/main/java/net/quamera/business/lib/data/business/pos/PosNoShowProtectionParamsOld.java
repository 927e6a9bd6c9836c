/*
 * Builds a JSON request body for no-show protection settings: the policy text, the cancel time
 * window, the auto-charge flag and a per-service list. A Builder is seeded from a
 * PosNoShowProtectionResponse, callers override fields, then build() copies everything into the
 * params object. Each Service passed in is reduced to its id, name and no-show protection before
 * it is stored.
 */
package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.quamera.business.lib.connection.response.business.pos.PosNoShowProtectionResponse;
import net.quamera.business.lib.data.business.TimeDelta;
import net.quamera.business.lib.data.business.services.Service;

public class PosNoShowProtectionParamsOld implements Serializable {

    /**
     * Always true on objects made by build(), since the builder has no setter for it.
     */
    @SerializedName("use_services")
    private boolean useServices = true;

    @SerializedName("services")
    private ArrayList<PosServiceWithNoShowProtectionToUpdate> services;
    @SerializedName("no_show_protection_policy")
    private String noShowProtectionPolicy;
    @SerializedName("no_show_cancel_time_option")
    private TimeDelta noShowCancelTimeOption;
    @SerializedName("auto_charge_cancellation_fee")
    private Boolean autoChargeCancellationFee;

    // Only builder should use constructor
    private PosNoShowProtectionParamsOld(final Builder builder) {
        // The list is taken by reference from the builder, so it is empty unless services() was
        // called.
        services = builder.services;
        noShowProtectionPolicy = builder.noShowProtectionPolicy;
        noShowCancelTimeOption = builder.noShowCancelTimeOption;
        autoChargeCancellationFee = builder.autoChargeCancellationFee;
        useServices = true;
    }

    @SuppressWarnings("unused")
    public PosNoShowProtectionParamsOld() {
    }

    @SuppressWarnings("unused")
    public static class Builder implements Serializable {
        private ArrayList<PosServiceWithNoShowProtectionToUpdate> services = new ArrayList<>();
        private String noShowProtectionPolicy;
        private TimeDelta noShowCancelTimeOption;
        private Boolean autoChargeCancellationFee;

        /**
         * Starts from the current server values, so fields left untouched keep what the response
         * reported.
         */
        public Builder(final PosNoShowProtectionResponse noShowProtectionResponse) {
            noShowProtectionPolicy = noShowProtectionResponse.getNoShowProtectionPolicy();
            noShowCancelTimeOption = noShowProtectionResponse.getDepositCancelTime();
            autoChargeCancellationFee = noShowProtectionResponse.isAutoChargeCancellationFee();
        }

        public Builder services(final ArrayList<Service> services) {
            // Replaces rather than appends, so a second call drops the services from the first.
            this.services = new ArrayList<>();
            for (final Service service : services) {
                this.services.add(new PosServiceWithNoShowProtectionToUpdate(service));
            }
            return this;
        }

        public Builder noShowProtectionPolicy(final String noShowProtectionPolicy) {
            this.noShowProtectionPolicy = noShowProtectionPolicy;
            return this;
        }

        public Builder noShowCancelTimeOption(final TimeDelta noShowCancelTimeOption) {
            this.noShowCancelTimeOption = noShowCancelTimeOption;
            return this;
        }

        /**
         * Takes a primitive, so the Boolean stored here is never null; without this call the field
         * keeps the response value.
         */
        public Builder autoChargeCancellationFee(final boolean autoChargeCancellationFee) {
            this.autoChargeCancellationFee = autoChargeCancellationFee;
            return this;
        }

        public PosNoShowProtectionParamsOld build() {
            return new PosNoShowProtectionParamsOld(this);
        }
    }

    /**
     * Slim copy of a Service that carries only the fields the update needs, serialized inside the
     * services array.
     */
    private static class PosServiceWithNoShowProtectionToUpdate implements Serializable {
        @SerializedName("id")
        private Integer id;
        @SerializedName("name")
        private String name;

        @SerializedName("no_show_protection")
        private PosNoShowProtection noShowProtection;

        public PosServiceWithNoShowProtectionToUpdate(Service service) {
            this.id = service.getId();
            this.name = service.getName();
            this.noShowProtection = service.getNoShowProtection();
        }
    }
}
