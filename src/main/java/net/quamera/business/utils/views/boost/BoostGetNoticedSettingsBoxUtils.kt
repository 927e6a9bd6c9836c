/*
 * Holds the fixed size that is forced on each condition icon in the settings box.
 */
package net.quamera.business.utils.views.boost

object BoostGetNoticedSettingsBoxUtils {

    const val CONDITION_ICON_SIZE = 40

}
