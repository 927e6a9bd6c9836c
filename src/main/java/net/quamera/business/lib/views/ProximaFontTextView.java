/*
 * Applies a bundled Proxima Nova asset font that matches the view's text style. The style starts
 * from the current typeface, the XML textStyle attribute can replace it, and selectTypeface maps
 * the result to a font file loaded through FontUtils.
 */
package net.quamera.business.lib.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import net.quamera.business.lib.utils.FontUtils;

public class ProximaFontTextView extends TextView {
	public ProximaFontTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(attrs);
	}

	public ProximaFontTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(attrs);
	}

	public ProximaFontTextView(Context context) {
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
		int style = 0;

		//setting up default style from parameter
		if (getTypeface() != null) {
			style = getTypeface().getStyle();
		}

		//overwriting style if set in parameter
		if (attrs != null) {
			// Reads the raw attribute in the Android namespace, keeping the typeface's own style
			// when textStyle is absent.
			style = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle",
					style);
		}

		Typeface typeface = selectTypeface(style);
		// Passing the style lets TextView fake any bold or italic the chosen font file lacks; for
		// example, ITALIC with the light file gets a synthetic skew.
		setTypeface(typeface, style);

	}

	private Typeface selectTypeface(int style) {
		Typeface typeface;
		// BOLD, BOLD_ITALIC and any value not listed load the bold file, ITALIC loads the light
		// file and NORMAL loads the regular file.
		switch (style) {
			case android.graphics.Typeface.BOLD:
				typeface = FontUtils.get("fonts/proximanova_bold.ttf", getContext());
				break;
			case android.graphics.Typeface.ITALIC:
				typeface = FontUtils.get("fonts/proximanova_light.ttf", getContext());
				break;
			case android.graphics.Typeface.BOLD_ITALIC:
				typeface = FontUtils.get("fonts/proximanova_bold.ttf", getContext());
				break;
			case android.graphics.Typeface.NORMAL:
				typeface = FontUtils.get("fonts/proximanova_regular.ttf", getContext());
				break;
			default:
				typeface = FontUtils.get("fonts/proximanova_bold.ttf", getContext());
				break;
		}
		return typeface;
	}


}
