/*
 * Shows a title and a description passed in the arguments, draws a ring behind the icon, and
 * closes on OK. newInstance stores both texts in the Bundle, and onCreateView must call initData
 * before confViews, because confViews reads the fields that initData fills. Closing shows the
 * bottom menu again and returns result 0.
 */
package net.quamera.business.fragments;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.FragmentBoostEnableAfterTrialSuccessBinding;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.views.header.TextHeaderView;

public class BoostOnTrialSuccessFragment extends BaseFragment {

	private String title;
	private String description;

	public static BoostOnTrialSuccessFragment newInstance(String title, String description) {
		BoostOnTrialSuccessFragment fragment = new BoostOnTrialSuccessFragment();
		fragment.setTargetFragment(null, 400);
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("description", description);
		fragment.setArguments(args);
		return fragment;
	}

	private FragmentBoostEnableAfterTrialSuccessBinding binding;

//-------------------------------------------------------------------------------------------------------------------
// FRAGMENT

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_boost_enable_after_trial_success, container, false);
		initData();
		confViews();
		return binding.getRoot();
	}

	//-------------------------------------------------------------------------------------------------------------------

	private void initData() {
		// Keys must match the ones written in newInstance; a missing key leaves the field null.
		title = getArguments().getString("title");
		description = getArguments().getString("description");
	}

	private void confViews() {
		getViewManager().onSetDownMenuVisibility(View.GONE);
		// OK uses the same back path, so the bottom menu is restored however the screen is closed.
		binding.ok.setOnClickListener((v) -> onBackRequested());
		binding.title.setText(title);
		binding.description.setText(description);

		// Posting delays the drawing until the icon has been laid out; before layout its width and
		// height are 0, and Bitmap.createBitmap throws for a zero size.
		binding.icon.post(() -> {
			int width = binding.icon.getWidth();
			int height = binding.icon.getHeight();
			Bitmap drawable = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(drawable);

			Paint paint = new Paint();
			paint.setColor(ContextCompat.getColor(getContextActivity(), R.color.success_toast_background));
			// The stroke is centred on the circle's path, so half of it lies outside the radius.
			paint.setStrokeWidth(getContextResources().getDimension(R.dimen.offset_default));
			paint.setStyle(Paint.Style.STROKE);
			paint.setAntiAlias(true);

			// The radius is half the width minus one full stroke width. For a 200 px icon and a 16
			// px stroke: radius 84, so the outer edge of the stroke reaches 84 + 8 = 92, inside
			// the 100 px half-width. The radius comes from the width alone.
			canvas.drawCircle(width / 2f, height / 2f, (binding.icon.getWidth() / 2f) - getContextResources().getDimension(R.dimen.offset_default) , paint);

			// The ring becomes the icon's background, so any image the icon shows is drawn over
			// it.
			ContextUtils.setBackground(binding.icon, new BitmapDrawable(getContextResources(), drawable));
		});
	}

	@Override
	public boolean onBackRequested() {
		super.onBackRequested();
		// Shows the bottom menu again that confViews hid, then closes with result 0 and no data.
		getViewManager().onSetDownMenuVisibility(View.VISIBLE);
		getViewManager().onCloseWithResult(this, 0, null);
		return false;
	}

//-------------------------------------------------------------------------------------------------------------------
// LISTENERS

	private TextHeaderView.OnHeaderStatusListener headerStatusListener = new TextHeaderView.OnHeaderStatusListener() {
		@Override
		public void onLeftObjClicked() {
			// Routes a tap on the header's left item to the back path.
			onBackRequested();
		}

		@Override
		public void onRightObjClicked() {

		}
	};

}
