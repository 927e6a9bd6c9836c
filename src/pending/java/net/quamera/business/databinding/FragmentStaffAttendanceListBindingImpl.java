/*
 * Binds a staff attendance list screen to a model exposing five LiveData sources: present and
 * absent staff lists, a selected date string, a today flag and a business-closed flag. setModel,
 * or a change in one of those sources, sets low bits in mDirtyFlags and requests a rebind.
 * executeBindings takes and clears the bits, then re-reads only the sources the bits select and
 * re-registers their observers. From those values it derives texts and visibilities. During a pass
 * it also sets higher bits that record which branch each condition took, so later steps build only
 * the strings and checks that branch uses.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import net.quamera.business.R;
import net.quamera.business.fragments.StaffAttendanceListFragment;
import net.quamera.business.lib.data.business.StaffAttendance;

public class FragmentStaffAttendanceListBindingImpl extends FragmentStaffAttendanceListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These four views have ids but no bound expressions, so they sit in slots 10–13. Slots
        // 0–9 hold the root and the views that carry expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.staffAttendanceListHeader, 10);
        sViewsWithIds.put(R.id.scheduleView, 11);
        sViewsWithIds.put(R.id.staffAttendanceEmptyListIconImageView, 12);
        sViewsWithIds.put(R.id.notPresentRecyclerView, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final net.quamera.business.lib.views.ProximaView mboundView5;
    @NonNull
    private final net.quamera.business.lib.views.ProximaView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    /**
     * Bits: 0x1 present list, 0x2 absent list, 0x4 selected date, 0x8 today flag, 0x10
     * business-closed flag, 0x20 model, 0x40 everything. Higher bits exist only inside a pass. The
     * initial -1 sets every bit, so bindings start out pending.
     */
    private long mDirtyFlags = -1;

    public FragmentStaffAttendanceListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 14 slots, numbered 0–13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentStaffAttendanceListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observed fields, matching local ids 0–4 in onFieldChange.
        super(bindingComponent, root, 5
            , (net.quamera.business.views.SectionView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (net.quamera.business.views.ClickableSpanTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (net.quamera.business.views.header.AppointmentsHeader) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (pl.melraro.calendar.schedule.view.ScheduleView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            );
        this.attendancePresentSectionView.setTag(null);
        this.attendanceRecyclerView.setTag(null);
        this.businessClosedTodayTextView.setTag(null);
        this.dragHintRootLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (net.quamera.business.lib.views.ProximaView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (net.quamera.business.lib.views.ProximaView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask tested in executeBindings, so an invalidation
                // recomputes and reapplies everything.
                mDirtyFlags = 0x40l;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is the id that setModel reports through notifyPropertyChanged; any other id returns
        // false.
        if (14 == variableId) {
            setModel((net.quamera.business.fragments.StaffAttendanceListFragment.StaffAttendanceBindingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable net.quamera.business.fragments.StaffAttendanceListFragment.StaffAttendanceBindingModel Model) {
        // The model may be null. Every source then registers as null, lists count as null, and
        // flags unbox to false.
        this.mModel = Model;
        synchronized(this) {
            // Only the model bit is set; executeBindings treats it as dirtying every derived
            // value.
            mDirtyFlags |= 0x20l;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cases use the same local ids that executeBindings passes to
        // updateLiveDataRegistration, and each one maps to its own low dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeModelPresentStaffers((androidx.lifecycle.MutableLiveData<java.util.List<net.quamera.business.lib.data.business.StaffAttendance>>) object, fieldId);
            case 1 :
                return onChangeModelAbsentStaffers((androidx.lifecycle.MutableLiveData<java.util.List<net.quamera.business.lib.data.business.StaffAttendance>>) object, fieldId);
            case 2 :
                return onChangeModelSelectedDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelIsToday((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeModelIsBusinessClosed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelPresentStaffers(androidx.lifecycle.MutableLiveData<java.util.List<net.quamera.business.lib.data.business.StaffAttendance>> ModelPresentStaffers, int fieldId) {
        // Only fieldId 0, a change of the whole value, sets the bit. Returning true lets the base
        // class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAbsentStaffers(androidx.lifecycle.MutableLiveData<java.util.List<net.quamera.business.lib.data.business.StaffAttendance>> ModelAbsentStaffers, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSelectedDate(androidx.lifecycle.MutableLiveData<java.lang.String> ModelSelectedDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsToday(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelIsToday, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsBusinessClosed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelIsBusinessClosed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10l;
            }
            return true;
        }
        return false;
    }

    // Each dirty bit marks a LiveData source or a derived expression that has to be re-evaluated.
    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives during the pass
        // sets fresh bits and requests another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StaffAttendanceListFragment.StaffAttendanceBindingModel model = mModel;
        boolean hideAbsentInformation = true;
        List<StaffAttendance> modelPresentStaffersValue = null;
        boolean modelPresentStaffersValueNull = false;
        List<StaffAttendance> modelAbsentStaffersValue = null;
        boolean modelAbsentStaffersValueNull = false;
        MutableLiveData<Boolean> modelIsToday = null;
        Boolean modelIsTodayValue = null;
        boolean isToday = false;
        String businessClosedText = null;

        // 0x7f matches any of the seven source bits.
        if ((dirtyFlags & 0x7fl) != 0) {
            // 0x69 covers present list, today flag, model and everything: the inputs to the
            // drag-hint and recycler visibility.
            if ((dirtyFlags & 0x69l) != 0) {
                MutableLiveData<List<StaffAttendance>> modelPresentStaffers = null;
                if (model != null) {
                    modelPresentStaffers = model.presentStaffers;
                }
                // Points the observer for local id 0 at the current LiveData, or drops it when
                // that is null, so later changes reach onFieldChange case 0.
                updateLiveDataRegistration(0, modelPresentStaffers);
                if (modelPresentStaffers != null) {
                    modelPresentStaffersValue = modelPresentStaffers.getValue();
                }
                modelPresentStaffersValueNull = modelPresentStaffersValue == null;
                if (modelPresentStaffersValueNull) {
                    // 0x400 marks a null list and 0x200 a non-null list. Only under 0x200 is the
                    // list's size checked later.
                    dirtyFlags |= 0x400l;
                } else {
                    dirtyFlags |= 0x200l;
                }
                // The narrower mask 0x61 (present, model, everything) gates the empty checks.
                // 0x80000000 allows isEmpty to be called later.
                if ((dirtyFlags & 0x61l) != 0) {
                    if (modelPresentStaffersValueNull) {
                        dirtyFlags |= 0x100000000l;
                    } else {
                        dirtyFlags |= 0x80000000l;
                    }
                }
            }
            // 0x7a covers absent list, today, closed, model and everything: the inputs to the
            // absent-information row.
            if ((dirtyFlags & 0x7al) != 0) {
                MutableLiveData<List<StaffAttendance>> modelAbsentStaffers = null;
                if (model != null) {
                    modelAbsentStaffers = model.absentStaffers;
                }
                updateLiveDataRegistration(1, modelAbsentStaffers);
                if (modelAbsentStaffers != null) {
                    modelAbsentStaffersValue = modelAbsentStaffers.getValue();
                }
                modelAbsentStaffersValueNull = modelAbsentStaffersValue == null;
                if (modelAbsentStaffersValueNull) {
                    dirtyFlags |= 0x400000l;
                } else {
                    dirtyFlags |= 0x200000l;
                }
            }
            // 0x7c adds the date to the today inputs. isToday is read here whenever any text or
            // visibility depending on it could change.
            if ((dirtyFlags & 0x7cl) != 0) {
                if (model != null) {
                    modelIsToday = model.isToday;
                }
                updateLiveDataRegistration(3, modelIsToday);
                if (modelIsToday != null) {
                    modelIsTodayValue = modelIsToday.getValue();
                }
                // safeUnbox turns a null Boolean into false, so an unset today flag counts as not
                // today.
                isToday = ViewDataBinding.safeUnbox(modelIsTodayValue);
                if ((dirtyFlags & 0x6cl) != 0) {
                    // 0x1000 and 0x4000000000 mark today, 0x800 and 0x2000000000 mark not today.
                    // Later steps format only the header and empty-list text for the branch marked
                    // here.
                    if (isToday) {
                        dirtyFlags |= 0x1000l | 0x4000000000l;
                    } else {
                        dirtyFlags |= 0x800l | 0x2000000000l;
                    }
                }
                if ((dirtyFlags & 0x68l) != 0) {
                    dirtyFlags |= isToday ? 0x1000000l : 0x800000l;
                }
                if ((dirtyFlags & 0x78l) != 0) {
                    if (isToday) {
                        dirtyFlags |= 0x4000000l | 0x400000000l;
                    } else {
                        dirtyFlags |= 0x2000000l | 0x200000000l;
                    }
                }
                if ((dirtyFlags & 0x68l) != 0) {
                    // The text for mboundView6 depends only on the today flag.
                    businessClosedText = mboundView6.getResources().getString(isToday
                            ? R.string.staff_attendance_empty_list_text_today_2
                            : R.string.staff_attendance_business_was_closed);
                }
            }
        }

        boolean modelAbsentStaffersEmpty = false;
        // Calls isEmpty only when the pass marked the list as non-null; the null case is handled
        // at 463.
        if ((dirtyFlags & 0x200000l) != 0 && modelAbsentStaffersValue != null) {
            modelAbsentStaffersEmpty = modelAbsentStaffersValue.isEmpty();
        }
        boolean hideDragHintForPresent = false;
        // A present list of one entry gives 1 <= 1, so the drag hint is hidden; at least two
        // entries are needed to show it.
        if ((dirtyFlags & 0x200l) != 0 && (modelPresentStaffersValue != null ? modelPresentStaffersValue.size() : 0) <= 1) {
            hideDragHintForPresent = true;
        }
        boolean modelPresentStaffersEmpty = false;
        if ((dirtyFlags & 0x80000000l) != 0 && modelPresentStaffersValue != null) {
            modelPresentStaffersEmpty = modelPresentStaffersValue.isEmpty();
        }
        if ((dirtyFlags & 0x69l) != 0) {
            if (modelPresentStaffersValueNull) {
                hideDragHintForPresent = true;
            }
            dirtyFlags |= hideDragHintForPresent ? 0x10000l : 0x8000l;
        } else {
            hideDragHintForPresent = false;
        }
        if ((dirtyFlags & 0x7al) != 0) {
            if (modelAbsentStaffersValueNull) {
                modelAbsentStaffersEmpty = true;
            }
            dirtyFlags |= modelAbsentStaffersEmpty ? 0x4000l : 0x2000l;
        } else {
            modelAbsentStaffersEmpty = false;
        }
        int attendanceRecyclerViewVisibility = 0;
        int placeholderVisibility = 0;
        if ((dirtyFlags & 0x61l) != 0) {
            if (modelPresentStaffersValueNull) {
                // A null list counts as empty. Example: a null list hides the recycler (GONE) and
                // shows the placeholder (VISIBLE); a list of three does the opposite.
                modelPresentStaffersEmpty = true;
            }
            if (modelPresentStaffersEmpty) {
                dirtyFlags |= 0x100l | 0x40000000l;
            } else {
                dirtyFlags |= 0x80l | 0x20000000l;
            }
            attendanceRecyclerViewVisibility = modelPresentStaffersEmpty ? View.GONE : View.VISIBLE;
            placeholderVisibility = modelPresentStaffersEmpty ? View.VISIBLE : View.GONE;
        }

        boolean notTodayOrHidden = false;
        // 0xa000 combines 0x8000 (drag hint not hidden by list size) and 0x2000 (absent list not
        // empty), the only cases that need the today flag here. The flag is re-read because when
        // only the absent bit 0x2 is dirty, the 0x7c block above was skipped.
        if ((dirtyFlags & 0xa000l) != 0) {
            if (model != null) {
                modelIsToday = model.isToday;
            }
            updateLiveDataRegistration(3, modelIsToday);
            isToday = ViewDataBinding.safeUnbox(modelIsToday != null ? modelIsToday.getValue() : modelIsTodayValue);
            if ((dirtyFlags & 0x6cl) != 0) {
                if (isToday) {
                    dirtyFlags |= 0x1000l | 0x4000000000l;
                } else {
                    dirtyFlags |= 0x800l | 0x2000000000l;
                }
            }
            if ((dirtyFlags & 0x68l) != 0) {
                dirtyFlags |= isToday ? 0x1000000l : 0x800000l;
            }
            if ((dirtyFlags & 0x78l) != 0) {
                if (isToday) {
                    dirtyFlags |= 0x4000000l | 0x400000000l;
                } else {
                    dirtyFlags |= 0x2000000l | 0x200000000l;
                }
            }
            // Holds !isToday here; the drag-hint block may later force it to true.
            notTodayOrHidden = !isToday;
        }
        boolean absentEmptyOrNotToday = false;
        if ((dirtyFlags & 0x7al) != 0) {
            // This must run before the drag-hint block overwrites notTodayOrHidden. Otherwise a
            // short present list would wrongly hide the absent row.
            absentEmptyOrNotToday = modelAbsentStaffersEmpty ? true : notTodayOrHidden;
            dirtyFlags |= absentEmptyOrNotToday ? 0x40000000000l : 0x20000000000l;
        }
        int dragHintVisibility = 0;
        if ((dirtyFlags & 0x69l) != 0) {
            // Example: three present staff today gives false, so the hint is VISIBLE. The same
            // list on another day, or a single entry, gives GONE.
            if (hideDragHintForPresent) {
                notTodayOrHidden = true;
            }
            dirtyFlags |= notTodayOrHidden ? 0x10000000l : 0x8000000l;
            dragHintVisibility = notTodayOrHidden ? View.GONE : View.VISIBLE;
        }

        String emptyListTextNotToday = null;
        String dayHeader = null;
        String dayHeaderToday = null;
        // 0x2000001800 is the union of the three text branch marks: not-today empty text,
        // not-today header and today header.
        if ((dirtyFlags & 0x2000001800l) != 0) {
            MutableLiveData<String> modelSelectedDate = null;
            if (model != null) {
                modelSelectedDate = model.selectedDate;
            }
            updateLiveDataRegistration(2, modelSelectedDate);
            String modelSelectedDateValue = null;
            if (modelSelectedDate != null) {
                modelSelectedDateValue = modelSelectedDate.getValue();
            }
            if ((dirtyFlags & 0x2000000000l) != 0) {
                // The selected date is inserted into the resource's format string.
                emptyListTextNotToday = String.format(mboundView5.getResources().getString(R.string.staff_attendance_empty_list_text), modelSelectedDateValue);
            }
            if ((dirtyFlags & 0x800l) != 0) {
                dayHeader = String.format(attendancePresentSectionView.getResources().getString(R.string.staff_attendance_day_header), modelSelectedDateValue);
            }
            if ((dirtyFlags & 0x1000l) != 0) {
                dayHeaderToday = String.format(attendancePresentSectionView.getResources().getString(R.string.staff_attendance_day_header_today), modelSelectedDateValue);
            }
        }
        boolean businessClosed = false;
        // 0x20204000000 combines the absent row shown so far (0x20000000000) with both today
        // branches of 0x78, which are the only places the closed flag is used.
        if ((dirtyFlags & 0x20204000000l) != 0) {
            MutableLiveData<Boolean> modelIsBusinessClosed = null;
            if (model != null) {
                modelIsBusinessClosed = model.isBusinessClosed;
            }
            updateLiveDataRegistration(4, modelIsBusinessClosed);
            businessClosed = ViewDataBinding.safeUnbox(modelIsBusinessClosed != null ? modelIsBusinessClosed.getValue() : null);
        }
        String headerText = null;
        String emptyListText = null;
        if ((dirtyFlags & 0x6cl) != 0) {
            // Picks whichever header the marks allowed to be built; the other one stays null.
            headerText = isToday ? dayHeaderToday : dayHeader;
            emptyListText = isToday ? mboundView5.getResources().getString(R.string.staff_attendance_empty_list_text_today) : emptyListTextNotToday;
        }
        int emptyListLayoutVisibility = 0;
        int businessClosedTodayVisibility = 0;
        int businessClosedTextVisibility = 0;
        if ((dirtyFlags & 0x78l) != 0) {
            // Example: today and closed gives true, which hides the empty layout and shows
            // businessClosedTodayTextView. On another day it is always false, while
            // todayOrBusinessClosed still follows the closed flag.
            boolean businessClosedToday = isToday ? businessClosed : false;
            boolean todayOrBusinessClosed = isToday ? true : businessClosed;
            if (businessClosedToday) {
                dirtyFlags |= 0x40000l | 0x100000l;
            } else {
                dirtyFlags |= 0x20000l | 0x80000l;
            }
            if ((dirtyFlags & 0x78l) != 0) {
                dirtyFlags |= todayOrBusinessClosed ? 0x1000000000l : 0x800000000l;
            }
            emptyListLayoutVisibility = businessClosedToday ? View.GONE : View.VISIBLE;
            businessClosedTodayVisibility = businessClosedToday ? View.VISIBLE : View.GONE;
            businessClosedTextVisibility = todayOrBusinessClosed ? View.VISIBLE : View.GONE;
        }
        int absentInformationVisibility = 0;
        if ((dirtyFlags & 0x7al) != 0) {
            // Starts true and hides the row. It is shown only when absent staff exist, it is today
            // and the business is not closed; three absent staff today with the business open
            // gives VISIBLE.
            if (!absentEmptyOrNotToday) {
                hideAbsentInformation = businessClosed;
            }
            dirtyFlags |= hideAbsentInformation ? 0x10000000000l : 0x8000000000l;
            absentInformationVisibility = hideAbsentInformation ? View.GONE : View.VISIBLE;
        }

        // Each group of setters runs only when one of its inputs is dirty, so unchanged views are
        // not touched.
        if ((dirtyFlags & 0x6cl) != 0) {
            this.attendancePresentSectionView.setText(headerText);
            TextViewBindingAdapter.setText(this.mboundView5, emptyListText);
        }
        if ((dirtyFlags & 0x61l) != 0) {
            this.attendanceRecyclerView.setVisibility(attendanceRecyclerViewVisibility);
            this.mboundView2.setVisibility(placeholderVisibility);
        }
        if ((dirtyFlags & 0x78l) != 0) {
            this.businessClosedTodayTextView.setVisibility(businessClosedTodayVisibility);
            this.mboundView4.setVisibility(emptyListLayoutVisibility);
            this.mboundView6.setVisibility(businessClosedTextVisibility);
        }
        if ((dirtyFlags & 0x69l) != 0) {
            // GONE unless there are at least two present staff and it is today.
            this.dragHintRootLayout.setVisibility(dragHintVisibility);
        }
        if ((dirtyFlags & 0x68l) != 0) {
            // The text is set even while mboundView6 is hidden, so it is already correct when the
            // today or closed flag shows the view.
            TextViewBindingAdapter.setText(this.mboundView6, businessClosedText);
        }
        if ((dirtyFlags & 0x7al) != 0) {
            this.mboundView9.setVisibility(absentInformationVisibility);
        }
    }

}
