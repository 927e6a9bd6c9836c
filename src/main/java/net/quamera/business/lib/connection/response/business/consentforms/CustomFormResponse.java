/*
 * Response wrapper holding one CustomForm, returned by getCustomForm; unlike the sibling list
 * responses, its field carries no SerializedName.
 */
package net.quamera.business.lib.connection.response.business.consentforms;

import net.quamera.business.lib.data.business.customforms.CustomForm;
import net.quamera.common.base.networking.response.BaseResponse;

public class CustomFormResponse extends BaseResponse {

    private CustomForm consent;

    public CustomForm getCustomForm() {
        return consent;
    }
}
