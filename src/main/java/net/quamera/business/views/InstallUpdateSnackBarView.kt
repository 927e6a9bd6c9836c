/*
 * Shows an unanchored snackbar, drawn with Compose, saying that an in-app update has been
 * downloaded and offering an install button. show builds the content and then makes the view
 * visible, and the caller supplies what the install button does.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import net.quamera.business.databinding.ViewComposeBinding
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.ui.banners.SnackBar
import net.quamera.common.ui.banners.SnackBarParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.business.R

class InstallUpdateSnackBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private var binding: ViewComposeBinding = DataBindingUtils.inflateView(this, R.layout.view_compose)

    fun show(onInstallClicked: () -> Unit) {
        // Each call replaces all of the composed content, so calling show again swaps in the new
        // callback.
        binding.composeView.setContent {
            SnackBar(
                params = SnackBarParams(
                    type = SnackBarParams.Type.UNANCHORED,
                    title = null,
                    description = resources.getString(R.string.in_app_update_downloaded),
                    headerIcon = ClickableContent(content = R.drawable.control_info_circle_fill_off, onClick = {}),
                    button = ActionButtonParams.createPrimary(
                        content = ActionButtonParams.Content.Text(resources.getString(R.string.in_app_update_install)),
                        primaryColor = ActionButtonParams.PrimaryColor.White,
                        size = ActionButtonParams.Size.Medium,
                        onClick = { onInstallClicked.invoke() })
                )
            )
        }
        // Only this line makes the view visible, and nothing in this class hides it again.
        visibility = VISIBLE
    }
}
