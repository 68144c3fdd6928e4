/*
 * Binds the apps-list screen layout to its view fields and, on the first rebind, gives the date
 * and time clocks their own fonts. The constructor collects the views with mapBindings, clears
 * their binding tags and calls invalidateAll. invalidateAll sets the single dirty bit and requests
 * a rebind. executeBindings then reads and clears the flags under the lock and applies the fonts.
 * No variables or observed fields exist, so only invalidateAll can schedule more work.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class ActivityAppsListBindingImpl extends ActivityAppsListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each listed id gets its slot in the 14-entry bindings array, slots 3 to 13; slots 0 to 2
        // hold the root and the two clocks, which mapBindings finds by their binding tags instead.
        sViewsWithIds.put(R.id.guideTop, 3);
        sViewsWithIds.put(R.id.guideStart, 4);
        sViewsWithIds.put(R.id.guideEnd, 5);
        sViewsWithIds.put(R.id.guideTopSmall, 6);
        sViewsWithIds.put(R.id.guideStartSmall, 7);
        sViewsWithIds.put(R.id.guideEndSmall, 8);
        sViewsWithIds.put(R.id.apps, 9);
        sViewsWithIds.put(R.id.blur, 10);
        sViewsWithIds.put(R.id.download, 11);
        sViewsWithIds.put(R.id.downloadingLabel, 12);
        sViewsWithIds.put(ott.i7.mw.client.tv.R.id.progress, 13);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAppsListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityAppsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.leanback.widget.VerticalGridView) bindings[9]
            , (com.github.mmin18.widget.RealtimeBlurView) bindings[10]
            , (android.widget.TextClock) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.TextClock) bindings[1]
            );
        // The binding tags used to locate the root and the clocks are cleared once those views are
        // held in fields.
        this.date.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every pending bit, including the all-ones start value, with bit 0, the
                // only bit executeBindings tests.
                mDirtyFlags = 0x1L;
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
        // The layout declares no variables; any id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means a rebind requested while
            // bindings run starts from fresh flags rather than being wiped here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                this.date.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(getRoot().getContext(), R.font.launcher_date));
                this.time.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(getRoot().getContext(), R.font.launcher_clock));
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever marks this binding dirty.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
