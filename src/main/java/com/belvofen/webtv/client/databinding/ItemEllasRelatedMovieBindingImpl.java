/*
 * Binds a related-movie card, a single GlowCardView that is the layout root, to a video title item
 * and sets the card's title text and poster image from it. setItem stores the item, sets a dirty
 * bit and requests a rebind. executeBindings takes and clears the bits under the lock and updates
 * the card when the item bit or the full-pass bit is set. setVariable also accepts a useInGrid
 * LiveData under id 32.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

public class ItemEllasRelatedMovieBindingImpl extends ItemEllasRelatedMovieBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemEllasRelatedMovieBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers one view, the card at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemEllasRelatedMovieBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 is handled in onFieldChange as
        // useInGrid.
        super(bindingComponent, root, 1
                , (com.belvofen.webtv.client.ellas.ui.view.GlowCardView) bindings[0]
        );
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is included in the 0x6 mask, so a full invalidation re-applies the title and the
            // poster.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit, including the full-pass bit, has not yet been consumed by
        // executeBindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 13 is the item and 32 is useInGrid; any other id returns false so the caller knows
        // the variable is not part of this layout.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle) variable);
        } else if (32 == variableId) {
            setUseInGrid((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle Item) {
        this.mItem = Item;
        synchronized (this) {
            // Bit 0x2 falls inside the 0x6 mask, so the next pass re-reads the title and the
            // poster path.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setUseInGrid(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> UseInGrid) {
        this.mUseInGrid = UseInGrid;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is handled; any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeUseInGrid((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUseInGrid(androidx.lifecycle.LiveData<java.lang.Boolean> UseInGrid, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the whole-object change signal and sets bit 0x1; any other fieldId is
            // ignored and returns false.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags under the lock keeps bits that are set during this
            // pass for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle item = mItem;
        java.lang.String videoTitleTitle = null;
        java.lang.String imagePicturePath = null;
        com.belvofen.webtv.client.api.entities.common.Picture videoTitlePoster = null;

        // A null item or a null poster leaves the title and the path null; both are still passed
        // on below.
        if ((dirtyFlags & 0x6L) != 0) {
            if (item != null) {
                // read item.title
                videoTitleTitle = item.getTitle();
                // read item.poster
                videoTitlePoster = item.getPoster();
            }


            if (videoTitlePoster != null) {
                // read item.poster.path
                imagePicturePath = videoTitlePoster.getPath();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.cardView.setText(videoTitleTitle);
            // setIcon receives the poster path, which may be null, together with the placeholder
            // drawable resolved from the card's context on every such pass.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.cardView, imagePicturePath, androidx.appcompat.content.res.AppCompatResources.getDrawable(cardView.getContext(), R.drawable.movie_placeholder_poster));
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): useInGrid
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
