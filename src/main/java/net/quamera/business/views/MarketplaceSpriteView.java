/*
 * Compound hint bubble that inflates a title, a description and a close icon into this relative
 * layout, fills the texts from XML attributes or setters, and reports taps to one listener. A
 * touch that starts on the bubble counts as a hint tap, while the close icon reports separately.
 * The background drawable chosen by setSpriteOrientation sets the bubble's look for each
 * placement.
 */
package net.quamera.business.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;

public class MarketplaceSpriteView extends RelativeLayout {

    private ProximaView mDescriptionTextView;
    private ProximaView mTitleTextView;
    private OnMarketplaceSpriteListener mOnMarketplaceSpriteListener;

    public enum SpriteOrientation {
        TOP_CENTER, TOP_CENTER_FULL, BOTTOM_CENTER, BOTTOM_RIGHT
    }

    /**
     * Both callbacks are skipped while no listener is set, and setOnMarketplaceSpriteListener
     * replaces any earlier one.
     */
    public interface OnMarketplaceSpriteListener {
        void onHintClicked();

        void onXClicked();
    }

    public MarketplaceSpriteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public MarketplaceSpriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MarketplaceSpriteView(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Every constructor ends here. The one-argument constructor passes null attributes, so the
     * texts keep whatever the inflated layout defines.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the inflated views as children, so the lookups below
        // search that subtree.
        View view = inflater.inflate(R.layout.view_marketplace_sprite, this);

        mDescriptionTextView = (ProximaView) view.findViewById(R.id.marketplaceSpriteDescription);
        mTitleTextView = (ProximaView) view.findViewById(R.id.marketplaceSpriteTitle);

        if (attrs != null) {
            // Index 1 is read as the title and index 0 as the description, so the order of
            // attributes in the styleable must match. A missing or empty value leaves the inflated
            // text unchanged.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MarketplaceSpriteView);

            // title attribute
            String text = a.getString(1);
            if (text != null && !text.isEmpty()) {
                mTitleTextView.setText(text);
            }

            // description attribute
            text = a.getString(0);
            if (text != null && !text.isEmpty()) {
                mDescriptionTextView.setText(text);
            }

            a.recycle();
        }

        // The clickable close icon consumes its own press, so a tap on it goes to onXClicked and
        // not to the hint listener below.
        view.findViewById(R.id.marketplaceSpriteXImageView).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMarketplaceSpriteListener != null)
                    mOnMarketplaceSpriteListener.onXClicked();
            }
        });

        // Returning true on ACTION_DOWN claims the gesture, so onHintClicked fires at the press,
        // not on release. Later events of the same gesture return false.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (mOnMarketplaceSpriteListener != null)
                        mOnMarketplaceSpriteListener.onHintClicked();
                    return true;
                }
                return false;
            }
        });


    }

    /**
     * Each constant maps to one background drawable. A null argument throws NullPointerException
     * from the switch.
     */
    public void setSpriteOrientation(SpriteOrientation spriteOrientation) {
        switch (spriteOrientation) {
            case TOP_CENTER:
                setBackgroundResource(R.drawable.marketplace_sprite_top_center_nodpi);
                break;
            case TOP_CENTER_FULL:
                setBackgroundResource(R.drawable.marketplace_sprite_top_center_full_nodpi);
                break;
            case BOTTOM_CENTER:
                setBackgroundResource(R.drawable.marketplace_sprite_bottom_center_nodpi);
                break;
            case BOTTOM_RIGHT:
                setBackgroundResource(R.drawable.marketplace_sprite_bottom_right_nodpi);
                break;
        }
    }

    public void setDescription(String description) {
        mDescriptionTextView.setText(description);
    }

    public void setTitle(String title) {
        mTitleTextView.setText(title);
    }

    public void setOnMarketplaceSpriteListener(OnMarketplaceSpriteListener onMarketplaceSpriteListener) {
        mOnMarketplaceSpriteListener = onMarketplaceSpriteListener;
    }
}
