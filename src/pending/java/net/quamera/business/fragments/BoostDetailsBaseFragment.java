/*
 * Shows one month's marketplace clients as a paged list under a header of month totals, and lets
 * the user claim a client by swiping its row left. loadClientsFromApi fetches pages into the
 * shared clients list and stores the month figures in fields that the header binding reads.
 * handleAdapter hands the list to BoostClientsAdapter and sets up loading of later pages on
 * scroll. Swipes and dialogs send their answers back through onActivityResult, which rebinds rows
 * and may post the claim with sendClaimToBackend. The adapter puts a header at position 0, so list
 * index i is adapter position i + 1 throughout.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.adapters.SimpleRecyclerAdapter;
import net.quamera.business.databinding.FragmentBoostDetailsBaseBinding;
import net.quamera.business.fragments.dialogs.BoostClaimStatusDialogFragment;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.MarketplaceClientClaimRequest;
import net.quamera.business.lib.connection.request.business.MarketplaceSummaryMonthNewClientsRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.MarketplaceClientClaimResponse;
import net.quamera.business.lib.connection.response.business.MarketplaceSummaryMonthResponse;
import net.quamera.business.lib.data.business.Claim;
import net.quamera.business.lib.data.business.MarketplaceClientStatus;
import net.quamera.business.lib.data.business.MarketplaceSummaryClient;
import net.quamera.business.lib.utils.FontUtils;
import net.quamera.business.utils.FragmentUtils;
import net.quamera.business.utils.ProfilePromotionUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.BoostClientItemView;
import net.quamera.business.views.BoostMonthDetailsHeaderView;
import net.quamera.business.views.UpdateOnScrollRecyclerView;
import net.quamera.business.views.header.TwoTextHeaderView;
import net.quamera.business.views.menus.MenuView;

public abstract class BoostDetailsBaseFragment extends BaseFragment {

    protected FragmentBoostDetailsBaseBinding binding;
    protected BoostClientsAdapter clientsAdapter;
    /**
     * Page size sent as the limit of every client page request.
     */
    private final int CLIENTS_PER_PAGE = 25;
    /**
     * Becomes true once a claim post succeeds.
     */
    boolean claimPerformed = false;
    int overallClientsAcquired,overallClientsAcquiredAndBookedInFuture;
    /**
     * Month figures copied from the latest page response; onBindHeaderView passes them to the
     * header view, and count also decides the header's last flag.
     */
    protected int count;
    protected int userCount;
    protected double bookingValue;
    protected String cost;
    protected int visits;
    protected String month;
    protected String year;
    /**
     * Defaults to false and is updated from each successful claim response; onSwiped opens the
     * abuse dialog while it is false.
     */
    boolean mClaimAllowed;
    /**
     * Filter chosen in the header; it is sent with each page request and, together with a zero
     * count, sets the header's last flag.
     */
    private boolean showAllClients = true;
    /**
     * Every page loaded so far, in order; page 1 clears it, and swipe positions, clicks and row
     * refreshes all index into this list.
     */
    private List<MarketplaceSummaryClient> clients = new ArrayList<>();
    protected String label;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getViewManager().setMenuItemChecked(MenuView.MenuItem.MORE);

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_boost_details_base, container, false);

        confViews();

        return binding.getRoot();
    }

    private void confViews() {
        // Setup header
        binding.header.setOnHeaderStatusListener(new TwoTextHeaderView.OnHeaderStatusListener() {

            @Override
            public void onLeftObjClicked() {
                getViewManager().onClose();
            }

            @Override
            public void onRightObjClicked() {
                getViewManager().onBoostHowItWorksRequested(BoostHowItWorksFragment.StartSection.HOW_IT_WORKS);
            }
        });

        binding.profilePromotionRecyclerView.setLayoutManager(new WideLinearLayoutManager(getContextActivity()));

        // The helper must be attached to the list before the callback below receives any swipe.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeRightClientCallback);
        itemTouchHelper.attachToRecyclerView(binding.profilePromotionRecyclerView);

        // Created before any data arrives; handleAdapter fills it once the first page is loaded.
        clientsAdapter = new BoostClientsAdapter();
    }

    /**
     * Swipe-only callback: drag flags of 0 disable moving rows, and only LEFT swipes are allowed,
     * and then only for rows whose client can be swiped.
     */
    ItemTouchHelper.SimpleCallback swipeRightClientCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return false;
        }

        @Override
        public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            if (!(recyclerView.getAdapter() instanceof BoostClientsAdapter)) {
                return 0;
            }

            // Subtract one for the header row; the header itself gives -1, which getClientItem
            // maps to null, so it never swipes.
            int adapterPosition = viewHolder.getAdapterPosition() - 1;

            MarketplaceSummaryClient item = getClientItem(adapterPosition);

            if (item == null || !item.canSwipe()) {
                return 0;
            }

            // Falls back to the LEFT direction given to the constructor.
            return super.getSwipeDirs(recyclerView, viewHolder);
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            int adapterPosition = viewHolder.getAdapterPosition() - 1;

            MarketplaceSummaryClient item = getClientItem(adapterPosition);

            if (item != null) {
                // A swiped client is claimed only when both checks pass: one that cannot be
                // claimed gets the returned-client dialog, a blocked claim gets the abuse dialog,
                // and otherwise the view manager starts the claim for the transaction.
                if (!item.canClaim()) {
                    onMarketplaceClaimStatusDialogRequested(item.getTransactionId(), adapterPosition, BoostClaimStatusDialogFragment.ClaimDialogType.CLAIM_RETURNED_CLIENT);
                } else if (!mClaimAllowed) {
                    onMarketplaceClaimStatusDialogRequested(item.getTransactionId(), adapterPosition, BoostClaimStatusDialogFragment.ClaimDialogType.CLAIM_ABUSE);
                } else {
                    getViewManager().onBoostClaimRequested(item.getTransactionId());
                }
            }
        }

        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            // Draws the red claim strip behind the row as it slides left; dX is negative on a left
            // swipe, so for a row with right edge 1080 and dX -300 the strip covers x 780 to 1080.
            View itemView = viewHolder.itemView;
            int height = itemView.getBottom() - itemView.getTop();
            Context context = recyclerView.getContext();

            ColorDrawable background = new ColorDrawable();
            background.setColor(ContextCompat.getColor(recyclerView.getContext(), R.color.font_red));
            background.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());

            background.draw(c);

            // Calculate position of claim text
            String text = context.getString(R.string.claim);
            float textMargin = context.getResources().getDimension(R.dimen.offset_large);
            Paint textPaint = new Paint();
            textPaint.setColor(Color.WHITE);
            textPaint.setTypeface(FontUtils.get("fonts/proximanova_regular.ttf", getContext()));
            textPaint.setTextSize(context.getResources().getDimension(R.dimen.font_reg_small));
            Rect fontBounds = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), fontBounds);

            // drawText takes the baseline, so half the text height is added to the row's middle to
            // center it: with top 0, height 120 and text height 20 the baseline sits at 70. The
            // text ends textMargin left of the row's right edge.
            c.drawText(context.getString(R.string.claim), itemView.getRight() - fontBounds.right - textMargin, itemView.getTop() + (height / 2) + (fontBounds.height() / 2), textPaint);

            // super applies the swipe translation to the row itself.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Claim poll result: the row is rebound first so it is drawn again whatever the outcome,
        // and only an OK result posts the claim with the chosen answer.
        if (requestCode == 410) {
            int transactionId = data.getIntExtra("transaction_id", -1);
            clientsAdapter.refreshClientItemByTransactionId(transactionId);

            if (resultCode == Activity.RESULT_OK) {
                int choiceId = data.getIntExtra("claim_poll_choice_id", -1);
                sendClaimToBackend(transactionId, choiceId);
            }
        } else if (requestCode == 323) {
            // Claim status dialog result; position is a list index, and the adapter adds one for
            // the header.
            int clientId = data.getIntExtra("client_id", -1);
            int position = data.getIntExtra("position", 0);
            BoostClaimStatusDialogFragment.ClaimDialogType type = (BoostClaimStatusDialogFragment.ClaimDialogType) data.getSerializableExtra("data_dialog_type");

            // Only these two types are opened from a swipe, so only their row needs rebinding.
            if (type == BoostClaimStatusDialogFragment.ClaimDialogType.CLAIM_ABUSE || type == BoostClaimStatusDialogFragment.ClaimDialogType.CLAIM_RETURNED_CLIENT) {
                clientsAdapter.refreshClientItemByPosition(position);
            }

            // Without a client id nothing more is done beyond the row refresh above.
            if (clientId == -1) {
                return;
            }

            // An abuse dialog confirmed with OK retries the claim; any other type opens the
            // booking of the client at that position when the dialog asked for it.
            if (type == BoostClaimStatusDialogFragment.ClaimDialogType.CLAIM_ABUSE) {
                if (resultCode == Activity.RESULT_OK) {
                    getViewManager().onBoostClaimRequested(clientId);
                }
            } else {
                boolean openBookingDetails = data.getBooleanExtra("open_booking_details", false);
                if (resultCode == Activity.RESULT_OK && openBookingDetails) {
                    MarketplaceSummaryClient item = getClientItem(position);

                    if (item != null) {
                        getViewManager().onBookingRequested(item.getAppointmentUid(), false, false, true,
                                FragmentUtils.SwapAnimationType.SLIDE_FROM_RIGHT);
                    }
                }
            }
        } else if (requestCode == 1001) {
            // Hide the down menu
            getViewManager().onSetDownMenuVisibility(View.GONE);

            // Reload data
            if (resultCode == Activity.RESULT_OK) {
                // Reload with forceCall set.
                loadDataFromBackend(true);
            }
        } else if (requestCode == 411) {
            if (resultCode == Activity.RESULT_OK) {
                // The section to open comes back as a serializable extra.
                getViewManager().onBoostHowItWorksRequested((BoostHowItWorksFragment.StartSection) data.getSerializableExtra("go_to_help_start_section"));
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Empty in this class; it is called with forceCall true after a successful claim and after an
     * OK result for request 1001.
     */
    void loadDataFromBackend(boolean forceCall) {

    }


    /**
     * Fetches one page of the month's clients. Page 1 starts over: it shows the progress dialog,
     * resets the list's paging state and clears clients, so later pages append to a fresh list.
     */
    void loadClientsFromApi(int page, boolean forceCall) {
        if (page == 1) {
            showProgressDialog();

            binding.profilePromotionRecyclerView.resetState();

            clients.clear();
        }

        MarketplaceSummaryMonthNewClientsRequest request = QuameraApplication.getRetrofit().create(MarketplaceSummaryMonthNewClientsRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId(), year, month,
                page, CLIENTS_PER_PAGE, Boolean.compare(showAllClients, false)), new RequestResultListener() {
            @Override
            public void onRequestResultReady(BaseResponse response) {
                // Views and fields are updated on the UI thread, whatever thread the listener runs
                // on.
                getContextActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Hidden for every page, including later pages that never showed it.
                        hideProgressDialog();
                        if (response != null) {
                            if (response.hasException()) {
                                UiUtils.showToastFromException(getContextActivity(), response);
                            } else {
                                MarketplaceSummaryMonthResponse monthResponse = (MarketplaceSummaryMonthResponse) response;

                                // Month figures are stored even with forceCall, so the header
                                // shows the new totals on its next bind.
                                count = monthResponse.getCount();
                                userCount = monthResponse.getUserCount();
                                bookingValue = monthResponse.getBookingValues();
                                visits = monthResponse.getVisits();
                                cost = ProfilePromotionUtils.getInstance().getFormattedPromotionCost(getContextActivity(), monthResponse.getPromotionCost());

                                // With forceCall the returned clients are dropped, so the list and
                                // its paging stay as they are.
                                if (!forceCall) {
                                    handleAdapter(monthResponse.getMarketplaceSummaryClientList(), monthResponse, year, month);
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Appends a page to clients and hands the whole list to the adapter. The first call, when the
     * recycler view cannot yet add elements, sets up scroll paging with the total count and this
     * page's size and adds a bottom loader; later calls only report the new size.
     */
    protected void handleAdapter(List<MarketplaceSummaryClient> summaryClientArrayList, MarketplaceSummaryMonthResponse monthResponse, String year, String month) {
        this.year = year;
        this.month = month;

        clients.addAll(summaryClientArrayList);

        clientsAdapter.setItems(clients);

        if (binding.profilePromotionRecyclerView.canAddMoreElements()) {
            binding.profilePromotionRecyclerView.notifyItemsLoaded(clients.size());
        } else {
            binding.profilePromotionRecyclerView.configureOnScrollUpdates(true,
                    5, monthResponse.getCount(), monthResponse.getMarketplaceSummaryClientList().size(), new UpdateOnScrollRecyclerView.UpdateOnScrollListener() {
                        @Override
                        public void updateRequest(int page) {
                            // Further pages come from scrolling, always with forceCall false so
                            // they reach this method.
                            loadClientsFromApi(page, false);
                        }
                    });
            clientsAdapter.setAddingLoaderToBottom(getContextActivity(), monthResponse.getCount());
        }
    }

    /**
     * Empty in this class.
     */
    void updateHeaderView() {

    }

    /**
     * Posts the chosen poll answer as a claim on the transaction.
     */
    private void sendClaimToBackend(int transactionId, int choiceId) {
        showProgressDialog();

        MarketplaceClientClaimRequest request = QuameraApplication.getRetrofit().create(MarketplaceClientClaimRequest.class);
        // On error the toast is shown, the row rebound and the dialog hidden; a null response only
        // hides the dialog.
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), transactionId, new Claim(choiceId)), response -> getContextActivity().runOnUiThread(() -> {
            if (response != null) {
                if (response.hasException()) {
                    UiUtils.showToastFromException(getContextActivity(), response);

                    clientsAdapter.refreshClientItemByTransactionId(transactionId);

                    hideProgressDialog();
                } else {
                    claimPerformed = true;

                    MarketplaceClientClaimResponse claimResponse = (MarketplaceClientClaimResponse) response;
                    mClaimAllowed = claimResponse.isClaimAllowed();

                    // After a 200 ms delay, reloads with forceCall and writes the returned status
                    // into the client's row.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadDataFromBackend(true);

                            MarketplaceClientStatus status = claimResponse.getClientStatus();

                            if (status != null) {
                                clientsAdapter.changeClientStatus(transactionId, status);

                                // Only these three statuses open the claimed screen; any other
                                // status just updates the row.
                                if (MarketplaceClientStatus.CLAIM_OVERDUE.equals(status) ||
                                        MarketplaceClientStatus.CLAIM_PENDING.equals(status) ||
                                        MarketplaceClientStatus.CLAIMED.equals(status)) {
                                    getViewManager().onBoostClaimedRequested(status);
                                }
                            }
                        }
                    }, 200);
                }
            } else {
                hideProgressDialog();
            }
        }));
    }

    /**
     * Bounds-checked lookup returning null outside the list, which covers the header's -1 and
     * positions past the end.
     */
    private MarketplaceSummaryClient getClientItem(int position) {
        if (position < 0 || position >= clients.size()) {
            return null;
        }

        return clients.get(position);
    }

    /**
     * Adapter over the fragment's clients list with a header row; every list index i maps to
     * adapter position i + 1.
     */
    public class BoostClientsAdapter extends SimpleRecyclerAdapter<MarketplaceSummaryClient, BoostClientItemView, BoostClientItemView> {

        public BoostClientsAdapter() {
            super(getContextActivity(), true, false);
        }

        @Override
        public View createHeaderView() {
            BoostMonthDetailsHeaderView header = new BoostMonthDetailsHeaderView(getContextActivity());
            header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            header.setListener(new BoostMonthDetailsHeaderView.Listener() {
                @Override
                public void onFilterSelected(boolean showAllClients) {
                    // Changing the filter restarts paging from page 1, which clears the list.
                    BoostDetailsBaseFragment.this.showAllClients = showAllClients;
                    loadClientsFromApi(1, false);
                }
            });
            return header;
        }

        @Override
        public BoostClientItemView createItem() {
            BoostClientItemView item = new BoostClientItemView(getContextActivity());
            item.setListener(new BoostClientItemView.Listener() {
                @Override
                public void onClientItemClicked(final MarketplaceSummaryClient client) {
                    // indexOf gives the list index, or -1 if the client is not in the list.
                    int position = clients.indexOf(client);
                    // Claimed and denied clients open a status dialog with their transaction id;
                    // any other status opens the booking.
                    if (MarketplaceClientStatus.CLAIMED.equals(client.getClientStatus())) {
                        onMarketplaceClaimStatusDialogRequested(client.getTransactionId(), position, BoostClaimStatusDialogFragment.ClaimDialogType.CLAIM_ACCEPTED);
                    } else if (MarketplaceClientStatus.CLAIM_DENIED.equals(client.getClientStatus())) {
                        onMarketplaceClaimStatusDialogRequested(client.getTransactionId(), position, BoostClaimStatusDialogFragment.ClaimDialogType.CLAIM_DENIED);
                    } else {
                        getViewManager().onBookingRequested(client.getAppointmentUid(), false, false, true, FragmentUtils.SwapAnimationType.SLIDE_FROM_RIGHT);
                    }
                }
            });
            return item;
        }

        @Override
        public void onBindItem(BoostClientItemView item, int position, MarketplaceSummaryClient marketplaceSummaryClient) {
            item.assign(marketplaceSummaryClient);
        }

        @Override
        public void onBindHeaderView(View headerView) {
            // The last flag is true only when the count is zero while the filter is not showing
            // all clients.
            if (headerView instanceof BoostMonthDetailsHeaderView) {
                ((BoostMonthDetailsHeaderView) headerView).assign(userCount, bookingValue, visits, cost, label, count == 0 && !showAllClients);
            }
        }

        private void refreshClientItemByTransactionId(int transactionId) {
            for (int i = 0; i < clients.size(); i++) {
                // A transaction id of -1 never matches, and only the first match is rebound.
                if (clients.get(i).getTransactionId() != -1 && clients.get(i).getTransactionId() == transactionId) {
                    notifyItemChanged(i + 1);
                    break;
                }
            }
        }

        private void refreshClientItemByPosition(int position) {
            notifyItemChanged(position + 1);
        }

        final void changeClientStatus(int transactionId, MarketplaceClientStatus clientStatus) {
            for (int i = 0; i < clients.size(); i++) {
                if (clients.get(i).getTransactionId() != -1 && clients.get(i).getTransactionId() == transactionId) {
                    // The status is changed on the list item in place, then its row, offset by the
                    // header, is rebound.
                    clients.get(i).setClientStatus(clientStatus);

                    notifyItemChanged(i + 1);
                    break;
                }
            }
        }
    }
}
