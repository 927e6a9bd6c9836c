/*
 * Shows one image full screen in a dialog and closes when the user taps anywhere on it. The image
 * URL comes from the fragment arguments through ImageUrlProvider and is read lazily on first use
 * in onViewCreated. onCreateView fills binding, onViewCreated loads the image and sets the tap
 * listener, and onDestroyView clears binding. The binding!! uses are therefore valid only between
 * onCreateView and onDestroyView.
 */
package ai.priledex.obfs.gallery

import ai.priledex.R
import ai.priledex.obfs.binding.GalleryDialogBinding
import ai.priledex.ui.view.ImageWithLoadingView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings

class GalleryDialogFragment : DialogFragment() {

    private var binding: GalleryDialogBinding? = null
    /**
     * The provider runs once, on first access, and its result is cached for the fragment's
     * lifetime, including null when no URL argument was given.
     */
    private val imageUrl by lazy(
        ImageUrlProvider(this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to be called before the dialog is created, which happens after onCreate.
        setStyle(STYLE_NO_TITLE, R.style.PriledexFullScreenDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.priledex_dialog_fragment_gallery, container, false)
        // Binds the required child views by hand; a missing one is reported by its resource name.
        var missingId = R.id.imageViewWithLoadingView
        val imageViewWithLoadingView = ViewBindings.findChildViewById<ImageWithLoadingView>(view, missingId)
        if (imageViewWithLoadingView != null) {
            missingId = R.id.loadingView
            if (ViewBindings.findChildViewById<ProgressBar>(view, missingId) != null) {
                val root = view as ConstraintLayout
                binding = GalleryDialogBinding(root, imageViewWithLoadingView)
                return root
            }
        }
        // missingId holds the first ID that was not found, so the error names the image view if it
        // is absent and the progress bar otherwise; the progress bar is only checked, not kept in
        // the binding.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val color = ContextCompat.getColor(requireContext(), R.color.priledex_white)

        // With no URL, nothing is loaded and the loading tint is not applied.
        imageUrl?.let {
            val imageViewWithLoadingView = binding!!.imageViewWithLoadingView
            imageViewWithLoadingView.loadImage(it)
            imageViewWithLoadingView.setLoadingViewColorTint(color)
        }

        bindClickListeners()
    }

    fun bindClickListeners() {
        binding!!.root.setOnClickListener { onCloseClicked(this, it) }
    }

    companion object {

        const val DEFAULT_CODE = 0

        private fun onCloseClicked(galleryDialogFragment: GalleryDialogFragment, view: View) {
            // dismissAllowingStateLoss avoids an exception when the tap arrives after the
            // fragment's state has been saved.
            galleryDialogFragment.dismissAllowingStateLoss()
        }
    }
}
