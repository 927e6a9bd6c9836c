/*
 * Text view built on BaseProximaFontTextView that adds a setText which bolds the first match of a
 * search term. It also adds helpers for pixel text size, ellipsizing and line spacing.
 */
package net.quamera.business.lib.views;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import net.quamera.business.lib.utils.StringUtils;

public class ProximaView extends BaseProximaFontTextView {

	public ProximaView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(attrs);
	}

	public ProximaView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(attrs);
	}

	public ProximaView(Context context) {
		super(context);
		initView(null);
	}

	private void initView(AttributeSet attrs) {
	}

	/**
	 * Setting text that will be shown in view. The first case-insensitive occurrence of highlightVariable is shown in bold
	 *
	 * @param text
	 */
	public String setText(String text, String highlightVariable) {
		// The match is found case-insensitively, but the bold part keeps the text's own casing.
		// For example, "Hello World" with "world" finds pos 6 and gives "Hello <b>World</b>". Only
		// this matched case is parsed as HTML; otherwise the plain text is set and returned
		// unchanged. text must not be null when highlightVariable is non-empty.
		String highlightText = text;
		if (!StringUtils.isNullOrEmpty(highlightVariable)) {
			if (text.toLowerCase().contains(highlightVariable.toLowerCase())) {
				int pos = text.toLowerCase().indexOf(highlightVariable.toLowerCase());
				highlightText = text.substring(0, pos);
				highlightText += "<b>" + text.substring(pos, pos + highlightVariable.length()) + "</b>";
				highlightText += text.substring(pos + highlightVariable.length());
				setText(Html.fromHtml(highlightText));
			} else {
				setText(text);
			}
		} else {
			setText(text);
		}
		return highlightText;
	}

	@Override
	public void setTextSize(float size) {
		// The size is taken as pixels, not sp.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	public void setEllipsise(TextUtils.TruncateAt at) {
		super.setEllipsize(at);
	}

	/**
	 * Adjusting space between rows
	 *
	 * @param spaceBetweenRows
	 */
	public void setLineSpacingMultiplier(float spaceBetweenRows) {
		// Adds no extra space and scales the line height only, so 1.5 gives lines one and a half
		// times the normal height.
		setLineSpacing(0, spaceBetweenRows);
	}
}
