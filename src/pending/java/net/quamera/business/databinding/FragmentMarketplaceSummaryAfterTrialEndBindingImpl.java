/*
 * Binds a MarketplaceSummaryAfterTrialEndFragment.BindingModel to its layout. Three text views
 * show the model's clientsEarnedString, descriptionString and amountEarned LiveData values, and a
 * button forwards clicks to model.onSeeDetailsButtonClick. setModel, each LiveData change and
 * invalidateAll set bits in mDirtyFlags. executeBindings reads those bits to refresh only the
 * affected views and moves its LiveData registrations to the current model. Clicks reach
 * _internalCallbackOnClick through mCallback1, which reads the model at click time; LiveData
 * updates are seen only once a lifecycle owner is set on the binding.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.quamera.business.R;

public class FragmentMarketplaceSummaryAfterTrialEndBindingImpl extends FragmentMarketplaceSummaryAfterTrialEndBinding implements net.quamera.business.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so views are located by the binding tags in the layout rather than by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final net.quamera.business.lib.views.ProximaView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentMarketplaceSummaryAfterTrialEndBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root in 0, the title view in 1 and the three parent views in 2 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentMarketplaceSummaryAfterTrialEndBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots (0 to 2) used by updateLiveDataRegistration and
        // onFieldChange.
        super(bindingComponent, root, 3
            , (net.quamera.business.lib.views.ProximaView) bindings[2]
            , (net.quamera.business.lib.views.ProximaView) bindings[3]
            , (net.quamera.business.lib.views.ProximaView) bindings[4]
            );
        // Clears the layout tags on every bound view once mapBindings has used them.
        this.marketplaceGotNewClientsDescriptionTextView.setTag(null);
        this.marketplaceGotNewClientsMoneyAmountTextView.setTag(null);
        this.marketplaceGotNewClientsSeeDetailsButton.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (net.quamera.business.lib.views.ProximaView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new net.quamera.business.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback1 is assigned, because the first rebind it schedules attaches that
        // listener under flag 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit: every mask in executeBindings includes it, and it
                // alone gates setting the click listener.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 14 is accepted, the same id setModel announces through notifyPropertyChanged;
        // other ids return false.
        if (14 == variableId) {
            setModel((net.quamera.business.fragments.MarketplaceSummaryAfterTrialEndFragment.BindingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable net.quamera.business.fragments.MarketplaceSummaryAfterTrialEndFragment.BindingModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x8 is in all three text masks, so a new model refreshes every text and re-registers
            // all three LiveData slots; it is not 0x10, so the click listener is not set again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is clientsEarnedString,
        // 1 is descriptionString and 2 is amountEarned.
        switch (localFieldId) {
            case 0 :
                return onChangeModelClientsEarnedString((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelDescriptionString((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelAmountEarned((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelClientsEarnedString(androidx.lifecycle.MutableLiveData<java.lang.String> ModelClientsEarnedString, int fieldId) {
        // LiveData value changes are reported with fieldId 0; returning true makes the base class
        // request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDescriptionString(androidx.lifecycle.MutableLiveData<java.lang.String> ModelDescriptionString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAmountEarned(androidx.lifecycle.MutableLiveData<java.lang.String> ModelAmountEarned, int fieldId) {
        // Same pattern with bit 0x4, so only the amount text is refreshed: 0x4 matches 0x1c but
        // neither 0x19 nor 0x1a.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change arriving during binding sets
            // fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelClientsEarnedStringJavaLangObjectNullJavaLangStringVar = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelClientsEarnedString = null;
        java.lang.String modelDescriptionStringGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelDescriptionString = null;
        java.lang.String modelAmountEarnedGetValue = null;
        // Read once into a local so every expression below sees the same model.
        net.quamera.business.fragments.MarketplaceSummaryAfterTrialEndFragment.BindingModel model = mModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelAmountEarned = null;

        // 0x1f covers all five bits; with none set, no LiveData is read or registered.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x10, 0x8 and 0x1: a full refresh, a new model or a clientsEarnedString
            // change.
            if ((dirtyFlags & 0x19L) != 0) {

                if (model != null) {
                    // read model.clientsEarnedString
                    modelClientsEarnedString = model.clientsEarnedString;
                }
                // Moves slot 0's observer to the current LiveData; a null model passes null, which
                // leaves the slot unobserved.
                updateLiveDataRegistration(0, modelClientsEarnedString);


                // The format call after this block runs even when the model or its value is null,
                // so the title is always rebuilt from the resource string.
                if (modelClientsEarnedString != null) {
                    // read model.clientsEarnedString.getValue()
                    modelClientsEarnedStringJavaLangObjectNullJavaLangStringVar = modelClientsEarnedString.getValue();
                }
                // read String.format(@string/marketplace_got_new_clients_title, model.clientsEarnedString.getValue())
                modelClientsEarnedStringJavaLangObjectNullJavaLangStringVar = java.lang.String.format(mboundView1.getResources().getString(R.string.marketplace_got_new_clients_title), modelClientsEarnedStringJavaLangObjectNullJavaLangStringVar);
            }
            // 0x1a is 0x10, 0x8 and 0x2, for the description text.
            if ((dirtyFlags & 0x1aL) != 0) {



                    if (model != null) {
                        // read model.descriptionString
                        modelDescriptionString = model.descriptionString;
                    }
                    updateLiveDataRegistration(1, modelDescriptionString);


                    if (modelDescriptionString != null) {
                        // read model.descriptionString.getValue()
                        modelDescriptionStringGetValue = modelDescriptionString.getValue();
                    }
            }
            // 0x1c is 0x10, 0x8 and 0x4, for the amount text.
            if ((dirtyFlags & 0x1cL) != 0) {



                    if (model != null) {
                        // read model.amountEarned
                        modelAmountEarned = model.amountEarned;
                    }
                    updateLiveDataRegistration(2, modelAmountEarned);


                    if (modelAmountEarned != null) {
                        // read model.amountEarned.getValue()
                        modelAmountEarnedGetValue = modelAmountEarned.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {

            // A null model or null LiveData value leaves the local null, which is passed on as the
            // text.
            TextViewBindingAdapter.setText(this.marketplaceGotNewClientsDescriptionTextView, modelDescriptionStringGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.marketplaceGotNewClientsMoneyAmountTextView, modelAmountEarnedGetValue);
        }
        // Only a full refresh sets the listener; mCallback1 stays the same object for the
        // binding's life.
        if ((dirtyFlags & 0x10L) != 0) {

            this.marketplaceGotNewClientsSeeDetailsButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Example: after setModel only bit 0x8 is set. It matches 0x19, 0x1a and 0x1c, so all
            // three texts update, while 0x8 & 0x10 is zero and the listener line is skipped.
            TextViewBindingAdapter.setText(this.mboundView1, modelClientsEarnedStringJavaLangObjectNullJavaLangStringVar);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        net.quamera.business.fragments.MarketplaceSummaryAfterTrialEndFragment.BindingModel model = mModel;



        // A click before any model is set, or after it is set to null, does nothing.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {




            // sourceId is not checked; mCallback1, with id 1, is the only callback.
            model.onSeeDetailsButtonClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.clientsEarnedString
        flag 1 (0x2L): model.descriptionString
        flag 2 (0x4L): model.amountEarned
        flag 3 (0x8L): model
        flag 4 (0x10L): null
    flag mapping end*/
}
