/*
 * Records which starting state applies: the dashboard for a business, business creation, or
 * pre-creation with onboarding data. Each setter calls clear first, so at most one of the three
 * flags is true and any id or data left from an earlier state is dropped.
 */
package net.quamera.business.data;

import java.io.Serializable;

public class InitialStateHelper implements Serializable{
	private static final long serialVersionUID = -8703046403997491361L;
	private boolean mDashboard;
	private boolean mBusinessCreation;
	private Integer mBusinessId;
	private boolean businessPreCreation;
	private OnBoardingData onBoardingData;
	public InitialStateHelper() {
		clear();
	}
	
	private void clear() {
		mDashboard = false;
		mBusinessCreation = false;
		businessPreCreation = false;
		mBusinessId = null;
		onBoardingData = null;
	}
	
	public boolean isDashboard() {
		return mDashboard;
	}
	public void setDashboard(int businessId) {
		clear();
		mBusinessId = businessId;
		mDashboard = true;
		onBoardingData = null;
	}
	public boolean isBusinessCreation() {
		return mBusinessCreation;
	}
	/**
	 * @param businessForInitializing can be null if creating
	 */
	public void setBusinessCreation(Integer businessForInitializing) {
		// Unlike the dashboard state, the id may be null here, so callers must check
		// getBusinessId.
		clear();
		mBusinessCreation = true;
		mBusinessId = businessForInitializing;
	}
	public Integer getBusinessId() {
		return mBusinessId;
	}
	
	public boolean isBusinessPreCreation() {
		return businessPreCreation;
	}
	public void setBusinessPreCreation(OnBoardingData onBoardingData) {
		clear();
		businessPreCreation = true;
		this.onBoardingData = onBoardingData;
	}

	/**
	 * Does not call clear, so it changes the data without changing the current state flag.
	 */
	public void setOnBoardingData(OnBoardingData onBoardingData) {
		this.onBoardingData = onBoardingData;
	}

	public OnBoardingData getOnBoardingData() {
		return onBoardingData;
	}
}
