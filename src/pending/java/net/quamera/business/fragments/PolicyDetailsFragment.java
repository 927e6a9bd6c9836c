/*
 * Shows a policy given as HTML under a header title. Link taps in the text open the app's web view
 * through the view manager. The header and policy strings are read from the arguments under the
 * keys set by newInstance, before confViews uses them; both the back button and the header's left
 * object close the screen.
 */
package net.quamera.business.fragments;

import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.quamera.business.R;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.views.header.TwoTextHeaderView;

public class PolicyDetailsFragment extends BaseFragment {
	private TwoTextHeaderView mHeader;
	private TextView mPolicyTextView;
	private View mBackButton;
	private String mPolicy;
	private String mHeaderText;

	/**
	 * Creates new Instance and passes arguments to the bundle
	 */
	public static PolicyDetailsFragment newInstance(String header, String policy) {
		PolicyDetailsFragment instance = new PolicyDetailsFragment();

		Bundle args = new Bundle();
		args.putString("header", header);
		args.putString("policy", policy);
		instance.setArguments(args);
		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_policy_details, container, false);
		init(view);
		return view;
	}

	private void init(View view) {
		initData();
		findViews(view);
		confViews();
	}

	private void initData() {
		// The keys must match those written in newInstance.
		mPolicy = getArguments().getString("policy");
		mHeaderText = getArguments().getString("header");
	}

	private void findViews(View v) {
		mHeader = (TwoTextHeaderView) v.findViewById(R.id.header_view);
		mPolicyTextView = (TextView) v.findViewById(R.id.policyText);
		mBackButton = v.findViewById(R.id.backButton);
	}

	private void confViews() {
		mHeader.setTitle(mHeaderText);
		mHeader.setSmallText(getContextString(R.string.privacy_settings_details));
		mHeader.setOnHeaderStatusListener(mOnHeaderStatusListener);
		mBackButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getViewManager().onClose();
			}
		});

		// The HTML is converted to styled text, so its links become URLSpans that the movement
		// method below can find.
		mPolicyTextView.setText(ContextUtils.fromHtml(mPolicy));
		// This anonymous subclass supplies onLinkClick, sending every tapped URL to
		// onWebViewRequested.
		mPolicyTextView.setMovementMethod(new CustomLinkMovementMethod() {
			@Override
			public void onLinkClick(String url) {
				getViewManager().onWebViewRequested(url, null);
			}
		});
	}

	/**
	 * On ACTION_UP it maps the touch to a character offset and reports the first URLSpan there. It
	 * returns true for every ACTION_UP, even when no link is hit. Other actions go to
	 * LinkMovementMethod.
	 */
	private abstract class CustomLinkMovementMethod extends LinkMovementMethod {

		@Override
		public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
			int action = event.getAction();

			if (action == MotionEvent.ACTION_UP) {
				int x = (int) event.getX();
				int y = (int) event.getY();

				// Padding is subtracted and scroll added so x and y are in layout coordinates; for
				// example, a tap at y 120 with top padding 20 and scroll 300 gives layout y 400.
				x -= widget.getTotalPaddingLeft();
				y -= widget.getTotalPaddingTop();

				x += widget.getScrollX();
				y += widget.getScrollY();

				Layout layout = widget.getLayout();
				int line = layout.getLineForVertical(y);
				int off = layout.getOffsetForHorizontal(line, x);

				URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);
				if (link.length != 0) {
					onLinkClick(link[0].getURL());
				}
				return true;
			} else {
				return super.onTouchEvent(widget, buffer, event);
			}
		}

		public abstract void onLinkClick(String url);
	}

	/**
	 * The left header object closes the screen like the back button; the right one does nothing.
	 */
	private TwoTextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TwoTextHeaderView.OnHeaderStatusListener() {
		@Override
		public void onLeftObjClicked() {
			getViewManager().onClose();
		}

		@Override
		public void onRightObjClicked() {
		}
	};
}
