/*
 * Profile menu of four tappable items taken from a layout, whose taps are forwarded to a
 * ProfileMenuListener. A tap first clears the activated state of every item, then activates the
 * tapped one and calls the listener method for its id. The select-business item shows only when
 * the application reports more than one business.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;

public class ProfileMenuView extends LinearLayout
{
	private ProfileMenuListener mProfileMenuListener;
	private List<View> mViews;
	private View mSelectBusiness;

	/**
	 * Shared by all four items. The activation change happens even when no listener is set.
	 */
	private OnClickListener mOnClickListener = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			setItemsActivated(false);
			v.setActivated(true);

			if(mProfileMenuListener != null)
			{
				switch(v.getId())
				{
					case R.id.profilePushNotifications:
						mProfileMenuListener.onPushNotificationsClicked();
					break;

					case R.id.profileSelectBusiness:
						mProfileMenuListener.onSelectBusinessClicked();
					break;

					case R.id.profileSelectLanguage:
						mProfileMenuListener.onSelectLanguageClicked();
					break;

					case R.id.profileMenuLogout:
						mProfileMenuListener.onLogoutClicked();
					break;
				}
			}
		}
	};

	//==============================================================================================
	// INITS
	//==============================================================================================

	public ProfileMenuView(Context context)
	{
		super(context);
		init();
	}

	public ProfileMenuView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public ProfileMenuView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init();
	}

	private void init()
	{
		findViews();
		confViews();
	}

	private void findViews()
	{
		LayoutInflater.from(getContext()).inflate(R.layout.view_profile_menu, this, true);
		mSelectBusiness = findViewById(R.id.profileSelectBusiness);
		// mViews holds all four items for click wiring and setItemsActivated; the select-business
		// item is also kept on its own for its visibility toggle.
		mViews = new ArrayList<View>();
		mViews.add(findViewById(R.id.profileMenuLogout));
		mViews.add(findViewById(R.id.profilePushNotifications));
		mViews.add(mSelectBusiness);
		mViews.add(findViewById(R.id.profileSelectLanguage));
	}

	private void confViews()
	{
		for(View view : mViews)
			view.setOnClickListener(mOnClickListener);

		// Visibility is decided once, at construction; nothing in this class checks the business
		// list again.
		if(QuameraApplication.getBusinessesList() != null && QuameraApplication.getBusinessesList().length > 1)
			mSelectBusiness.setVisibility(VISIBLE);
		else
			mSelectBusiness.setVisibility(GONE);
	}

	//==============================================================================================
	// LISTENER
	//==============================================================================================

	public void setProfileMenuListener(ProfileMenuListener listener)
	{
		// Replaces any earlier listener; with null, taps only change which item is activated.
		mProfileMenuListener = listener;
	}

	public interface ProfileMenuListener
	{
		void onLogoutClicked();
		void onPushNotificationsClicked();
		void onSelectBusinessClicked();
		void onSelectLanguageClicked();
	}

	//==============================================================================================
	// METHODS
	//==============================================================================================

	public void setItemsActivated(boolean activated)
	{
		// Gives every item the same state; onClick calls this with false so only the tapped item
		// stays activated.
		for(View view : mViews)
			view.setActivated(activated);
	}

}
