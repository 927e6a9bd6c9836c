/*
 * Fills a round avatar image with either a photo URL or a placeholder drawable. The placeholder is
 * a drawable resource with an optional tint, or initials painted by one shared text drawable.
 * Callers can pass names and URLs directly. They can also build a serializable Params through the
 * companion factories, which turn customer records into a URL, initials and a card-type
 * placeholder, and then call assign. Initials come from a name utility or from the first letters
 * of emoji-stripped first and last names, and an empty result falls back to an image placeholder.
 */
package net.quamera.business.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.vdurmont.emoji.EmojiParser

import java.io.Serializable
import java.util.Locale

import kotlin.jvm.JvmStatic

import net.quamera.business.R
import net.quamera.business.lib.data.business.customers.CustomerCardType
import net.quamera.business.lib.data.business.customers.CustomerCardType.Companion.isHuman
import net.quamera.business.lib.data.business.customers.CustomerCompacted
import net.quamera.business.lib.data.business.customers.CustomerDetailed
import net.quamera.business.lib.utils.FontUtils
import net.quamera.business.mvvm.base.resolvers.UtilsResolver
import net.quamera.business.utils.views.AvatarParamsUtils

class AvatarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RoundImageView(context, attrs, defStyleAttr) {

    /**
     * One instance is reused for every initials placeholder, and each call only swaps its text, so
     * a drawable returned earlier shows the newest initials. It must stay declared above the init
     * block, which writes its text size.
     */
    private val textDrawable = TextDrawable()

    init {
        // TextDrawable is translucent, so this tinted oval shows behind the initials.
        setBackgroundResource(R.drawable.oval)
        backgroundTintList = ContextCompat.getColorStateList(context, R.color.background_secondary)

        // An optional text size attribute overrides the paint's default small font size; without
        // it the default stays.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.AvatarView, 0, 0)
        // Index 0 of the AvatarView styleable holds the text size
        if (attributes.hasValue(0)) {
            textDrawable.setTextSize(attributes.getDimensionPixelSize(0, 0))
        }
        // The typed array must not be read after it is recycled.
        attributes.recycle()
    }

    fun setName(name: String?) {
        setImageDrawable(getPlaceholder(getInitials(name)))
    }

    fun setFirstAndLastName(firstName: String?, lastName: String?) {
        setImageDrawable(getPlaceholder(getInitials(firstName, lastName)))
    }

    /**
     * A null or empty URL skips loading and shows the placeholder at once; otherwise the URL and
     * the same placeholder go to setImage from the base class.
     */
    fun setImageWithName(photoUrl: String?, name: String?) {
        if (photoUrl.isNullOrEmpty()) {
            setImageDrawable(getPlaceholder(getInitials(name)))
        } else {
            setImage(photoUrl, getPlaceholder(getInitials(name)))
        }
    }

    fun setImageWithFirstAndLastName(photoUrl: String?, firstName: String?, lastName: String?) {
        if (photoUrl.isNullOrEmpty()) {
            setImageDrawable(getPlaceholder(getInitials(firstName, lastName)))
        } else {
            setImage(photoUrl, getPlaceholder(getInitials(firstName, lastName)))
        }
    }

    /**
     * The Params subtype picks the path: Photo hands its URL and placeholder to setImage, and
     * Initials shows only the placeholder.
     */
    fun assign(params: Params) {
        when (params) {
            is Params.Photo ->
                setImage(params.url, getPlaceholder(params.photoPlaceholder))

            is Params.Initials ->
                setImageDrawable(getPlaceholder(params.imageOrInitials))
        }
    }

    /**
     * An Image resolves its resource and tints it when a tint id is set, and any other value is
     * cast to Initials and written into the shared text drawable. A resource that cannot be
     * resolved gives null.
     */
    private fun getPlaceholder(imageOrInitials: ImageOrInitials): Drawable? =
        if (imageOrInitials is ImageOrInitials.Image) {
            ContextCompat.getDrawable(context, imageOrInitials.imageId)?.apply {
                imageOrInitials.tintId?.let {
                    setTint(ContextCompat.getColor(context, it))
                }
            }
        } else {
            val text = (imageOrInitials as ImageOrInitials.Initials).initials
            textDrawable.apply {
                setText(text)
            }
        }

    /**
     * Null or empty initials show the default photo drawable, so setName(null) never draws blank
     * text.
     */
    private fun getPlaceholder(initials: String?): Drawable? =
        if (initials.isNullOrEmpty()) {
            ContextCompat.getDrawable(context, R.drawable.photo_default)
        } else {
            textDrawable.apply { setText(initials) }
        }

    private inner class TextDrawable : Drawable() {

        private var text: String? = null
        /**
         * These defaults apply until setTextSize from the init block changes the size.
         */
        private val paint: Paint = Paint().apply {
            textSize = resources.getDimensionPixelSize(R.dimen.font_reg_small).toFloat()
            typeface = FontUtils.getTypefaceRegular(context)
            color = ContextCompat.getColor(context, R.color.gray)
            textAlign = Paint.Align.CENTER
            isAntiAlias = true
        }

        fun setText(text: String?) {
            this.text = text
        }

        fun setTextSize(textSize: Int) {
            paint.textSize = textSize.toFloat()
        }

        /**
         * Text is centred horizontally by the CENTER alignment and vertically by moving the
         * baseline half of ascent plus descent. With ascent -30 and descent 8 the baseline sits 11
         * pixels below centerY. Null text draws as an empty string.
         */
        override fun draw(canvas: Canvas) {
            val bounds = bounds
            canvas.drawText(
                text ?: "",
                bounds.centerX().toFloat(),
                (bounds.centerY() - (paint.descent() + paint.ascent()) / 2),
                paint
            )
        }

        /**
         * Alpha and colour filters are ignored, so the text always paints in the paint's own
         * colour.
         */
        override fun setAlpha(alpha: Int) {}

        override fun setColorFilter(colorFilter: ColorFilter?) {}

        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }

    sealed class ImageOrInitials : Serializable {
        data class Image(val imageId: Int, val tintId: Int? = null) : ImageOrInitials()
        data class Initials(val initials: String) : ImageOrInitials()

        companion object {
            /**
             * Empty initials choose an image: the custom placeholder with its optional tint when
             * one is given, otherwise the default photo with no tint, which drops
             * customPlaceholderTint. Non-empty initials are kept as text.
             */
            fun create(
                initials: String?,
                @DrawableRes customPlaceholder: Int? = null,
                @ColorRes customPlaceholderTint: Int? = null,
            ): ImageOrInitials = if (initials.isNullOrEmpty()) {
                if (customPlaceholder != null) {
                    Image(customPlaceholder, customPlaceholderTint)
                } else {
                    Image(R.drawable.photo_default)
                }
            } else {
                Initials(initials)
            }
        }
    }

    sealed class Params : Serializable {
        /**
         * Constructors are internal, so code outside the module gets instances only through the
         * companion factories.
         */
        data class Photo internal constructor(val url: String, val photoPlaceholder: ImageOrInitials) : Params()
        data class Initials internal constructor(val imageOrInitials: ImageOrInitials) : Params()

        companion object {
            @JvmStatic
            fun create(
                photoUrl: String?,
                name: String?,
                @DrawableRes customPlaceholder: Int? = null,
                @ColorRes customPlaceholderTint: Int? = null,
            ): Params =
                createForInitials(
                    photoUrl = photoUrl,
                    initials = getInitials(name),
                    customPlaceholder = customPlaceholder,
                    customPlaceholderTint = customPlaceholderTint
                )

            @JvmStatic
            fun create(
                photoUrl: String?,
                firstName: String?,
                lastName: String?,
                @DrawableRes customPlaceholder: Int? = null,
                @ColorRes customPlaceholderTint: Int? = null,
            ): Params =
                createForInitials(
                    photoUrl = photoUrl,
                    initials = getInitials(firstName, lastName),
                    customPlaceholder = customPlaceholder,
                    customPlaceholderTint = customPlaceholderTint
                )

            /**
             * Both branches compute the placeholder the same way, and only a non-empty URL decides
             * between Photo and Initials. For example, a null URL with initials "AB" gives
             * Initials(ImageOrInitials.Initials("AB")).
             */
            private fun createForInitials(
                photoUrl: String?,
                initials: String?,
                @DrawableRes customPlaceholder: Int? = null,
                @ColorRes customPlaceholderTint: Int? = null,
            ): Params =
                if (photoUrl.isNullOrEmpty()) {
                    Initials(ImageOrInitials.create(initials, customPlaceholder, customPlaceholderTint))
                } else {
                    Photo(photoUrl, ImageOrInitials.create(initials, customPlaceholder, customPlaceholderTint))
                }

            @JvmStatic
            fun create(customer: CustomerDetailed?, utilsResolver: UtilsResolver): Params =
                with(customer?.customerMergedData) {
                    // Names are passed only for human card types, so a pet or vehicle gets no
                    // initials and falls back to its card-type image. A null customer gives null
                    // fields throughout and ends in the default photo, unless the thumbnail call
                    // returns a URL.
                    create(
                        photoUrl = utilsResolver.thumbnailUtilsGetSquareUrl(this?.photo?.url),
                        firstName = if (this?.typeData?.cardType.isHuman()) this?.firstName else null,
                        lastName = if (this?.typeData?.cardType.isHuman()) this?.lastName else null,
                        customPlaceholder = getCustomPlaceholder(this?.typeData?.cardType),
                        customPlaceholderTint = getCustomPlaceholderTint(this?.typeData?.cardType),
                    )
                }

            @JvmStatic
            fun create(customer: CustomerCompacted?, utilsResolver: UtilsResolver): Params =
                create(
                    photoUrl = utilsResolver.thumbnailUtilsGetSquareUrl(customer?.photoUrl),
                    firstName = if (customer?.cardType.isHuman()) customer?.firstName else null,
                    lastName = if (customer?.cardType.isHuman()) customer?.lastName else null,
                    customPlaceholder = getCustomPlaceholder(customer?.cardType),
                    customPlaceholderTint = getCustomPlaceholderTint(customer?.cardType),
                )

            /**
             * Only PET and VEHICLE have their own image; every other type, and null, returns null
             * and so uses the default photo.
             */
            private fun getCustomPlaceholder(customerCardType: CustomerCardType?): Int? = when (customerCardType) {
                CustomerCardType.PET -> R.drawable.pet
                CustomerCardType.VEHICLE -> R.drawable.vehicle
                else -> null
            }

            /**
             * Both custom images share one tint, and null leaves the default photo untinted.
             */
            private fun getCustomPlaceholderTint(customerCardType: CustomerCardType?): Int? = when (customerCardType) {
                CustomerCardType.PET -> R.color.content_tertiary
                CustomerCardType.VEHICLE -> R.color.content_tertiary
                else -> null
            }
        }
    }

    companion object {
        /**
         * Joins the utility result's first element with its second when that is non-null; a null
         * result stays null.
         */
        private fun getInitials(name: String?): String? = AvatarParamsUtils.getInitials(name)?.let {
            "" + it.first + (it.second?.toString() ?: "")
        }

        /**
         * For example, "anna" and "smith" give "AS", and "anna" with null gives "A". Names made
         * only of emoji give null, which later shows the default photo.
         */
        private fun getInitials(firstName: String?, lastName: String?): String? {
            if (firstName.isNullOrEmpty() && lastName.isNullOrEmpty()) return null

            val firstNameWithoutEmoji = getTextWithoutEmoji(firstName)
            val lastNameWithoutEmoji = getTextWithoutEmoji(lastName)
            // Checked again after stripping, because a name made only of emoji becomes empty.
            if (firstNameWithoutEmoji.isNullOrEmpty() && lastNameWithoutEmoji.isNullOrEmpty()) return null

            var initials = ""
            if (firstNameWithoutEmoji.isNullOrEmpty().not()) {
                initials += firstNameWithoutEmoji?.get(0)
            }
            if (lastNameWithoutEmoji.isNullOrEmpty().not()) {
                initials += lastNameWithoutEmoji?.get(0)
            }

            // Uppercasing uses the default locale, so under a Turkish locale "i" becomes a dotted
            // capital İ.
            return initials.uppercase(Locale.getDefault())
        }

        /**
         * If the emoji parser throws, the error is logged and the text is returned unchanged, so
         * the initials may then start with part of an emoji.
         */
        private fun getTextWithoutEmoji(text: String?) =
            try {
                EmojiParser.removeAllEmojis(text)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                text
            }
    }
}
