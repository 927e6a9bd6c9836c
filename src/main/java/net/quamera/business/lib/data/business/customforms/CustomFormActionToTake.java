/*
 * Lists the actions that can be taken on a custom form: notify, sign, upload, e-mail or download
 * as PDF.
 */
package net.quamera.business.lib.data.business.customforms;

public enum CustomFormActionToTake {
    SEND_NOTIFICATION,
    SIGN,
    UPLOAD,
    SEND_EMAIL,
    DOWNLOAD_PDF
}
