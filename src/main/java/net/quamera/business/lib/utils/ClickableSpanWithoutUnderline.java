/*
 * Base click span that draws text in the paint's link color with no underline; subclasses supply
 * only the click action.
 */
package net.quamera.business.lib.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public abstract class ClickableSpanWithoutUnderline extends ClickableSpan {
    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setColor(tp.linkColor);
        tp.setUnderlineText(false);
    }

    @Override
    public abstract void onClick(View view);
}
