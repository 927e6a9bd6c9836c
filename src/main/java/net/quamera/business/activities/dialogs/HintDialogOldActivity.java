package net.quamera.business.activities.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.DialogHintBinding;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.HintDialogCloseHelper;
import net.quamera.business.utils.NavigationUtilsOld;

/**
 * Activity showing just a hint dialog
 *
 * Startup params:
 * "title" - title of hint (optional - nullable)
 * "hint" - spanned text of hint shown
 * "image" - image of hint (optional - resource id)
 *
 * Activity result (optional):
 * data/ "clicked_span_tag" - string given in span when clicked
 */
@kotlin.Deprecated(message = "Use HintDialogActivity instead")
public class HintDialogOldActivity extends BaseActivity {

    private String title, hint;
    private int image;

    private DialogHintBinding binding;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with no parent and without attaching, because setContentView
        // below is what installs the root view.
        binding = DataBindingUtil.inflate(getLayoutInflater(),R.layout.dialog_hint,null,false);
        setContentView(binding.getRoot());

        // initData must run before confViews, since confViews reads title, hint and image.
        initData();
        confViews();
    }

    // #################################################################################################################
    // PRIVATE METHODS

    /** Init some data needed in this activity */
    private void initData() {
        title = getIntent().getStringExtra("title");
        hint = getIntent().getStringExtra("hint");
        // If "image" is absent the value is 0, and confViews treats 0 as "no image" and leaves the
        // image view as the layout sets it.
        image = getIntent().getIntExtra("image", 0);
    }

    /** Configuration of all GUI views for this activity */
    private void confViews() {
        HintDialogCloseHelper.confCloseListeners(binding.root, binding.content, binding.collapse, this::onBackPressed);
        // A null or empty title hides the title view instead of leaving a blank line.
        if (!StringUtils.isNullOrEmpty(title)) {
            binding.title.setText(title);
        } else {
            binding.title.setVisibility(View.GONE);
        }

        binding.hint.setSpannableText(hint);

        if (image != 0) {
            binding.image.setVisibility(View.VISIBLE);
            binding.image.setImageResource(image);
        }

        // Only a span click sets RESULT_OK with "clicked_span_tag". Closing through the close
        // listeners calls onBackPressed and puts no extra.
        binding.hint.setListener((tag) -> {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("clicked_span_tag", tag);
            NavigationUtilsOld.finishWithResult(HintDialogOldActivity.this, RESULT_OK, resultIntent);
        });
    }
}
