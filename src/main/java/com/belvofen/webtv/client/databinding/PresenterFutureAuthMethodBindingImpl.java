/*
 * Keeps a single AppCompatButton, the layout root, in step with an AuthMethod item: its text and
 * start drawable come from FutureUtils.getTitle and getIcon, or are cleared when the item is null.
 * setItem, directly or through setVariable, sets bit 0x1 in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears the flags under the object lock and writes to the button
 * only when bit 0x1 or the full-invalidation bit 0x2 is set. mDirtyFlags starts as all ones and is
 * replaced by 0x2 in the constructor, so the first pass always writes the button.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PresenterFutureAuthMethodBindingImpl extends PresenterFutureAuthMethodBinding {

    /**
     * Both stay null, so mapBindings gets no included layouts or extra id views and fills only the
     * single slot requested for the root.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView0;

    public PresenterFutureAuthMethodBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for a one-element array whose slot 0 holds the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private PresenterFutureAuthMethodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // The root is the button; its tag is cleared before setRootTag stores this binding on the
        // root view.
        this.mboundView0 = (androidx.appcompat.widget.AppCompatButton) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial mask with 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops earlier bits such as 0x1, which loses nothing
                // because 0x2 alone already passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setItem or invalidateAll until the next executeBindings zeroes the
            // mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 13 is recognized; any other id changes nothing and returns false, and a
        // value that is not an AuthMethod fails the cast with ClassCastException.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.auth.AuthMethod) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.api.entities.auth.AuthMethod Item) {
        // The button is not touched here: the item is stored, bit 0x1 is set, listeners of
        // property 13 are notified, and the update waits for the next executeBindings.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the constructor passes 0 to super), so changes inside
        // an item never cause a rebind; only a new setItem call does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask under the lock means a setItem that arrives during this
        // pass sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.api.entities.auth.AuthMethod item = mItem;
        java.lang.CharSequence itemTitleAndroidxDatabindingViewDataBindingSafeUnboxJavaLangCharSequenceItemTitleNull = null;
        java.lang.CharSequence itemTitle = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxItemNotNull = false;
        android.graphics.drawable.Drawable itemIconAndroidxDatabindingViewDataBindingSafeUnboxItemNotNullItemIconNullJavaLangObjectNull = null;
        android.graphics.drawable.Drawable itemIcon = null;

        // Bits 0x4/0x10 and 0x8/0x20 exist only in this local copy and record whether item is null
        // for the reads below. Example: setItem(x) before the first pass gives 0x3, a non-null
        // item adds 0x28 for 0x2B, and both getTitle and getIcon run. setItem(null) after a pass
        // gives 0x1, which becomes 0x15, and neither runs.
        if ((dirtyFlags & 0x3L) != 0) {



                    // read Item != null
                    androidxDatabindingViewDataBindingSafeUnboxItemNotNull = androidx.databinding.ViewDataBinding.safeUnbox(item != null);
                if((dirtyFlags & 0x3L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxItemNotNull) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Reached only when item is non-null, so getTitle and getIcon are never given a null
            // item from here.
            itemTitle = com.belvofen.webtv.client.future.util.FutureUtils.getTitle(item, getRoot().getContext());
        }
        if ((dirtyFlags & 0x20L) != 0) {
            itemIcon = com.belvofen.webtv.client.future.util.FutureUtils.getIcon(item, getRoot().getContext());
        }

        // A null item yields null text and a null drawable, which clears whatever the button
        // showed before.
        if ((dirtyFlags & 0x3L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(Item != null) ? itemTitle : null
                itemTitleAndroidxDatabindingViewDataBindingSafeUnboxJavaLangCharSequenceItemTitleNull = ((androidxDatabindingViewDataBindingSafeUnboxItemNotNull) ? (itemTitle) : (null));
                // read androidx.databinding.ViewDataBinding.safeUnbox(Item != null) ? itemIcon : null
                itemIconAndroidxDatabindingViewDataBindingSafeUnboxItemNotNullItemIconNullJavaLangObjectNull = ((androidxDatabindingViewDataBindingSafeUnboxItemNotNull) ? (itemIcon) : (null));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both setters run on every pass that passes the 0x3 test, even when only one of the
            // two values changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.mboundView0, itemIconAndroidxDatabindingViewDataBindingSafeUnboxItemNotNullItemIconNullJavaLangObjectNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, itemTitleAndroidxDatabindingViewDataBindingSafeUnboxJavaLangCharSequenceItemTitleNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
