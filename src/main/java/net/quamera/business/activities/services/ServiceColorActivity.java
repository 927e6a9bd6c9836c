/*
 * Lets the user pick a service color from a default tile and a three-column grid of numbered color
 * tiles, starting from the Integer passed in the "color" extra, where null means the default. The
 * default tile and every grid tile share one listener. On a tap it stores the choice, refreshes
 * both the default tile and the grid so the highlight moves, then finishes through
 * postDelayedAction with the chosen value in the "color" result extra.
 */
package net.quamera.business.activities.services;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.ActivityServiceColorBinding;
import net.quamera.business.utils.IntegerUtils;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.ServiceColorsUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.ServiceColorPickerView;

/**
 * Color picker for a service
 */
public class ServiceColorActivity extends BaseActivity {

    /**
     * The item decoration's case 2 is the last column only while this stays 3.
     */
    private final int COLUMNS = 3;

    // ui
    private ActivityServiceColorBinding binding;

    /**
     * The shared handler for the default tile and every grid tile: a null color means the default
     * tile was tapped.
     */
    private ServiceColorPickerView.Listener listener = selectedColor -> {
        this.selectedColor = selectedColor;
        // update views
        binding.defaultColor.assignColor(null, this.selectedColor == null);
        // Rebinds every tile so onBindViewHolder moves the highlight to the new selection.
        this.colorsAdapter.notifyDataSetChanged();
        // return back and pass selected color
        postDelayedAction(() -> {
            Intent intent = new Intent();
            intent.putExtra("color", selectedColor);
            NavigationUtilsOld.finishWithResult(ServiceColorActivity.this, RESULT_OK, intent);
        });
    };

    private ColorsAdapter colorsAdapter;

    // params & data
    private Integer selectedColor;
    private int tileSize;

    /*
     * Lifecycle
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_service_color, null, false);
        setContentView(binding.getRoot());

        initData();
        confViews();
    }

    private void initData() {
        // May be null, which selects the default tile in confViews and leaves no grid tile
        // highlighted.
        selectedColor = (Integer) getIntent().getSerializableExtra("color");
        // Used as both the width and the height of each grid tile, and in the spacing sum below.
        tileSize = getResources().getDimensionPixelSize(R.dimen.height_88dp);
    }

    private void confViews() {
        binding.header.setListener(() -> onBackPressedAction());
        binding.defaultColor.assignColor(null, selectedColor == null);
        binding.defaultColor.setListener(listener);

        // rv
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, COLUMNS));
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            final int offset24 = getResources().getDimensionPixelSize(R.dimen.offset_24dp);
            // Splits the width left after three tiles and two outer 24dp margins into the two gaps
            // between columns, e.g. (1080 - 3×264 - 2×72) / 2 = 72px.
            final int spacing = (UiUtils.getScreenWidth(ServiceColorActivity.this) - (tileSize * COLUMNS) - (offset24 * 2)) / (COLUMNS - 1);
            // Each tile takes half of a gap on each inner side, so two neighbours add up to one
            // full gap: 36 + 36 = 72 in the example above.
            final int spacingHalf = Math.round(spacing / 2f);
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int adapterPosition = parent.getChildAdapterPosition(view);
                // Case 0 is the left column and case 2 the right one: each gets the 24dp outer
                // margin on its screen side. The middle column takes half-gaps on both sides.
                switch (adapterPosition % COLUMNS) {
                    case 0:
                        outRect.left = offset24;
                        outRect.right = spacingHalf;
                        break;
                    case 2:
                        outRect.left = spacingHalf;
                        outRect.right = offset24;
                        break;
                    default:
                        outRect.left = spacingHalf;
                        outRect.right = spacingHalf;
                        break;
                }
                // On the first row, the bottom spacing below each row is reduced by the 24dp
                // offset to set the top gap.
                if (adapterPosition < COLUMNS) {
                    outRect.top = spacing - offset24;
                } else {
                    outRect.top = 0;
                }
                outRect.bottom = spacing;
            }
        });
        colorsAdapter = new ColorsAdapter();
        binding.recyclerView.setAdapter(colorsAdapter);
    }

    /**
     * Adapter
     */

    private class ColorsAdapter extends RecyclerView.Adapter<ColorsAdapter.ColorViewHolder> {

        @NonNull
        @Override
        public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ServiceColorPickerView pickerView = new ServiceColorPickerView(ServiceColorActivity.this);
            pickerView.setListener(listener);
            pickerView.setLayoutParams(new RecyclerView.LayoutParams(tileSize, tileSize));
            return new ColorViewHolder(pickerView);
        }

        @Override
        public void onBindViewHolder(@NonNull ColorViewHolder holder, int position) {
            // Color indexes start at 1, so grid position 0 shows color 1; the value stays free for
            // the default tile's null.
            int colorIndex = position + 1;
            holder.view.assignColor(colorIndex, IntegerUtils.areIntegersEqual(colorIndex, selectedColor));
        }

        @Override
        public int getItemCount() {
            // The grid has one tile per service color, and the default tile is not counted.
            return ServiceColorsUtils.getColorsCount();
        }

        private class ColorViewHolder extends RecyclerView.ViewHolder {

            private ServiceColorPickerView view;

            public ColorViewHolder(ServiceColorPickerView view) {
                super(view);

                this.view = view;
            }
        }
    }

}
