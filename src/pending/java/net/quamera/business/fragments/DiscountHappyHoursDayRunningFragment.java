/*
 * Shows the happy-hour discounts already running on one day and lets the user edit or remove one
 * of them, then saves the whole day back to the server. The arguments supply the day, the list of
 * services (mServices) and the day's discount entries (mDiscounts). The adapter draws one row per
 * service and pairs it with its discount by service variant id. A row click hands off to the view
 * manager, and its result comes back through onActivityResult, which posts an edited copy of the
 * day's entries. mServices and mDiscounts change only when mRequestResultListener receives a
 * successful reply, and closing returns the day and its current entries to the caller.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.discounts.StartHappyHoursRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.discounts.GetDiscountHappyHoursResponse;
import net.quamera.business.lib.data.Day;
import net.quamera.business.lib.data.business.Hours;
import net.quamera.business.lib.data.business.discounts.DiscountHappyHoursParams;
import net.quamera.business.lib.data.business.discounts.DiscountHappyHoursPerDay;
import net.quamera.business.lib.data.business.discounts.DiscountHappyHoursVariant;
import net.quamera.business.lib.data.business.discounts.DiscountVariant;
import net.quamera.business.utils.TextUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.HappyHourVariantItemView;
import net.quamera.business.views.header.TwoTextHeaderView;

public class DiscountHappyHoursDayRunningFragment extends BaseFragment {

    private DiscountAdapter mDiscountAdapter;
    private RecyclerView mVariantDiscountsView;

    private TwoTextHeaderView mHeader;
    private Day mDay;
    /**
     * One entry per row; rows are listed from this list, not from mDiscounts.
     */
    private ArrayList<DiscountVariant> mServices;
    /**
     * The day's discount entries, matched to rows by service variant id; a server reply replaces
     * this list as a whole rather than editing it in place.
     */
    private ArrayList<DiscountHappyHoursVariant> mDiscounts;
    /**
     * Service whose row is waiting for a delete to be confirmed; onActivityResult sets it, and
     * mRequestResultListener takes and clears it whatever the reply.
     */
    private DiscountVariant mRemovedService;


    /**
     * Stores the three lists as Serializable arguments under keys that initData reads back, and
     * sets target request code 320 with no target fragment.
     */
    public static DiscountHappyHoursDayRunningFragment newInstance(
            Day day, ArrayList<DiscountVariant> discounts, ArrayList<DiscountHappyHoursVariant> variants) {
        DiscountHappyHoursDayRunningFragment fragment = new DiscountHappyHoursDayRunningFragment();
        fragment.setTargetFragment(null, 320);
        Bundle args = new Bundle();

        args.putSerializable("day", day);
        args.putSerializable("discounts", discounts);
        args.putSerializable("variants", variants);

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_happy_hours_day_running, container, false);
        // Order matters: confViews needs mHeader from findViews, and it needs mDay and mServices
        // from initData.
        findViews(view);
        initData();
        confViews();

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 319: edit of a single running variant; result 3 = changed, 2 = deleted
        if (requestCode == 319) {

            if(resultCode == 3 || resultCode == 2){

                // The index is a position in mServices, the same kind of position the row click
                // passes on; -1 means the extra is absent.
                int index = data.getIntExtra("index", -1);
                if(index == -1)
                    return;
                int discountIndex = mDiscountAdapter.findVariantIndexInDiscounts(
                        mServices.get(index).getServiceVariantId());

                // Edits go into a copy, so mDiscounts still matches the server state if the
                // request fails or returns nothing.
                ArrayList<DiscountHappyHoursVariant> variants = new ArrayList<>(mDiscounts);

                if (resultCode == 3) {
                    // A percentage discount is stored as type "R" and a fixed amount as "A",
                    // matching how onBindViewHolder decodes the type.
                    String discountType = data.getBooleanExtra("is_percentage", false) ? "R" : "A";
                    Hours hours = (Hours) data.getSerializableExtra("discount_hours");
                    double discount = data.getDoubleExtra("discount", 0);

                    // The edited entry keeps the service variant id of the entry it replaces; only
                    // the type, hours and amount come from the result.
                    DiscountHappyHoursVariant changedVariant = new DiscountHappyHoursVariant(
                            discountType,
                            mDiscounts.get(discountIndex).getServiceVariantId(),
                            hours.getFromHour(),
                            hours.getTillHour(),
                            discount
                    );

                    // If nothing differs, no request is sent and no progress dialog is shown.
                    if(!wasItemChanged(mDiscounts.get(discountIndex), changedVariant)){
                        return;
                    }

                    variants.set(discountIndex, changedVariant);
                } else {
                    // On delete the row leaves mServices once the server confirms, and its
                    // discount is dropped from the copy sent to the server.
                    mRemovedService = mServices.get(index);
                    variants.remove(discountIndex);
                    mDiscountAdapter.notifyDataSetChanged();
                }

                showProgressDialog();

                // The request carries only this day, wrapped in a one-element list, together with
                // the complete edited copy of its entries.
                ArrayList<DiscountHappyHoursPerDay> perWeek = new ArrayList<>();
                DiscountHappyHoursPerDay discountHappyHours =
                        new DiscountHappyHoursPerDay(mDay, variants);
                perWeek.add(discountHappyHours);
                DiscountHappyHoursParams params = new DiscountHappyHoursParams(perWeek);

                final StartHappyHoursRequest request =
                        QuameraApplication.getRetrofit().create(StartHappyHoursRequest.class);

                // The reply arrives asynchronously in mRequestResultListener, which hides the
                // progress dialog shown above.
                QuameraApplication.getConnectionHandlerAsync().addRequest(
                        request.post(QuameraApplication.getBusinessId(), params), mRequestResultListener);

            }

        }
    }

    private RequestResultListener mRequestResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            // Moves the handling onto the UI thread, because it touches dialogs, toasts and the
            // adapter.
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    // The pending removal is taken and cleared before any check, so a null or
                    // failed reply drops it and the row stays.
                    DiscountVariant removedService = mRemovedService;
                    mRemovedService = null;

                    if (response == null) {
                        return;
                    }

                    if (response.hasException()) {
                        UiUtils.showToastFromException(getContextActivity(), response);
                    } else {
                        UiUtils.showSuccessToast(getContextActivity(),
                                getContextString(R.string.saved));
                        GetDiscountHappyHoursResponse happyHoursResponse
                                = (GetDiscountHappyHoursResponse) response;
                        // The row leaves mServices only now, after a successful save.
                        if (removedService != null) {
                            mServices.remove(removedService);
                        }
                        // An empty reply means the day has no happy hours left, so the screen
                        // closes and returns an empty list for the day.
                        if (happyHoursResponse.getHappyHours().isEmpty()) {
                            mDiscounts = new ArrayList<DiscountHappyHoursVariant>();
                            mHeaderListener.onLeftObjClicked();
                        } else {
                            // Only the first day in the reply is read, and its entries are copied
                            // into a new list.
                            mDiscounts = new ArrayList<>(happyHoursResponse.getHappyHours().get(0)
                                    .getDiscountedServiceVariant());
                            mDiscountAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    };

    @Override
    public boolean onBackRequested() {
        // Back closes through the same path as the header's left button, so the caller still
        // receives the day and its entries.
        mHeaderListener.onLeftObjClicked();
        return false;
    }

    /**
     * True if any of till hour, from hour, type or amount differ. Hours and type are compared with
     * equals and the amount with exact double comparison, so 10.0 against 10.0 counts as
     * unchanged, while 10.0 against 10.5 counts as a change.
     */
    private boolean wasItemChanged(DiscountHappyHoursVariant old, DiscountHappyHoursVariant edited) {
        return !edited.getHourTill().equals(old.getHourTill())
                || !edited.getHourFrom().equals(old.getHourFrom())
                || !edited.getDiscountType().equals(old.getDiscountType())
                ||  edited.getDiscountAmount() != old.getDiscountAmount();
    }

    private void findViews(View view) {

        mHeader = view.findViewById(R.id.header);
        mVariantDiscountsView = view.findViewById(R.id.variants);
    }

    private void initData() {

        // The keys must match those written in newInstance; the list casts are unchecked.
        mDay = (Day) getArguments().getSerializable("day");
        //noinspection unchecked
        mServices = (ArrayList<DiscountVariant>) getArguments().getSerializable("discounts");
        //noinspection unchecked
        mDiscounts = (ArrayList<DiscountHappyHoursVariant>) getArguments().getSerializable("variants");
    }

    private void confViews() {

        // The header title is the translated name of the day.
        mHeader.setTitle(TextUtils.translateEnum(getContextActivity(), mDay));
        mHeader.setOnHeaderStatusListener(mHeaderListener);

        mDiscountAdapter = new DiscountAdapter();
        mVariantDiscountsView.setLayoutManager(new WideLinearLayoutManager(getContextActivity()));
        mVariantDiscountsView.setAdapter(mDiscountAdapter);
    }


    /**
     * Holds the typed row view, so binding can reach it without casting itemView.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        private HappyHourVariantItemView view;

        public ViewHolder(HappyHourVariantItemView view) {
            super(view);
            this.view = view;
        }
    }


    private class DiscountAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(new HappyHourVariantItemView(getContextActivity()));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            final HappyHourVariantItemView view = holder.view;

            // The adapter position is used both for the lookup and, captured as final, inside the
            // click handler.
            final int finalPosition = holder.getAdapterPosition();

            int index = findVariantIndexInDiscounts(mServices.get(finalPosition).getServiceVariantId());

            // A service with no matching discount entry is hidden and gets no click handler.
            if(index == -1){
                view.setVisibility(View.GONE);
                view.setOnClickListener(null);
                return;
            }
            view.setVisibility(View.VISIBLE);

            // A pair of the amount and a flag that is true for type "R", the percentage case; for
            // example, an "A" entry of 5.0 becomes (5.0, false).
            final Pair<Double, Boolean> discount = new Pair<>(
                    mDiscounts.get(index).getDiscountAmount(),
                    ("R".equals(mDiscounts.get(index).getDiscountType())));
            // The hours for the edit screen combine this fragment's day with the entry's from and
            // till hours.
            final Hours hours = new Hours(mDay,
                    mDiscounts.get(index).getHourFrom(),
                    mDiscounts.get(index).getHourTill());

            view.assign(mServices.get(finalPosition), discount);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Passes the service, its amount and type flag, its mServices position and its
                    // hours to the view manager for editing.
                    getViewManager().onHappyHoursEditRunningRequested(mServices.get(finalPosition), discount,
                            finalPosition, hours);
                }

            });
        }


        /**
         * A linear scan that returns the last matching position rather than the first, or -1 when
         * no entry matches. For ids [5, 7, 5], a search for 5 returns 2. Row binding and
         * onActivityResult both use it to map a service to its discount entry.
         */
        private int findVariantIndexInDiscounts(int serviceVariantId) {

            int deactivatedVariantIndex = -1;
            for (int i = 0; i < mDiscounts.size(); i++) {
                if (mDiscounts.get(i).getServiceVariantId() == serviceVariantId) {
                    deactivatedVariantIndex = i;
                }
            }
            return deactivatedVariantIndex;
        }

        @Override
        public int getItemCount() {
            // A null services list yields no rows.
            return mServices == null ? 0 :mServices.size();
        }
    }

    /**
     * Closes with RESULT_CANCELED but still returns the day and the current mDiscounts, so the
     * caller receives the latest saved state. The save reply also takes this route when the day's
     * last entry is removed.
     */
    private TwoTextHeaderView.OnHeaderStatusListener mHeaderListener = new TwoTextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            Intent data = new Intent();
            data.putExtra("day", mDay);
            data.putExtra("discounts", mDiscounts);
            getViewManager().onCloseWithResult(DiscountHappyHoursDayRunningFragment.this,
                    Activity.RESULT_CANCELED, data);
        }

        // The right header control does nothing here.
        @Override
        public void onRightObjClicked() {
        }
    };
}
