/*
 * Connects a TvProgramPlaybackFragment to the playback layout: five of its LiveData values drive a
 * SeekBar and two TextViews, and four buttons call back into it. setFragment and LiveData events
 * only set bits in mDirtyFlags and queue a rebind. executeBindings later takes and clears those
 * bits, reads every LiveData again from the current fragment, moves the observers onto those
 * LiveData and writes the values to the views.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentFutureTvProgramPlaybackBindingImpl extends FragmentFutureTvProgramPlaybackBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids get fixed slots in the bindings array: playPause at 1 and
        // playbackProgress at 2. The other slots are filled by mapBindings without this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.playPause, 1);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.playbackProgress, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView3;
    @NonNull
    private final android.widget.Button mboundView4;
    @NonNull
    private final android.widget.Button mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public FragmentFutureTvProgramPlaybackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentFutureTvProgramPlaybackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the count of observable local fields, one per LiveData, and it matches the range
        // that onFieldChange accepts.
        super(bindingComponent, root, 5
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.SeekBar) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 4);
        // Sets bit 0x40 so the first pass attaches the listeners. Because 0x40 also lies inside
        // the mask 0x7f, that same pass reads the LiveData values too.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning is enough here: 0x40 falls in both masks of executeBindings, so one
                // pass refreshes all five values and reattaches every listener.
                mDirtyFlags = 0x40L;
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
        // 9 is the id that setFragment passes to notifyPropertyChanged; any other id stores
        // nothing and returns false.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvProgramPlaybackFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvProgramPlaybackFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Only bit 0x20 is set. It lies in 0x7f, so the next pass reads every LiveData from
            // the new fragment, while the listeners, guarded by 0x40, stay as they are.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed LiveData only marks its own bit; the values are read again in executeBindings.
        if (localFieldId >= 0 && localFieldId < 5 && fieldId == 0) {
            synchronized(this) {
                    // Example: currentPositionLabel is registered at local field 3, so its change
                    // sets 1L << 3 = 0x8.
                    mDirtyFlags |= 1L << localFieldId;
            }
            // Returning true makes the base class request a rebind; other fields or ids return
            // false and are ignored.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock means a change that arrives during this pass
            // sets fresh bits and triggers another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvProgramPlaybackFragment fragment = mFragment;
        androidx.lifecycle.LiveData<java.lang.Long> f0 = null;
        java.lang.Long v0 = null;
        androidx.lifecycle.LiveData<java.lang.Long> f1 = null;
        java.lang.Long v1 = null;
        androidx.lifecycle.LiveData<java.lang.String> f2 = null;
        java.lang.String v2 = null;
        androidx.lifecycle.LiveData<java.lang.String> f3 = null;
        java.lang.String v3 = null;
        androidx.lifecycle.LiveData<java.lang.String> f4 = null;
        java.lang.String v4 = null;

        // The mask 0x7f spans bits 0 to 6, so a LiveData change, a new fragment or invalidateAll
        // all land here. All five values are refreshed together, even when only one of them
        // changed.
        if ((dirtyFlags & 0x7fL) != 0) {
                if (fragment != null) {
                    // read fragment.durationLiveData
                    f0 = fragment.getDurationLiveData();
                }
                // Index 0 ties this LiveData to local field 0 and so to bit 0x1. Passing null when
                // there is no fragment drops any observer left from an earlier fragment.
                updateLiveDataRegistration(0, f0);
                if (f0 != null) {
                    v0 = f0.getValue();
                }
                if (fragment != null) {
                    // read fragment.positionLivaData
                    f1 = fragment.getPositionLivaData();
                }
                updateLiveDataRegistration(1, f1);
                if (f1 != null) {
                    v1 = f1.getValue();
                }
                if (fragment != null) {
                    // read fragment.durationLabel
                    f2 = fragment.getDurationLabel();
                }
                updateLiveDataRegistration(2, f2);
                if (f2 != null) {
                    v2 = f2.getValue();
                }
                if (fragment != null) {
                    // read fragment.currentPositionLabel
                    f3 = fragment.getCurrentPositionLabel();
                }
                updateLiveDataRegistration(3, f3);
                if (f3 != null) {
                    v3 = f3.getValue();
                }
                if (fragment != null) {
                    // read fragment.totalDurationLabel
                    f4 = fragment.getTotalDurationLabel();
                }
                updateLiveDataRegistration(4, f4);
                if (f4 != null) {
                    v4 = f4.getValue();
                }
            // safeUnbox turns a null Long into 0, and the value is cast to int for the SeekBar.
            // Max is set before progress because the SeekBar clamps progress to its current max.
            this.playbackProgress.setMax((int) androidx.databinding.ViewDataBinding.safeUnbox(v0));
            this.playbackProgress.setProgress((int) androidx.databinding.ViewDataBinding.safeUnbox(v1));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, v2);
            // The text is null while the position label is null. Otherwise the position and the
            // total are joined, so "12:05" and "45:00" read "12:05 / 45:00".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, v3 == null ? null : v3 + " / " + v4);
        }
        // Bit 0x40 comes from invalidateAll. A new fragment needs no rewiring, because each click
        // looks the fragment up at the moment it happens.
        if ((dirtyFlags & 0x40L) != 0) {
            this.playPause.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
            this.mboundView4.setOnClickListener(mCallback3);
            this.mboundView5.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvProgramPlaybackFragment fragment = mFragment;
        // With no fragment set, the click is dropped; any source number outside 1 to 4 also does
        // nothing.
        if (fragment == null) {
            return;
        }
        switch(sourceId) {
            case 1: {
                fragment.togglePlayPause();
                break;
            }
            case 2: {
                fragment.rev();
                break;
            }
            case 3: {
                fragment.ff();
                break;
            }
            case 4: {
                fragment.subtitles();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.durationLiveData
        flag 1 (0x2L): fragment.positionLivaData
        flag 2 (0x4L): fragment.durationLabel
        flag 3 (0x8L): fragment.currentPositionLabel
        flag 4 (0x10L): fragment.totalDurationLabel
        flag 5 (0x20L): fragment
        flag 6 (0x40L): null
    flag mapping end*/
}
