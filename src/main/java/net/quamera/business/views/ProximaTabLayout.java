/*
 * TabLayout subclass whose tabs are built from a string resource as a centred ProximaView custom
 * view, optionally tagged with an integer id. On each selection it recolours every tab, dark gray
 * for the selected one and regular gray for the rest. It then reports the choice to an optional
 * TabLayoutListener, by id when the tab carries a tag and by position otherwise. Each constructor
 * installs the selection listener once.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;

public class ProximaTabLayout extends TabLayout {
    private TabLayoutListener mTabLayoutListener;

    public ProximaTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public ProximaTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ProximaTabLayout(Context context) {
        super(context);
        init(null);
    }

    private void init(AttributeSet attrs) {
        findViews();
        confViews();
    }

    private void findViews() {

    }

    private void confViews() {
        setOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                for (int i = 0; i < getTabCount(); ++i) {
                    ProximaView mCustomTextView;

                    // Each tab must carry a ProximaView custom view, as the addTab overloads here
                    // set up. A tab added without one would make the colour call below fail.
                    mCustomTextView =  (ProximaView) ProximaTabLayout.this.getTabAt(i).getCustomView();
                    if (ProximaTabLayout.this.getSelectedTabPosition() == i) {
                        mCustomTextView.setTextColor(ContextCompat.getColor(ProximaTabLayout.this.getContext(), R.color.font_gray_dark));
                    } else {
                        mCustomTextView.setTextColor(ContextCompat.getColor(ProximaTabLayout.this.getContext(), R.color.font_gray));
                    }
                }

                if (mTabLayoutListener != null) {
                    // A tag exists only when an id was given, and it is always an Integer there.
                    // For example, addTab(res, 7) reports onTabSelectedId(7), while addTab(res)
                    // reports onTabSelected with the tab's position.
                    if (tab.getTag() != null) {
                        mTabLayoutListener.onTabSelectedId((Integer) tab.getTag());
                    } else {
                        mTabLayoutListener.onTabSelected(tab.getPosition());
                    }
                }
            }

            @Override
            public void onTabUnselected(Tab tab) {

            }

            @Override
            public void onTabReselected(Tab tab) {

            }
        });
    }

    public void addTab(int nameResId) {
        addTab(confTabletTabItem(newTab(), nameResId, null));
    }

    /**
     * isSelected goes to TabLayout.addTab, which selects the new tab when it is true and so runs
     * the selection listener above.
     */
    public void addTab(int nameResId, boolean isSelected) {
        addTab(confTabletTabItem(newTab(), nameResId, null), isSelected);
    }

    public void addTab(int nameResId, int id) {
        addTab(confTabletTabItem(newTab(), nameResId, id));
    }

    public void addTab(int nameResId, boolean isSelected, int id) {
        addTab(confTabletTabItem(newTab(), nameResId, id), isSelected);
    }

    /**
     * Each new tab starts in the unselected gray. The darker colour is applied only when the
     * selection listener runs.
     */
    private Tab confTabletTabItem(Tab tab, int nameResId, Integer id) {
        ProximaView customTextView;

        customTextView =  new ProximaView(getContext());
        customTextView.setText(nameResId);
        customTextView.setTextSize(getResources().getDimensionPixelSize(R.dimen.font_reg));
        customTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.font_gray));
        customTextView.setGravity(Gravity.CENTER);
        tab.setCustomView(customTextView);

        // Leaving the tag unset for a null id is what sends selection to the position callback.
        if (id != null) {
            tab.setTag(id);
        }
        return tab;
    }

    public void setTabLayoutListener(TabLayoutListener mTabLayoutListener) {
        this.mTabLayoutListener = mTabLayoutListener;
    }

    public interface TabLayoutListener {
        void onTabSelected(int position);
        void onTabSelectedId(int id);
    }
}
