/*
 * Pushes the background URL onto the layout's ImageView. setBackgroundUrl stores the value, sets
 * dirty bit 0x1, notifies property id 3 and requests a rebind. executeBindings then takes and
 * clears the mask, and when bit 0x1 or 0x2 is set it passes the URL to DataBindingAdapter.setIcon.
 * Construction maps two views, the FrameLayout root in slot 0 and the ImageView in slot 1, and
 * ends with invalidateAll, so the first pass calls setIcon even before a URL is set.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentFutureDetailsBindingImpl extends FragmentFutureDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public FragmentFutureDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots hold the root and the ImageView, and both static tables are null, so no
        // includes or id lookups are made.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentFutureDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks the whole layout. Because executeBindings tests the mask against
                // 0x3, this flag alone makes setIcon run, with null text if no URL has been set.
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
        // Variable id 3 is the background URL. Any other id returns false so the caller knows it
        // was not taken, and a value that is not a String fails the cast with ClassCastException.
        if (3 == variableId) {
            setBackgroundUrl((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBackgroundUrl(@Nullable java.lang.String BackgroundUrl) {
        this.mBackgroundUrl = BackgroundUrl;
        synchronized(this) {
            // The bit is raised under the lock before the rebind is requested, so the pass it
            // triggers sees the new URL. For example, a mask of 0 becomes 0x1, and 0x1 & 0x3 is
            // non-zero.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String backgroundUrl = mBackgroundUrl;
        java.lang.CharSequence text = null;

        // After setBackgroundUrl alone the mask is 0x1, and after invalidateAll it is 0x2, so both
        // reach setIcon. A mask of 0 skips the call.
        if ((dirtyFlags & 0x3L) != 0) {
                if (backgroundUrl != null) {
                    // read backgroundUrl
                    text = backgroundUrl;
                }
            // A null URL reaches setIcon as null text, and the third argument is null in every
            // case here.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.mboundView1, text, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): backgroundUrl
        flag 1 (0x2L): null
    flag mapping end*/
}
