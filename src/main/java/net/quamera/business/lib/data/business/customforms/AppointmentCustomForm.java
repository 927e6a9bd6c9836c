/*
 * Read-only Gson view of a custom form attached to an appointment, holding its id, consent uuid,
 * consent-signed flag, title and signed time.
 */
package net.quamera.business.lib.data.business.customforms;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

import net.quamera.business.lib.utils.DateFormatUtils;

public class AppointmentCustomForm implements Serializable {

    @SerializedName("id")
    private Integer id;

    public Integer getId() { return id; }

    @SerializedName("consent_uuid")
    private String consentUuid;

    public String getConsentUuid() {
        return consentUuid;
    }

    @SerializedName("consent_is_signed")
    private boolean consentIsSigned;

    public boolean isConsentSigned() {
        return consentIsSigned;
    }

    @SerializedName("form_title")
    private String formTitle;

    public String getFormTitle() { return formTitle; }

    /**
     * Kept as the raw string; getSignedAsDate parses it with DateFormatUtils on each call, so null
     * or unparsable text is handled however that helper handles it.
     */
    @SerializedName("signed")
    private String signed;

    public Date getSignedAsDate() {
        return DateFormatUtils.getStringAsDate(signed);
    }

}
