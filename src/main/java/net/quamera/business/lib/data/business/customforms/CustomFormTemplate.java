/*
 * Describes a reusable custom form: its title, ordered fields, the service ids it applies to, and
 * whether each appointment needs it. Code builds one only through the nested Builder, which can
 * start from an existing template, edit the field list in place, and then build a new template;
 * Gson can also fill the annotated fields directly. Lists are passed by reference, not copied. A
 * builder started from a template, and every template built from that builder, therefore share the
 * same field and service lists, so addField on the builder also changes the source template.
 */
package net.quamera.business.lib.data.business.customforms;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CustomFormTemplate implements Serializable {

    @SerializedName("id")
    private Integer id;

    public Integer getId() { return id; }

    @SerializedName("title")
    private String title;

    public String getTitle() { return title; }

    @SerializedName("fields")
    private ArrayList<CustomFormField> fields;

    public ArrayList<CustomFormField> getFields() { return fields; }

    @SerializedName("services")
    private ArrayList<Integer> services;

    public ArrayList<Integer> getServices() { return services; }

    @SerializedName("required_per_appointment")
    private boolean requiredPerAppointment;

    public boolean isRequiredPerAppointment() {
        return requiredPerAppointment;
    }


    private CustomFormTemplate(Builder builder) {
        title = builder.title;
        fields = builder.fields;
        services = new ArrayList<>();

        services = builder.services;
        requiredPerAppointment = builder.requiredPerAppointment;
    }

    public static class Builder implements Serializable {

        @SerializedName("id")
        private Integer id;

        @SerializedName("title")
        private String title;

        @SerializedName("fields")
        private ArrayList<CustomFormField> fields;

        @SerializedName("services")
        private ArrayList<Integer> services;

        @SerializedName("required_per_appointment")
        private boolean requiredPerAppointment;

        public String getTitle() { return title; }

        public ArrayList<CustomFormField> getFields() { return fields; }

        public ArrayList<Integer> getServices() { return services; }

        public boolean isRequiredPerAppointment() { return requiredPerAppointment; }

        /**
         * A null template gives an empty builder. In every case fields and services end up
         * non-null, so addField, setField and removeField have a list to work on unless
         * fields(null) replaces it later.
         */
        public Builder(CustomFormTemplate customFormTemplate) {
            if (customFormTemplate != null) {
                title = customFormTemplate.title;
                fields = customFormTemplate.fields;
                services = customFormTemplate.services;
                requiredPerAppointment = customFormTemplate.requiredPerAppointment;
            }

            if (fields == null) {
                fields = new ArrayList<>();
            }

            if (services == null) {
                services = new ArrayList<>();
            }
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * Replaces the list reference; later addField, setField and removeField calls change the
         * list passed in.
         */
        public Builder fields(ArrayList<CustomFormField> fields) {
            this.fields = fields;
            return this;
        }

        public Builder requiredPerAppointment(boolean requiredPerAppointment) {
            this.requiredPerAppointment = requiredPerAppointment;
            return this;
        }

        /**
         * position must be from 0 to size minus 1, or ArrayList throws IndexOutOfBoundsException.
         */
        public Builder setField(int position, CustomFormField field) {
            fields.set(position, field);
            return this;
        }

        public Builder addField(CustomFormField field) {
            fields.add(field);
            return this;
        }

        /**
         * Removes by index and shifts later fields down by one: removing 1 from [a, b, c] leaves
         * [a, c].
         */
        public Builder removeField(int position) {
            fields.remove(position);
            return this;
        }

        public Builder services(ArrayList<Integer> services) {
            this.services = services;
            return this;
        }


        /**
         * May be called more than once; each template gets the builder's current lists by
         * reference.
         */
        public CustomFormTemplate build() {
            return new CustomFormTemplate(this);
        }
    }
}
