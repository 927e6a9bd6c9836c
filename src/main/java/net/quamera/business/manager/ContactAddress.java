package net.quamera.business.manager;

import java.io.Serializable;

/**
 * One postal address of a contact. Only this package can set its fields.
 */
public class ContactAddress implements Serializable {

    private String mStreet;
    private String mPostcode;
    private String mCity;

    public String getStreet() {
        return mStreet;
    }

    void setStreet(String street) {
        mStreet = street;
    }

    public String getPostcode() {
        return mPostcode;
    }

    void setPostcode(String postcode) {
        mPostcode = postcode;
    }

    public String getCity() {
        return mCity;
    }

    void setCity(String city) {
        mCity = city;
    }

}
