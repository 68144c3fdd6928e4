/*
 * Binds a TvShowEpisode, a displayTvShowName switch and an optional watched-progress
 * LiveData<Integer> onto one GlowCardView: a poster path with a placeholder, a caption and a
 * progress number. The caption is the episode title alone or, when displayTvShowName is true, the
 * show title from item.parent.parent joined to the episode title. Setters and the LiveData
 * callback in slot 0 only mark dirty bits and request a rebind. executeBindings copies and clears
 * the bits, adds 0x10 or 0x20 for the switch's current value, then writes just the parts whose
 * masks match.
 */
package com.belvofen.webtv.client.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason;
import com.belvofen.webtv.client.ellas.ui.view.GlowCardView;

public class ItemEllasTvShowEpisodeBindingImpl extends ItemEllasTvShowEpisodeBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The single card view is the root, found in slot 0, so no extra ids need mapping.
        sViewsWithIds = null;
    }

    /* flag mapping
        flag 0 (0x1L): watchedProgress
        flag 1 (0x2L): item
        flag 2 (0x4L): displayTvShowName
        flag 3 (0x8L): null
        flag 4 (0x10L): displayTvShowName is false
        flag 5 (0x20L): displayTvShowName is true
    flag mapping end*/
    private long mDirtyFlags = -1L;

    public ItemEllasTvShowEpisodeBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemEllasTvShowEpisodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (GlowCardView) bindings[0]
        );
        // Clears the tag that mapBindings used to find the card.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies inside the 0xa, 0xe and 0x9 masks, so a full invalidation rewrites poster,
            // caption and progress.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Each id matches the one its setter sends to notifyPropertyChanged; unknown ids return
        // false.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode) variable);
        }
        else if (5 == variableId) {
            setDisplayTvShowName((Boolean) variable);
        }
        else if (34 == variableId) {
            setWatchedProgress((androidx.lifecycle.LiveData<java.lang.Integer>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setDisplayTvShowName(boolean DisplayTvShowName) {
        this.mDisplayTvShowName = DisplayTvShowName;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setWatchedProgress(@Nullable androidx.lifecycle.LiveData<java.lang.Integer> WatchedProgress) {
        // Registration comes first, so later values of this LiveData reach onFieldChange in slot 0
        // and mark 0x1.
        updateLiveDataRegistration(0, WatchedProgress);
        this.mWatchedProgress = WatchedProgress;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field, so every other slot reports no change.
                return onChangeWatchedProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeWatchedProgress(androidx.lifecycle.LiveData<java.lang.Integer> WatchedProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Zeroing under the lock keeps bits set by a concurrent setter for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode item = mItem;
        java.lang.String itemTitle = null;
        int watchedProgressValue = 0;
        boolean displayTvShowName = mDisplayTvShowName;
        TvShowSeason itemParent = null;
        androidx.lifecycle.LiveData<java.lang.Integer> watchedProgress = mWatchedProgress;
        TvShow itemParentParent = null;
        String itemParentParentTitle = null;
        String showAndEpisodeTitle = null;
        String cardViewText = null;
        com.belvofen.webtv.client.api.entities.common.Picture itemPoster = null;
        java.lang.String itemPoster_Path = null;

        // 0xa covers an item change or full invalidation; the poster path stays null if the item
        // or its poster is null.
        if ((dirtyFlags & 0xaL) != 0) {



                if (item != null) {
                    // read item.poster
                    itemPoster = item.getPoster();
                }


                if (itemPoster != null) {
                    // read item.poster.path
                    itemPoster_Path = itemPoster.getPath();
                }
        }
        // When the item, the switch or a full invalidation is dirty, one derived bit records which
        // caption form to build: 0x20 for show plus episode, 0x10 for the title alone.
        if ((dirtyFlags & 0xeL) != 0) {
                if (displayTvShowName) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
        }
        // 0x9 covers a progress change or full invalidation; safeUnbox turns a null LiveData or a
        // null value into 0.
        if ((dirtyFlags & 0x9L) != 0) {

                // read watchedProgress.getValue()
                watchedProgressValue = ViewDataBinding.safeUnbox((watchedProgress != null) ? (watchedProgress.getValue()) : (null));
        }
        // Either derived bit means the caption is rebuilt, and both forms need the episode title.
        if ((dirtyFlags & 0x30L) != 0) {

                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
            // Only the 0x20 form walks from item to season to show; the walk stops at the first
            // null and leaves the show title null.
            if ((dirtyFlags & 0x20L) != 0) {

                    if (item != null) {
                        // read item.parent
                        itemParent = item.getParent();
                    }


                    if (itemParent != null) {
                        // read item.parent.parent
                        itemParentParent = itemParent.getParent();
                    }


                    // The show title fills the first %s of the format below; for example, show
                    // title "Show A" and episode title "Ep 1" give "Show A | Ep 1", and a null
                    // show title is written as the word null.
                    if (itemParentParent != null) {
                        // read item.parent.parent.title
                        itemParentParentTitle = itemParentParent.getTitle();
                    }

                    // read String.format("%s | %s", item.parent.parent.title, item.title)
                    showAndEpisodeTitle = java.lang.String.format("%s | %s", itemParentParentTitle, itemTitle);
            }
        }
        // Both candidate strings are ready here, because the derived bit was added under this same
        // 0xe test.
        if ((dirtyFlags & 0xeL) != 0) {

                // read (displayTvShowName) ? (String.format("%s | %s", item.parent.parent.title, item.title)) : (item.title)
                cardViewText = (displayTvShowName) ? (showAndEpisodeTitle) : (itemTitle);
        }
        // Progress is written only for a progress change or full invalidation, so an item change
        // keeps the last number.
        if ((dirtyFlags & 0x9L) != 0) {
            this.cardView.setProgress(watchedProgressValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.cardView.setText(cardViewText);
        }
        // The placeholder drawable is resolved from the card's context on each pass and passed to
        // setIcon with the path.
        if ((dirtyFlags & 0xaL) != 0) {
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.cardView, itemPoster_Path, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.cardView.getContext(), R.drawable.series_placeholder_poster));
        }
    }
}
