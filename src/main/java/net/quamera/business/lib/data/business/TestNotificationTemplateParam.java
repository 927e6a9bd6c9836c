/*
 * Request body for a test notification: a code, a NotificationType and a receiver, set once in the
 * constructor and written by Gson as code, type and receiver.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TestNotificationTemplateParam implements Serializable {
    @SerializedName("code")
    private String mCode;

    @SerializedName("type")
    private NotificationType mType;

    @SerializedName("receiver")
    private String mReceiver;

    public TestNotificationTemplateParam(String code, NotificationType type, String receiver) {
        mCode = code;
        mType = type;
        mReceiver = receiver;
    }
}
