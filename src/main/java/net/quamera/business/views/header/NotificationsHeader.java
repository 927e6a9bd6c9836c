/*
 * Header whose center shows a title and a notification count view, inflated into the base stub.
 * The title's text and appearance come from the TextHeaderView styleable. The title is re-centered
 * after each show or hide of a side button. Clicks on either side go to an optional listener.
 */
package net.quamera.business.views.header;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;

import java.util.Locale;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.NotificationsCountView;

public class NotificationsHeader extends HeaderView {

    private OnHeaderStatusListener mOnHeaderStatusListener;
    /**
     * Both views are assigned by findViews during the base constructor, so they are null while
     * base setup runs and must have no initializers.
     */
    private ProximaView mTitleView;
    private NotificationsCountView mCountView;

    public NotificationsHeader(final Context context) {
        super(context);
        confViews(null);
    }

    public NotificationsHeader(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        confViews(attrs);
    }

    public NotificationsHeader(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        confViews(attrs);
    }

    /**
     * Index 0 gives the title, which setTitle uppercases, and index 1 gives its text appearance.
     */
    protected void confViews(AttributeSet attrs) {
        TypedArray arr = getContext().obtainStyledAttributes(attrs,
                R.styleable.TextHeaderView, 0, 0);
        if (arr.hasValue(0)) {
            setTitle(arr.getString(0));
        }
        if (arr.hasValue(1)) {
            mTitleView.setTextAppearance(getContext(), arr.getResourceId(1, 0));
        }

        arr.recycle();

        updateGravity();
    }

    @Override
    protected void findViews() {
        mTitleView = (ProximaView) findViewById(R.id.title);
        mCountView = (NotificationsCountView) findViewById(R.id.notificationsCount);
    }

    @Override
    protected void inflate() {
        inflate(R.layout.header_notifications);
    }

    @Override
    protected void onLeftButtonClicked() {
        if (mOnHeaderStatusListener != null) {
            mOnHeaderStatusListener.onLeftObjClicked();
        }
    }

    @Override
    protected void onRightButtonClicked() {
        if (mOnHeaderStatusListener != null) {
            mOnHeaderStatusListener.onRightObjClicked();
        }
    }

    public void setTitle(CharSequence title) {
        // A string title is uppercased with the default locale, while the resource-id overload
        // below shows the resource text as written; a null title throws here.
        mTitleView.setText(title.toString().toUpperCase(Locale.getDefault()));
    }

    public void setTitle(int txtResId) {
        mTitleView.setText(txtResId);
    }

    public void setNotificationsCount(int count) {
        mCountView.setNotificationsCount(count);
    }

    public void setOnHeaderStatusListener(OnHeaderStatusListener listener) {
        this.mOnHeaderStatusListener = listener;
    }

    @Override
    public void hideLeftButton() {
        super.hideLeftButton();
        updateGravity();
    }

    @Override
    public void showLeftButton() {
        super.showLeftButton();
        updateGravity();
    }

    @Override
    public void hideRightButton() {
        super.hideRightButton();
        updateGravity();
    }

    @Override
    public void showRightButton() {
        super.showRightButton();
        updateGravity();
    }

    private void updateGravity() {
        // mTitleView is still null when a hide override is reached from the base constructor's
        // attribute handling.
        if (mTitleView != null) {
            mTitleView.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Wywolania zwrotne przyciskow menu naglowka
     */
    public interface OnHeaderStatusListener {

        public void onLeftObjClicked();
        public void onRightObjClicked();
    }
}
