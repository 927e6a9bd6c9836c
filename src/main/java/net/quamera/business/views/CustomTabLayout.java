/*
 * Tab bar whose tabs show only an icon, each tagged with a name and a description. These are kept
 * in two lists that line up with tab positions as long as tabs are added only through the
 * three-argument addTab. Code can select a tab by name and read the selection back as a name or a
 * description.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.R;

public class CustomTabLayout extends TabLayout {
    // CONSTS
    private static final String TAG = CustomTabLayout.class.getSimpleName();

    // VIEWS AND OTHERS
    private ArrayList<String> names = new ArrayList<>();
    private ArrayList<String> descriptions = new ArrayList<>();

    // CONSTRUCTORS

    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addTab(String name, String description, int resIconId) {
        names.add(name);
        descriptions.add(description);

        ImageView icon = new ImageView(getContext());
        icon.setImageResource(resIconId);
        int padding = getResources().getDimensionPixelSize(R.dimen.offset_medium);
        icon.setPadding(0, padding, 0, padding);
        // The padded icon is the tab's whole custom view, so the tab shows no text.
        addTab(newTab().setCustomView(icon));
    }

    public void setSelectedTab(String name) {
        for (int i = 0; i < names.size(); i++) {
            // The first tab with a matching name is selected; name must not be null because equals
            // is called on it.
            if (name.equals(names.get(i))) {
                getTabAt(i).select();
                return;
            }
        }
        // An unknown name only logs, and the current selection is unchanged.
        Log.e(TAG, "Unknown tab: " + name);
    }

    public String getSelectedTab() {
        return getSelectedFrom(names);
    }

    public String getSelectedTabDescription() {
        return getSelectedFrom(descriptions);
    }

    private String getSelectedFrom(List<String> list) {
        int selectedTabPosition = getSelectedTabPosition();
        // A position of -1 means no tab is selected, so null is returned instead of indexing the
        // list.
        return selectedTabPosition == -1 ? null : list.get(selectedTabPosition);
    }
}
