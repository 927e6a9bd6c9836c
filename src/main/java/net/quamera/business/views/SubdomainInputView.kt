/*
 * Specializes the labelled input view with a fixed domain suffix beside the text field. It
 * overrides the base's inflate, findViews and confViews hooks to use its own layout, bind the
 * domain label and divider, and fill the domain from the app config's master entry. The
 * extra-image hooks are emptied so the suffix stays shown.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.view.ViewCompat

import net.quamera.business.QuameraApplication
import net.quamera.business.R

class SubdomainInputView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : InputWithLabelView(context, attrs, defStyleAttr) {

    private lateinit var domainView: TextView
    private lateinit var domainDivider: View

    override fun inflate() {
        LayoutInflater.from(context)
                .inflate(R.layout.view_subdomain_input, this, true)
    }

    override fun findViews() {
        super.findViews()

        domainView = findViewById(R.id.domain)
        domainDivider = findViewById(R.id.domainDivider)
    }

    override fun hideExtraImage() {
        //domain is always visible
    }

    override fun showExtraImage() {
        //domain is always visible
    }

    override fun confViews(attrs: AttributeSet?) {
        super.confViews(attrs)

        // If the config or its master entry is null, the domain text is set to null and shows
        // empty.
        domainView.text = QuameraApplication.getConfig()?.master?.domain
    }

    override fun setElevation(elevation: Float) {
        super.setElevation(elevation)
        // Returns early if called before findViews has assigned the lateinit views, which would
        // otherwise throw.
        if (!::domainView.isInitialized) return

        ViewCompat.setElevation(domainView, elevation)
        ViewCompat.setElevation(domainDivider, elevation)
    }
}
