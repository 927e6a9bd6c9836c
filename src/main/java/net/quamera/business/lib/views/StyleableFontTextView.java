/*
 * Text view whose typeface comes from a font file in the app's assets, named by the custom
 * fontPathInAssets attribute. When the attribute is absent, the default typeface stays in place.
 */
package net.quamera.business.lib.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import net.quamera.business.lib.R;

public class StyleableFontTextView extends TextView {


	public StyleableFontTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(attrs);
	}

	public StyleableFontTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(attrs);
	}

	public StyleableFontTextView(Context context) {
		super(context);
		initView(null);
	}

	private void initView(AttributeSet attrs) {
		confWithAttributes(attrs);
	}

	/**
	 * Configuring according to received parameters
	 *
	 * @param attrs
	 */

	private void confWithAttributes(AttributeSet attrs) {
		Typeface typeface = null;

		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.StyleableFontTextView, 0, 0);

		if (a.hasValue(R.styleable.StyleableFontTextView_fontPathInAssets)) {
			// A new Typeface is built from the asset every time a view is constructed, and nothing
			// here caches it.
			typeface = Typeface.createFromAsset(getContext().getAssets(), a.getString(R.styleable.StyleableFontTextView_fontPathInAssets));
			setTypeface(typeface);
		}
		// Called only after the last read, since the array cannot be used once recycled.
		a.recycle();

	}


}
