/*
 * Shows the result of a marketplace trial that has ended, using the client count, day count and
 * amount earned passed in the arguments. Text reaches the layout through LiveData fields in
 * BindingModel, and the See details button reaches the view manager through BindingInterface. When
 * the view is created it confirms the trial, sets the cached promotion status to "E", and posts
 * the "trial_finished" stage, neither request having a listener.
 */
package net.quamera.business.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.databinding.FragmentMarketplaceSummaryAfterTrialEndBinding;
import net.quamera.business.lib.connection.request.business.MarketplaceStagePostRequest;
import net.quamera.business.lib.connection.request.business.MarketplaceTrialConfirmRequest;
import net.quamera.business.lib.data.business.MarketplaceStage;

public class MarketplaceSummaryAfterTrialEndFragment extends BaseFragment {

	private FragmentMarketplaceSummaryAfterTrialEndBinding mDataBinging;
	/**
	 * Lets BindingModel forward the button click to the fragment without holding the fragment
	 * itself.
	 */
	private interface BindingInterface {
		void onSeeDetailsButtonClick();
	}

	/**
	 * These stay 0 when the arguments are missing.
	 */
	private int trialClients;
	private int trialDays;
	private double trialEarned;
	BindingModel mBindingModel;
	BindingInterface mBindingInterface = new BindingInterface() {
		@Override
		public void onSeeDetailsButtonClick() {
			// Opens the boost-enable screen with the cached marketplace details.
			getViewManager().onBoostEnableRequested(QuameraApplication.getMarketplaceDetails());
		}
	};

	public static MarketplaceSummaryAfterTrialEndFragment newInstance(int trialClients, int trialDays, double trialEarned) {
		MarketplaceSummaryAfterTrialEndFragment fragment = new MarketplaceSummaryAfterTrialEndFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("trial_clients", trialClients);
		bundle.putInt("trial_days", trialDays);
		bundle.putDouble("trial_earned", trialEarned);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getViewManager().onSetDownMenuVisibility(View.GONE);
		mDataBinging = DataBindingUtil.inflate(inflater, R.layout.fragment_marketplace_summary_after_trial_end,
				container, false);
		// The fragment's view is the lifecycle owner, so the LiveData bindings follow the view
		// rather than the activity.
		mDataBinging.setLifecycleOwner(getViewLifecycleOwner());
		// The model must be set before confViews posts values into it, and initData must run
		// before confViews because confViews reads the trial fields.
		mBindingModel = new BindingModel(mBindingInterface);
		mDataBinging.setModel(mBindingModel);
		initData();
		confViews();
		sendInfoToBackend();
		sendMarketplaceStageToBackend();
		return mDataBinging.getRoot();
	}

	private void initData() {
		// With no arguments the fields keep 0, and the plurals are then built for a quantity of 0.
		if(getArguments() == null) {
			return;
		}
		trialClients = getArguments().getInt("trial_clients");
		trialDays = getArguments().getInt("trial_days");
		trialEarned = getArguments().getDouble("trial_earned");
	}

	private void confViews() {
		// postValue delivers the value on the main thread later; the amount is formatted by the
		// default currency's parseDouble with true passed.
		mBindingModel.amountEarned.postValue(QuameraApplication.getConfig().getDefaultCurrency().parseDouble(trialEarned, true));
		String clientsEarnedString = getContextResources().getQuantityString(R.plurals.plural_you_got_new_clients,
				trialClients, trialClients);
		mBindingModel.clientsEarnedString.postValue(clientsEarnedString);
		// Joins two plural strings with a space, the first chosen by days and the second by
		// clients; with 7 days and 2 clients, the first uses the form for 7 and the second the
		// form for 2.
		String descriptionString = getContextResources().getQuantityString(R.plurals.plural_marketplace_got_new_clients_description_1,
				trialDays, trialDays) + " "
				+ getContextResources().getQuantityString(R.plurals.plural_marketplace_got_new_clients_description_2,
				trialClients, trialClients);
		mBindingModel.descriptionString.postValue(descriptionString);
	}

	private void sendInfoToBackend() {
		MarketplaceTrialConfirmRequest requestInterface = QuameraApplication.getRetrofit().create(MarketplaceTrialConfirmRequest.class);
		// The confirmation is queued with no listener, and the cached status is set to "E" at
		// once, without waiting for the reply.
		QuameraApplication.getConnectionHandlerAsync().addRequest(requestInterface.put(QuameraApplication.getBusinessId()), null);
		QuameraApplication.getBusinessDetails(getContextActivity()).setPromotionStatus("E");
	}

	private void sendMarketplaceStageToBackend() {
		MarketplaceStagePostRequest requestInterface = QuameraApplication.getRetrofit().create(MarketplaceStagePostRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(
				requestInterface.post(QuameraApplication.getBusinessId(),
						new MarketplaceStage("trial_finished")), null);
	}

	@Override
	public boolean onBackRequested() {
		return false;
	}

	/**
	 * The layout reads the public LiveData fields and calls onSeeDetailsButtonClick, which passes
	 * the click to the BindingInterface it was given.
	 */
	public class BindingModel {
		private BindingInterface bindingInterface;
		public MutableLiveData<String> amountEarned = new MutableLiveData<>();
		public MutableLiveData<String> clientsEarnedString = new MutableLiveData<>();
		public MutableLiveData<String> descriptionString = new MutableLiveData<>();

		BindingModel(BindingInterface bindingInterface) {
			this.bindingInterface = bindingInterface;
		}

		public void onSeeDetailsButtonClick() {
			bindingInterface.onSeeDetailsButtonClick();
		}
	}
}
