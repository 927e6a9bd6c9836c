/*
 * Carries a custom form filled in for one customer, mapped to JSON by Gson names: its fields, the
 * customer's id and name, signature, photo, uuid and signed time.
 */
package net.quamera.business.lib.data.business.customforms;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import net.quamera.business.lib.utils.DateFormatUtils;

public class CustomForm implements Serializable {

    @SerializedName("form")
    private Integer form;

    @SerializedName("form_title")
    private String formTitle;

    @SerializedName("form_fields")
    private ArrayList<CustomFormField> formFields;

    @SerializedName("customer")
    private Integer customer;

    @SerializedName("customer_full_name")
    private String customerFullName;

    @SerializedName("signature")
    private String signature;

    @SerializedName("photo")
    private String photo;

    @SerializedName("signed")
    private String signed;

    @SerializedName("uuid")
    private String uuid;

    public String getUuid() {
        return uuid;
    }


    /**
     * Unboxes the Integer, so this throws NullPointerException when customer was never set, as
     * with a form made by the constructor.
     */
    public int getCustomer() {
        return customer;
    }

    public String getCustomerFullName() {
        return customerFullName;
    }

    /**
     * Same unboxing as getCustomer: a null form id throws NullPointerException.
     */
    public int getForm() {
        return form;
    }

    public String getFormTitle() {return formTitle;}

    public ArrayList<CustomFormField> getFormFields() {return formFields;}

    public Date getSignedAsDate() {
        return DateFormatUtils.getStringAsDate(signed);
    }

    /**
     * The list is copied, so later changes to the caller's list leave this form alone, but the
     * CustomFormField objects are shared; a null argument throws NullPointerException, and every
     * other field stays null.
     */
    public CustomForm(ArrayList<CustomFormField> formFields) {
        this.formFields = new ArrayList<>(formFields);
    }

    public String getSignature() {
        return signature;
    }

    public String getPhoto() {
        return photo;
    }

}
