/*
 * Binds a radio channel to a single GlowCardView by setting the card's title text, its logo icon
 * and its width. Two inputs drive it: the channel item and a LiveData<Boolean> useInGrid that the
 * binding observes, so a new value posted to that LiveData also schedules a rebind. Each input has
 * its own dirty bit, 0x1 for useInGrid and 0x2 for item, and 0x4 marks a full refresh.
 * executeBindings tests mask 0x6 to refresh title and logo and mask 0x5 to recompute the width, so
 * a change to one input leaves the other's views untouched.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class ViewEllasRadioChannelBindingImpl extends ViewEllasRadioChannelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final com.belvofen.webtv.client.ellas.ui.view.GlowCardView mboundView0;

    public ViewEllasRadioChannelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Only the root card is bound, so mapBindings is asked for 1 view, and index 0 is the card
        // itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewEllasRadioChannelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed up reserves one observable slot, local field 0, which setUseInGrid fills
        // with the LiveData.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (com.belvofen.webtv.client.ellas.ui.view.GlowCardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both the 0x6 and the 0x5 masks, so the first pass sets the text, the
                // icon and the width.
                mDirtyFlags = 0x4L;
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
        // 13: item, 32: useInGrid
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel) variable);
        }
        else if (32 == variableId) {
            // A variable that is not a LiveData fails this cast with ClassCastException; the
            // Boolean element type is not checked here.
            setUseInGrid((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setUseInGrid(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> UseInGrid) {
        // Moves observation in slot 0 from any previous LiveData to the new one, so later value
        // changes arrive at onFieldChange with localFieldId 0.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<java.lang.Boolean>) UseInGrid);
        this.mUseInGrid = UseInGrid;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; any other localFieldId returns false and
        // causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeUseInGrid((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUseInGrid(androidx.lifecycle.LiveData<java.lang.Boolean> UseInGrid, int fieldId) {
        // Only fieldId 0 is treated as a change to the LiveData's value; returning true, with bit
        // 0x1 raised, makes the caller schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel item = mItem;
        java.lang.String itemLogoPath = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> useInGrid = mUseInGrid;
        java.lang.String itemTitle = null;
        com.belvofen.webtv.client.api.entities.common.Picture itemLogo = null;
        java.lang.Boolean useInGridGetValue = null;

        // Example: after setUseInGrid alone, dirtyFlags is 0x1, and 0x1 & 0x6 is 0, so the title
        // and logo are not read again.
        if ((dirtyFlags & 0x6L) != 0) {



                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.logo
                    itemLogo = item.getLogo();
                }


                // read item.logo.path
                itemLogoPath = (itemLogo) == null ? null : itemLogo.getPath();
        }

        // A null LiveData gives a null value here, the same as a LiveData that holds no value yet.
        if ((dirtyFlags & 0x5L) != 0) {


                // read useInGrid.getValue()
                useInGridGetValue = (useInGrid != null) ? useInGrid.getValue() : null;
        }
        int cardWidth = 0;
        // safeUnbox turns a null Boolean into false, so with no LiveData or no value the card
        // takes the fixed item_card_width_ellas width; true gives -1.
        if ((dirtyFlags & 0x5L) != 0) {

            // read safeUnbox(useInGrid.getValue())
            boolean usingInGrid = androidx.databinding.ViewDataBinding.safeUnbox(useInGridGetValue);
            if((dirtyFlags & 0x5L) != 0) {
                if(usingInGrid) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // in a grid the card fills its cell (-1, match parent), otherwise it has the fixed card width
                cardWidth = ((usingInGrid) ? (-1) : ((int) this.mboundView0.getResources().getDimension(R.dimen.item_card_width_ellas)));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // setLayoutWidth receives either -1 or the dimension in pixels; the int cast drops any
            // fractional part of that dimension.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setLayoutWidth(this.mboundView0, cardWidth);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Both setters act on the card itself; a null item leaves the title null, and the icon
            // falls back to the radio placeholder drawable.
            this.mboundView0.setText(itemTitle);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.mboundView0, itemLogoPath, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView0.getContext(), R.drawable.radio_placeholder_card));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): useInGrid
        flag 1 (0x2L): item
        flag 2 (0x4L): null
        flag 3 (0x8L): useInGrid.getValue() ? match parent : item_card_width_ellas
        flag 4 (0x10L): useInGrid.getValue() ? match parent : item_card_width_ellas
    flag mapping end*/
}
