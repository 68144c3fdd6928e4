/*
 * Binds one radio channel to a row made of a logo and three text views, and refreshes them through
 * a dirty-flag bitmask. Setters and invalidateAll set bits under the object's lock and then ask
 * for a rebind. Later, executeBindings takes a snapshot of the bits and clears them. If the item
 * bit or the full-refresh bit is set, it reads the channel's title, number, logo and tags and
 * pushes them to the views. A null channel leaves every text null except the number, which shows
 * "0", and the logo falls back to the radio placeholder drawable.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class ViewEllasPlaybackCategoryRadioChannelBindingImpl extends ViewEllasPlaybackCategoryRadioChannelBinding {

    /**
     * Both arrays stay null because the layout has no included layouts and no views found by id
     * alone, so mapBindings only locates the tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewEllasPlaybackCategoryRadioChannelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and collects the 5 bound views into an array in the order the
        // private constructor reads it; index 0 is the root ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewEllasPlaybackCategoryRadioChannelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed up is the number of observable fields this binding watches, so nothing ever
        // reaches onFieldChange.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            );
        // Clearing the tags removes the markers mapBindings used to find each view, so no bound
        // view keeps them after construction.
        this.logo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.number.setTag(null);
        this.tags.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets bit 0x2 so the first executeBindings fills every view even before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the initial all-ones value; 0x2 alone
                // still passes the 0x3 test in executeBindings.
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
        // Only variable id 13 is known here; any other id returns false so the caller can tell the
        // variable was not taken.
        boolean variableSet = true;
        // 13: item
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel Item) {
        // The item reference is stored before its bit is raised, so the rebind that follows reads
        // the new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setter that runs during binding raises
            // its bit again and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTags = null;
        java.lang.String itemNumberInt0 = null;
        java.lang.String itemLogoPath = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel item = mItem;
        int itemNumber = 0;
        com.belvofen.webtv.client.api.entities.common.Picture itemLogo = null;
        java.lang.String itemTitle = null;

        // 0x3 covers both the item bit and the full-refresh bit; either one causes every field to
        // be reread.
        if ((dirtyFlags & 0x3L) != 0) {



                // When item is null the locals keep their defaults: itemNumber stays 0, so the
                // number view shows "0", while the title and tags become null.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.number
                    itemNumber = item.getNumber();
                    // read item.logo
                    itemLogo = item.getLogo();
                    // read item.tags()
                    itemTags = item.tags();
                }


                // read (item.number)
                itemNumberInt0 = java.lang.String.valueOf(itemNumber);


                // read item.logo.path
                itemLogoPath = (itemLogo) == null ? null : itemLogo.getPath();
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // setIcon receives the logo path, which may be null, together with the radio
            // placeholder drawable resolved from the logo's context on each pass.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.logo, itemLogoPath, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.logo.getContext(), R.drawable.radio_placeholder_card));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.number, itemNumberInt0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tags, itemTags);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
