/*
 * Holds notification templates plus a test phone number and test email. It can regroup the flat
 * template list into per-code maps keyed by notification type.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.NotificationTemplate;
import net.quamera.business.lib.data.business.NotificationType;

public class NotificationTemplatesResponse extends BaseResponse {

    @SerializedName("templates")
    private List<NotificationTemplate> mNotificationTemplates;

    @SerializedName("test_phone")
    private String mTestPhone;

    @SerializedName("test_email")
    private String mTestEmail;

    public List<NotificationTemplate> getNotificationTemplates() {
        return mNotificationTemplates;
    }

    /**
     * Builds one map for each run of consecutive templates with equal getCode(). Codes A, A, B, A
     * give three maps, because a code seen again after another one starts a fresh group. Within a
     * map, a later template with the same type replaces the earlier one. Returns an empty list
     * when no templates were sent.
     */
    public List<HashMap<NotificationType, NotificationTemplate>> getStructuredNotificationTemplates() {

        List<HashMap<NotificationType, NotificationTemplate>> groups = new ArrayList<>();

        if (mNotificationTemplates != null) {
            // consecutive templates sharing the same code form one group
            String lastGroupType = "";
            for (NotificationTemplate notificationTemplate : mNotificationTemplates) {
                String type = notificationTemplate.getCode();
                if (!type.equals(lastGroupType)) {
                    groups.add(new HashMap<NotificationType, NotificationTemplate>());
                }
                groups.get(groups.size() - 1).put(notificationTemplate.getType(), notificationTemplate);
                lastGroupType = type;
            }
        }

        return groups;
    }

    public String getTestEmail() {
        return mTestEmail;
    }

    public String getTestPhone() {
        return mTestPhone;
    }
}
