/*
 * Chooses the button type by whether params are present: null gives Primary with Black, and any
 * non-null value gives Secondary with White, whatever its contents.
 */
package net.quamera.business.mvvm.customers

import net.quamera.common.ui.buttons.ActionButtonParams

internal suspend fun addType(params: ActionButtonParams?): ActionButtonParams.Type {
    return if (params == null) {
        ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.Black)
    } else {
        ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White)
    }
}
