/*
 * Serializable holder for one contact's id, structured name, and lists of emails, phones and
 * addresses. The setters are package-private, so only code in this package fills a contact, and
 * other packages read it through the getters.
 */
package net.quamera.business.manager;

import java.io.Serializable;
import java.util.List;

public class Contact implements Serializable {

    /**
     * Stays null until setId is called; nothing here checks it.
     */
    private String mId;

    private List<ContactEmail> mEmails;
    private ContactName mName;
    private List<ContactPhone> mPhones;
    private List<ContactAddress> mAddresses;

    /**
     * Returns the stored list itself, so changes made through it show in this contact; returns
     * null if the list was never set.
     */
    public List<ContactEmail> getEmails() {
        return mEmails;
    }

    void setEmails(List<ContactEmail> emails) {
        mEmails = emails;
    }

    public String getId() {
        return mId;
    }

    void setId(String id) {
        mId = id;
    }

    public ContactName getName() {
        return mName;
    }

    void setName(ContactName name) {
        mName = name;
    }

    public List<ContactAddress> getAddresses() {
        return mAddresses;
    }

    void setAddresses(List<ContactAddress> addresses) {
        mAddresses = addresses;
    }

    public List<ContactPhone> getPhones() {
        return mPhones;
    }

    void setPhones(List<ContactPhone> phones) {
        mPhones = phones;
    }

}
