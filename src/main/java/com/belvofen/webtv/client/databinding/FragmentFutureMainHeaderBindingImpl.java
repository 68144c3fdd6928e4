/*
 * Concrete header binding. mapBindings collects the root LinearLayout and three children with ids
 * into a four-slot array, and the private constructor passes slots 1 to 3 to the base fields. The
 * profile reaches setProfile directly or through setVariable with id 19, but it is only stored,
 * not observed, and raises no flag. invalidateAll marks flag 0x2 and executeBindings just clears
 * the flags, so no view is written from this class.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentFutureMainHeaderBindingImpl extends FragmentFutureMainHeaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must match the indices cast in the private constructor: 1
        // accountDetails, 2 switchProfile, 3 name.
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.accountDetails, 1);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.switchProfile, 2);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.name, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentFutureMainHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 4: slot 0 for the root plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentFutureMainHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes accountDetails, switchProfile, name in that order, so indices 1, 2 and 3
        // are cast in the same sequence.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks the whole binding stale; hasPendingBindings stays true until
                // executeBindings resets the flags.
                mDirtyFlags = 0x2L;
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
        // Id 19 is the profile variable; any other id returns false so the caller can tell the
        // value was not applied.
        if (19 == variableId) {
            setProfile((androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.database.entity.Profile>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfile(@Nullable androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.database.entity.Profile> Profile) {
        // Only stores the reference: no flag is raised and no rebind is requested, so this call by
        // itself refreshes no view.
        this.mProfile = Profile;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swaps the flags out under the lock; the copy goes unused because nothing is applied
            // to the views.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profile
        flag 1 (0x2L): null
    flag mapping end*/
}
