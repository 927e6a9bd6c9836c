/*
 * Serializable sealed result of editing the no-show protection rule for one fee type in one tab
 * mode: either a save or a delete.
 */
package net.quamera.business.mvvm.base.data

import java.io.Serializable

import net.quamera.business.lib.data.business.pos.PosNoShowProtectionFeeType
import net.quamera.business.mvvm.pos.noshowprotection.NoShowProtectionRuleEditorViewModel

sealed class NoShowProtectionUpdateData(val type: PosNoShowProtectionFeeType,
                                        val tabMode: NoShowProtectionRuleEditorViewModel.TabMode) :
    Serializable {
    /**
     * A save carries the service ids that were added or updated, plus the removed ids; the removed
     * set is nullable, so null and an empty set are separate cases.
     */
    class Save(type: PosNoShowProtectionFeeType,
               tabMode: NoShowProtectionRuleEditorViewModel.TabMode,
               val serviceIdsAddedOrUpdated: Set<Int>,
               val serviceIdsRemoved: Set<Int>?) :
        NoShowProtectionUpdateData(type, tabMode)

    /**
     * A delete carries only the shared type and tab mode.
     */
    class Delete(type: PosNoShowProtectionFeeType,
                 tabMode: NoShowProtectionRuleEditorViewModel.TabMode) :
        NoShowProtectionUpdateData(type, tabMode)
}
