/*
 * Wraps a SignatureView from the inflated layout together with an error text, passing most calls
 * straight through to the pad. The box adds only two things of its own: shrinking the pad to the
 * 144dp height, and showing or hiding the error line.
 */
package net.quamera.business.views.customforms

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewSignatureBoxBinding
import net.quamera.business.utils.extensions.inflateView

/**
 * Box around a signing pad, with an error line under it. In a form list it is made small and
 * read-only, and a click on the box opens the signing screen.
 */
class SignatureBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = inflateView<ViewSignatureBoxBinding>(R.layout.view_signature_box)

    fun setSmallHeight() {
        binding.signature.layoutParams = binding.signature.layoutParams.apply {
            // Reassigning layoutParams, rather than only changing the height, makes the view
            // request a new layout.
            height = resources.getDimensionPixelSize(R.dimen.height_144dp)
        }
    }

    fun disableDrawing() {
        binding.signature.disableDrawing()
    }

    fun assignClient(client: String?) {
        binding.signature.assignClient(client)
    }

    fun assignSignatureDate(date: String?) {
        binding.signature.assignSignatureDate(date)
    }

    fun assignSignature(signature: Bitmap?) {
        binding.signature.assignSignature(signature)
    }

    fun hideHint() {
        binding.signature.hideHint()
    }

    fun setListener(listener: SignatureView.SignatureListener?) {
        binding.signature.setListener(listener)
    }

    fun getSignature(): Bitmap = binding.signature.getSignature()

    /**
     * The PNG bytes arrive through the callback on a later frame, not on return.
     */
    fun getSignature(callback: SignatureView.SignatureCallback) = binding.signature.getSignature(callback)

    fun showError(error: String?) {
        binding.error.text = error
        binding.error.visibility = VISIBLE
    }

    fun hideError() {
        // GONE rather than INVISIBLE, so the hidden error line takes no space.
        binding.error.visibility = GONE
    }
}
