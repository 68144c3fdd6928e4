/*
 * Connects a RecordingDetailsFragment to five bound views: two text views show the recording's
 * title and time label, and two buttons send clicks back to the fragment. Setting the fragment or
 * invalidating sets bits in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the lock and updates only the views whose bits are set. The click
 * listeners are built once in the constructor and route by source id into
 * _internalCallbackOnClick, which reads the current fragment at click time.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentFutureRecordingDetailsBindingImpl extends FragmentFutureRecordingDetailsBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Left empty because no view here is looked up by id; all five come from the binding
        // indices.
        sViewsWithIds = new android.util.SparseIntArray();
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    @NonNull
    private final android.widget.Button mboundView4;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentFutureRecordingDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of bound views, indices 0 to 4, that mapBindings collects from the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentFutureRecordingDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observed fields, so no observable value is registered with this binding.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to place this view at its index; each bound view below
        // gets the same treatment.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        // Sets the full-refresh bit so the first executeBindings fills both text views and
        // attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x2 also passes the 0x3 text mask in
                // executeBindings, so a pending fragment bit 0x1 adds nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from setFragment or invalidateAll, means executeBindings still
            // has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the same id that setFragment reports through notifyPropertyChanged. Any other id
        // returns false and changes nothing, while a value of the wrong type throws
        // ClassCastException at the cast.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.future.ui.fragment.RecordingDetailsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.RecordingDetailsFragment Fragment) {
        // Stored before the flag is set, so a rebind that sees the flag under the lock also sees
        // this fragment.
        this.mFragment = Fragment;
        synchronized(this) {
            // ORs bit 0x1 so a pending full refresh is kept. If only 0x1 is set, the texts are
            // rebound but the listeners are not attached again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed LiveData only marks its own bit; the values are read again in executeBindings.
        if (localFieldId >= 0 && localFieldId < 0 && fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed in one locked step. A setFragment that arrives during this
        // pass sets a fresh bit and requests another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so both text views use the same fragment even if setFragment runs meanwhile.
        com.belvofen.webtv.client.future.ui.fragment.RecordingDetailsFragment fragment = mFragment;

        // Mask 0x3 covers the fragment bit and the full-refresh bit. For example, flags 0x1 after
        // setFragment pass this test but fail the 0x2 test below.
        if ((dirtyFlags & 0x3L) != 0) {
            // program is null when fragment is null or getItemPopulated returns null; a null
            // program sets both texts to null.
            com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram program = fragment == null ? null : fragment.getArgs().getRecording().getItemPopulated();
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, program == null ? null : program.getTitle());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, program == null ? null : program.getTimeLabel(getRoot().getContext(), true));
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The listeners do not depend on the fragment, so they are attached only on a full
            // refresh; each click reads mFragment when it happens.
            this.mboundView3.setOnClickListener(mCallback1);
            this.mboundView4.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read at click time, so clicks do nothing before setFragment or while the fragment is
        // null.
        com.belvofen.webtv.client.future.ui.fragment.RecordingDetailsFragment fragment = mFragment;
        if (fragment == null) {
            return;
        }
        switch(sourceId) {
            case 1: {
                // Source id 1 comes from mCallback1 on the first button, mboundView3.
                fragment.play();
                break;
            }
            case 2: {
                // Source id 2 comes from mCallback2 on the second button. It passes the recording
                // from the fragment's args to its model's delete; unknown ids fall through with no
                // action.
                fragment.getModel().delete(fragment.getArgs().getRecording());
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
