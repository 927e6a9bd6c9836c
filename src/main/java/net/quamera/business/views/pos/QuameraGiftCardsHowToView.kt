/*
 * Places a Compose row inside a classic LinearLayout through a ComposeView from a shared layout.
 * The row shows a help icon and a label about gift cards, both in the app's theme, and tapping
 * anywhere on the row calls onClick.
 */
package net.quamera.business.views.pos

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.databinding.ViewComposeBinding
import net.quamera.business.ui.theme.QuameraBizTheme
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.ui.theme.QuameraTheme

class QuameraGiftCardsHowToView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Initialised before init so that setContent below finds composeView ready.
     */
    private val binding: ViewComposeBinding = DataBindingUtils.inflateView(this, R.layout.view_compose)

    /**
     * The default is a no-op, so the row can be clickable with no null check. The value is read
     * when the content composes, and a plain var does not trigger recomposition, so set it before
     * the view is attached to a window.
     */
    var onClick: () -> Unit = {}

    init {
        binding.composeView.setContent {
            QuameraBizTheme {
                // clickable comes before padding, so the tap and ripple area includes the padding.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = onClick)
                        .padding(horizontal = 24.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null contentDescription marks the icon as decorative for accessibility,
                    // and the text beside it carries the meaning.
                    Icon(
                        painter = painterResource(id = R.drawable.control_help_circle_fill_off),
                        contentDescription = null
                    )
                    Text(
                        text = stringResource(id = R.string.quamera_gift_cards_how_to_checkout),
                        color = QuameraTheme.colors.contentPrimary,
                        style = QuameraTheme.typography.labelM
                    )
                }
            }
        }
    }
}
