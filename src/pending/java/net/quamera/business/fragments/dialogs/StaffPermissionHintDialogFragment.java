/*
 * Shows a paged hint with one page per AccessLevel value, each drawn by a StaffPermissionHintView,
 * and a row of five dots that marks the current page. createDialogView builds the dialog with a
 * hidden title and a single close button. findViews attaches the pager, its adapter and a page
 * listener, then looks up the dots. The dot fields are shared between findViews and that listener.
 */
package net.quamera.business.fragments.dialogs;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.AccessLevel;
import net.quamera.business.views.StaffPermissionHintView;
import net.quamera.business.views.dialogs.DialogView;

public class StaffPermissionHintDialogFragment extends BaseBlurDialogFragment {
    private DialogView mDialogView;
    private ViewPager mViewPager;
    private View mFirstDot;
    private View mSecondDot;
    private View mThirdDot;
    private View mFourthDot;
    private View mFifthDot;

    @Override
    protected DialogView createDialogView() {

        mDialogView = new DialogView(getContextActivity()) {
            @Override
            protected void onLeftButtonClicked() {
                getDialogManager().onDialogClose(StaffPermissionHintDialogFragment.this);
            }

            @Override
            protected void onRightButtonClicked() {

            }

            @Override
            protected void onCloseClicked() {
                getDialogManager().onDialogClose(StaffPermissionHintDialogFragment.this);
            }

            @Override
            protected void inflate() {
                inflate(R.layout.dialog_staff_permission_hint);
            }

            @Override
            protected void findViews() {
                mViewPager = (ViewPager) findViewById(R.id.viewPager);
                mViewPager.setAdapter(new StaffPermissionHintPagerAdapter());
                // The listener reads the dot fields assigned below only when a page is selected.
                // Only positions 0 to 4 have a dot, so a page at position 5 or later leaves every
                // dot unselected.
                mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        mFirstDot.setSelected(position == 0);
                        mSecondDot.setSelected(position == 1);
                        mThirdDot.setSelected(position == 2);
                        mFourthDot.setSelected(position == 3);
                        mFifthDot.setSelected(position == 4);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
                mFirstDot = findViewById(R.id.firstDot);
                mSecondDot = findViewById(R.id.secondDot);
                mThirdDot = findViewById(R.id.thirdDot);
                mFourthDot = findViewById(R.id.fourthDot);
                mFifthDot = findViewById(R.id.fifthDot);
                // The pager starts on page 0, so the first dot is marked before any page change is
                // reported.
                mFirstDot.setSelected(true);
            }
        };
        // The left button, labelled close, is the only button shown and it dismisses the dialog;
        // the right one is hidden and its handler does nothing.
        mDialogView.setLeftBtnText(R.string.close);
        mDialogView.hideRightButton();
        mDialogView.hideTitle();
        return mDialogView;
    }

    /**
     * Builds pages on demand from AccessLevel.values(), so the page count and page order follow
     * the enum's declaration order.
     */
    private class StaffPermissionHintPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return AccessLevel.values().length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each call builds a new view and returns that view as the page key. This is why
            // isViewFromObject compares by identity and destroyItem can remove the key directly.
            StaffPermissionHintView view = new StaffPermissionHintView(getContextActivity());
            view.assignAccessLevel(AccessLevel.values()[position]);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, final int position, final Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(final View view, final Object object) {
            return view == object;
        }
    }
}
