/*
 * Builds avatar display parameters for resources, calendar resources, boost clients and waitlist
 * users via extension factories on the AvatarParams companion. Each factory extracts a name and
 * photo URL and passes them to the shared createContent, which picks image, initials or icon
 * content; every result uses the basic style.
 */
package net.quamera.business.utils.views

import net.quamera.business.R
import net.quamera.business.lib.data.business.boost.BoostClient
import net.quamera.business.lib.data.business.calendar.CalendarWaitlistUser
import net.quamera.business.lib.data.calendar.CalendarResource
import net.quamera.business.lib.data.resources.Resource
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.ThumbnailsUtils
import net.quamera.common.ui.AvatarParams

/**
 * A null resource passes a null name and URL, so createContent's fallbacks decide what is shown.
 */
fun AvatarParams.Companion.createSmall(resource: Resource?) = AvatarParams.Small(
    content = createContent(name = resource?.name, photoUrl = resource?.photoUrl),
    style = AvatarParams.Style.BASIC
)

fun AvatarParams.Companion.createMedium(resource: Resource?) = AvatarParams.Medium(
    content = createContent(name = resource?.name, photoUrl = resource?.photoUrl),
    style = AvatarParams.Style.BASIC
)

fun AvatarParams.Companion.createMedium(resource: CalendarResource?) = AvatarParams.Medium(
    content = createContent(name = resource?.name, photoUrl = resource?.photoUrl),
    style = AvatarParams.Style.BASIC
)

fun AvatarParams.Companion.createMedium(boostClient: BoostClient) = AvatarParams.Medium(
    content = createContent(name = boostClient.getClientName(), photoUrl = boostClient.getClientPhotoUrl()),
    style = AvatarParams.Style.BASIC
)

/**
 * The name is first and last name joined with the SPACE format, so initials come from both parts.
 */
fun AvatarParams.Companion.createMedium(user: CalendarWaitlistUser) = AvatarParams.Medium(
    content = createContent(
        name = StringUtils.format2Values(
            value1 = user.firstName,
            value2 = user.lastName,
            format = StringUtils.Format2Values.SPACE
        ),
        photoUrl = user.photoUrl
    ),
    style = AvatarParams.Style.BASIC
)

private fun createContent(
    name: String?,
    photoUrl: String?
): AvatarParams.AvatarContent {
    // Any non-null, non-empty photo URL takes priority over the name; its square thumbnail is
    // used, and a null thumbnail result becomes an empty URL that still yields Image content.
    return if (photoUrl.isNullOrEmpty().not()) {
        AvatarParams.AvatarContent.Image(
            url = ThumbnailsUtils.getThumbnailImageUrl(photoUrl, ThumbnailsUtils.ThumbnailType.SQUARE).orEmpty()
        )
    } else {
        // Without a photo, initials are used when getInitials returns non-null; otherwise the
        // generic user icon is shown.
        AvatarParamsUtils.getInitials(name)?.let { initials ->
            AvatarParams.AvatarContent.Initials(
                value = initials
            )
        } ?: AvatarParams.AvatarContent.Icon(
            iconId = R.drawable.users_group_user
        )
    }
}
