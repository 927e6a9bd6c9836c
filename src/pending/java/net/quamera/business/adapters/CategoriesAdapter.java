/*
 * Backs a list of checkable category rows, keeping the selected category ids in a private list
 * separate from the displayed categories. In single mode, rows show radio images, checking one
 * clears every other id and redraws all rows, and a checked row is disabled so it cannot be
 * unchecked by tapping. In multi mode, rows show checkboxes and stay enabled. Each check change
 * updates the id list first and then tells the optional external listener. Getters turn the ids
 * back into copies, Category objects or the first match in display order.
 */
package net.quamera.business.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.R;
import net.quamera.business.lib.data.cust.Category;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.views.CheckableImageButtonView;

public class CategoriesAdapter extends BaseAdapter {

	// region Listener

	public interface OnCategoryCheckChangedListener {
		void onCheckedChanged(View checkableView, boolean isChecked);
	}

	// endregion

	// region Vars

	private Context mContext;
	/**
	 * When true, the last row also gets the bottom divider that every other row has.
	 */
	private boolean mShowLastDivider;
	private List<Category> mCategories;
	private List<Integer> mCategoriesSelectedIds;
	private boolean mMultiCategories;
	private OnCategoryCheckChangedListener mOnCategoryCheckChangedListener;

	// endregion

	// region Lifecycle

	public CategoriesAdapter(Context context, List<Category> categories, List<Integer> categoriesSelectedIds, boolean multiCategories, boolean showLastDivider) {
		this.mContext = context;
		this.mCategories = categories;
		this.mMultiCategories = multiCategories;
		this.mShowLastDivider = showLastDivider;
		// The ids are copied into a new list, so later check changes never alter the list the
		// caller passed in; null means nothing is selected.
		this.mCategoriesSelectedIds = new ArrayList<Integer>();
		if (categoriesSelectedIds != null) {
			for (Integer categoryId : categoriesSelectedIds) {
				this.mCategoriesSelectedIds.add(categoryId);
			}
		}
	}

	// endregion

	public void setCategories(List<Category> categories) {
		// Selected ids are kept across a new category list; ids missing from it stay stored, but
		// getSelectedCategories skips them.
		this.mCategories = categories;
		notifyDataSetChanged();
	}

	/**
	 * One shared listener serves every row; it knows which category changed from the id stored as
	 * the view's tag in getView.
	 */
	private CheckableImageButtonView.OnCheckableImageButtonChangeListener mOnCheckedChangeListener = new CheckableImageButtonView.OnCheckableImageButtonChangeListener() {
		@Override
		public void onCheckedChanged(CheckableImageButtonView checkableView, boolean isChecked) {
			if (isChecked) {
				if (!mMultiCategories) {
					mCategoriesSelectedIds.clear();
				}
				addCategoriesIdx((Integer) checkableView.getTag());
				if (!mMultiCategories) {
					// Redrawing all rows is what unchecks the previously selected row and
					// re-enables it in single mode.
					notifyDataSetChanged();
				}
			}
			else {
				removeCategoriesIdx((Integer) checkableView.getTag());
			}

			if (mOnCategoryCheckChangedListener != null) {
				mOnCategoryCheckChangedListener.onCheckedChanged(checkableView, isChecked);
			}
		}
	};

	private void addCategoriesIdx(Integer categoryId) {
		if (mCategoriesSelectedIds == null) {
			mCategoriesSelectedIds = new ArrayList<Integer>();
		}
		if (!mCategoriesSelectedIds.contains(categoryId)) {
			mCategoriesSelectedIds.add(categoryId);
		}
	}

	private void removeCategoriesIdx(Integer categoryId) {
		if (mCategoriesSelectedIds.contains(categoryId)) {
			// categoryId is a boxed Integer, so this calls remove(Object) and removes by value,
			// not by index.
			mCategoriesSelectedIds.remove(categoryId);
		}
	}

	/**
	 * Method to get ids of selected categories.
	 */
	public ArrayList<Integer> getCategoriesIdx() {
		if (mCategoriesSelectedIds == null) {
			return null;
		}
		// Returns a copy, so callers cannot change the adapter's selection through it.
		return new ArrayList<Integer>(mCategoriesSelectedIds);
	}

	/**
	 * Method to get category by id.
	 */
	public Category getCategoryById(Integer id) {
		if (id == null) {
			return null;
		}
		// Linear scan comparing with equals, so boxed ids match by value.
		for (Category category : mCategories) {
			if (category.getId().equals(id)) {
				return category;
			}
		}
		return null;
	}

	/**
	 * Method to get list of selected categories.
	 */
	public ArrayList<Category> getSelectedCategories() {
		// Results follow selection order, not display order; ids with no matching category are
		// left out.
		ArrayList<Category> categories = new ArrayList<>();
		if (mCategoriesSelectedIds != null) {
			for (Integer categoryId : mCategoriesSelectedIds) {
				Category category = getCategoryById(categoryId);
				if (category != null) {
					categories.add(category);
				}
			}
		}
		return categories;
	}

	/**
	 * Returns the id of the first selected category in categories order, or 0
	 * if none is selected.
	 */
	public int getFirstSelectedCategoryId() {
		if (mCategories != null && mCategoriesSelectedIds != null) {
			// The outer loop runs over categories, so the result follows display order. Example:
			// categories with ids [5, 3, 9] and selection [9, 3] return 3.
			for (Category category : mCategories) {
				for (Integer categoryId : mCategoriesSelectedIds) {
					if (category.getId().equals(categoryId)) {
						return categoryId;
					}
				}
			}
		}
		return 0;
	}

	// region Implemented

	@Override
	public int getCount() {
		return mCategories != null ? mCategories.size() : 0;
	}

	@Override
	public Category getItem(int position) {
		return mCategories.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Category category = getItem(position);
		CheckableImageButtonView checkableView;
		// A recycled view keeps its previous row's settings, so every property below is set again
		// on each call.
		if (convertView == null) {
			checkableView = new CheckableImageButtonView(mContext);
		}
		else {
			checkableView = (CheckableImageButtonView) convertView;
		}
		if (mMultiCategories) {
			checkableView.setImageResource(R.drawable.checkbox_selector);
		}
		else {
			checkableView.setImageResource(R.drawable.radio_selector);
		}
		checkableView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		checkableView.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.offset_large), mContext.getResources().getDimensionPixelSize(R.dimen.offset_medium), mContext.getResources().getDimensionPixelSize(R.dimen.offset_large),
				mContext.getResources().getDimensionPixelSize(R.dimen.offset_medium));
		checkableView.setMinimumHeight(mContext.getResources().getDimensionPixelSize(R.dimen.view_height_normal));
		checkableView.setTag(category.getId());
		checkableView.setText(category.getName());
		// The divider goes under every row except the last, unless mShowLastDivider is set. With 4
		// rows, positions 0 to 2 always get it, and position 3 only gets it when the flag is true.
		if (position < getCount() - 1 || mShowLastDivider) {
			ContextUtils.setBackgroundResource(checkableView, R.drawable.bottom_line_background_with_left_margin);
		}
		else {
			ContextUtils.setBackgroundResource(checkableView, 0);
		}
		boolean categoryChecked = mCategoriesSelectedIds.contains(category.getId());
		// Multi mode keeps every row enabled; single mode disables only the checked row.
		checkableView.setCheckableEnabled((mMultiCategories) || (!mMultiCategories && !categoryChecked));
		// The checked state is applied through setCheckedWithoutNotify before the shared listener
		// is attached, keeping row binding apart from user taps.
		checkableView.setCheckedWithoutNotify(categoryChecked);
		checkableView.setOnCheckableImageButtonChangeListener(mOnCheckedChangeListener);
		return checkableView;
	}

	// endregion

	public void setOnCategoryCheckChangedListener(OnCategoryCheckChangedListener onCategoryCheckChangedListener) {
		this.mOnCategoryCheckChangedListener = onCategoryCheckChangedListener;
	}

}
