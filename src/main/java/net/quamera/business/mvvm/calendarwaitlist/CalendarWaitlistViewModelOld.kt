/*
 * Turns a list of waitlist entries into one row of listing parameters per entry, held in a state
 * flow for the UI. Each row shows the user's full name and a phone number rebuilt from the cached
 * API country's prefix, with "us" used when no country is cached. A row also shows an avatar when
 * a user is present. Tapping a row reports an analytics event and then asks the utils resolver to
 * contact the stored cellphone. Creating the view model reports a view_opened event, and back
 * closes it with an empty result.
 */
package net.quamera.business.mvvm.calendarwaitlist

import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.R
import net.quamera.business.lib.data.business.calendar.CalendarWaitlistResult
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.TelephoneUtils
import net.quamera.business.utils.views.createMedium
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.AvatarParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.PhoneNumberUtils

class CalendarWaitlistViewModelOld(
	data: EntryDataObject,
	resolvers: Resolvers
) : BaseViewModel<CalendarWaitlistViewModelOld.EntryDataObject>(resolvers) {

	/**
	 * Built once during construction from the entry data. The rows keep the list's order and
	 * count, so an empty list gives an empty list of rows.
	 */
	val waitlistParams = MutableStateFlow(
		data.dayWaitlist.map { dayWaitlist ->
			val apiCountry = cacheResolver.getApiCountry() ?: "us"
			val user = dayWaitlist.user
			// A missing user or phone gives an empty string, which is used both for the displayed
			// number and for the contact action.
			val userCellphone = user?.cellPhone ?: ""
			val userAvatarParams = user?.let { AvatarParams.createMedium(user) }
			// An unknown region gives an empty prefix instead of null.
			val countryCode = PhoneNumberUtils.getPhonePrefixForRegion(apiCountry) ?: ""

			ListingBasicParams(
				verticalAlign = ListingBasicParams.VerticalAlign.Center,
				mainTextsParams = TextsParams(
					line1 = TextParams.Basic(
						text = StringUtils.format2Values(
							value1 = user?.firstName,
							value2 = user?.lastName,
							StringUtils.Format2Values.SPACE
						),
						style = QuameraTextStyle.LabelL,
						color = QuameraColor.ContentPrimary,
					),
					line2 = TextParams.Basic(
						text = PhoneNumberUtils.formatPhoneNumber(
							prefix = countryCode,
							phone = PhoneNumberUtils.getPhoneNumberWithoutPrefix(
								phoneNumber = userCellphone,
								defaultCountry = apiCountry
							)
						),
						style = QuameraTextStyle.ParagraphM,
						color = QuameraColor.ContentPrimary,
					)
				),
				avatarParams = userAvatarParams,
				endIcon = ClickableContent(
					content = IconParams(
						iconId = R.drawable.misc_phone,
						iconTint = QuameraColor.ContentPrimary,
					)
				),
				onClick = {
					reportCalendarSettingsAction(eventAction = "proceed_clicked", actionType = "phone_call")
					utilsResolver.contactBy(TelephoneUtils.Type.Phone(userCellphone))
				}
			)
		}
	)

	init {
		reportCalendarSettingsAction(eventAction = "view_opened")
	}

	override fun backPressed() {
		finishWithResult(ExitDataObject())
	}

	private fun reportCalendarSettingsAction(eventAction: String, actionType: String? = null) {
		analyticsResolver.reportCalendarSettingsAction(
			eventAction = eventAction,
			screenName = "calendar_waitlist",
			actionType = actionType
		)
	}

	class EntryDataObject(
		val dayWaitlist: List<CalendarWaitlistResult>
	) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.CALENDAR_WAITLIST_OLD) {}

	class ExitDataObject : BaseExitDataObject() {}
}
