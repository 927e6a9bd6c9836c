/*
 * Says the select-all avatar shows only in Staff mode.
 */
package net.quamera.business.mvvm.calendar

class SelectAllAvatarVisible {
    suspend operator fun invoke(mode: CalendarFilterViewModel.Mode): Boolean {
        return mode is CalendarFilterViewModel.Mode.Staff
    }
}
