/*
 * Binds the EPG screen layout to its views. At construction the view tree is mapped into ten
 * slots, nine named views are passed to the base class, and the root ConstraintLayout is kept
 * here. One variable, an EPGFragment, can be set, and it is only stored. The state the methods
 * share is the mDirtyFlags long, always accessed while synchronized on this: invalidateAll sets
 * it, hasPendingBindings reads it, and executeBindings clears it without touching any view.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentEllasEpgBindingImpl extends FragmentEllasEpgBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 and 1 are not listed here,
        // so the root and the player do not come from this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.channels, 2);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.arrowUpChannels, 3);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.arrowDownChannels, 4);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.dates, 5);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.datesList, 6);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.programs, 7);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.arrowDownPrograms, 8);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.goToChannels, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentEllasEpgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 10 slots because the private constructor reads indexes 0 through 9; with a
        // smaller count, reading bindings[9] for goToChannels would fail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentEllasEpgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order: slot 4
        // (arrowDownChannels) comes first and the player from slot 1 comes eighth. The 0 declares
        // no observable local fields, which matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.leanback.widget.VerticalGridView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.leanback.widget.HorizontalGridView) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.belvofen.webtv.client.PlayerView) bindings[1]
            , (androidx.leanback.widget.VerticalGridView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags of the two views that are not in the id table, the root and the player.
        this.mboundView0.setTag(null);
        this.player.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, so the first rebind finds all views in place
        // and hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing them in. At construction the field starts
                // as all ones and this narrows it to 0x2; both values are nonzero, so work counts
                // as pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. After executeBindings zeroes the field, this returns
            // false until the next invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 9 is accepted. A value of another type fails the EPGFragment cast, and any other
        // id leaves the binding unchanged and returns false.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.EPGFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.EPGFragment Fragment) {
        // Stores the reference only. No dirty bit is set and no rebind is requested, so
        // hasPendingBindings does not change.
        this.mFragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields were declared (count 0), so no change is reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and zeroes the flags in one synchronized block, the same lock that
            // invalidateAll and hasPendingBindings use. Afterwards hasPendingBindings returns
            // false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
