/*
 * Binds an App item to a row made of a LinearLayout, an image view and a SubpixelTextView.
 * setItem, or setVariable with id 13, stores the item, sets dirty bit 0x1 and requests a rebind;
 * invalidateAll sets bit 0x2 instead. When executeBindings runs, either bit refreshes both views.
 * The icon goes through DataBindingAdapter.setIcon with the whole item, and the text view gets the
 * item's title, which is null when the item is null.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewLauncherAppPresenterBindingImpl extends ViewLauncherAppPresenterBinding  {
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView2;

    public ViewLauncherAppPresenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: 0 for the LinearLayout, 1 for the image, 2 for the text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private ViewLauncherAppPresenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.belvofen.webtv.client.SubpixelTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full refresh; it passes the same 0x3 test as the item bit, so
                // both views are rewritten even with no item set.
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
        // 13 is the id this binding uses for item, the same one setItem passes to
        // notifyPropertyChanged; any other id returns false.
        if (13 == variableId) {
            // The cast throws ClassCastException when the value is not an App; a null value passes
            // through.
            setItem((com.belvofen.webtv.client.repository.DeviceRepository.App) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.repository.DeviceRepository.App Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll, so a full refresh is not lost when the
            // item changes before the pass runs.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 13 are told before the rebind is queued.
        notifyPropertyChanged(13);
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
            // Copying and zeroing under the lock means a setItem call during the pass sets fresh
            // bits for the next one.
            mDirtyFlags = 0;
        }
        // The item is read once into a local, so the icon and the title come from the same value.
        com.belvofen.webtv.client.repository.DeviceRepository.App item = mItem;
        java.lang.String itemTitle = null;

        // 0x3 covers the item bit and the full-refresh bit. For example, right after construction
        // the mask is 0x2, and 0x2 & 0x3 = 2, so the views are written with a null item and a null
        // title.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves itemTitle null, and that null is handed to the text view.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.mboundView1, item, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
