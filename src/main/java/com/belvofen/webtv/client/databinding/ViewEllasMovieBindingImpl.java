/*
 * Keeps a movie card view in step with three inputs: a video title item, a LiveData progress value
 * and a LiveData flag for grid use. Each setter or LiveData change sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits and updates only the card
 * properties tied to them: width from the grid flag, text and poster from the item, and progress
 * from the progress value. The item is held as a plain reference, so only calling setItem marks it
 * dirty.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

public class ViewEllasMovieBindingImpl extends ViewEllasMovieBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewEllasMovieBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one binding slot is requested, and it is filled with the card view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewEllasMovieBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of LiveData slots. progress and useInGrid register under local ids 0 and
        // 1, which are the cases onFieldChange switches on.
        super(bindingComponent, root, 2
            , (com.belvofen.webtv.client.ellas.ui.view.GlowCardView) bindings[0]
            );
        this.cardView.setTag(null);
        setRootTag(root);
        // Forces a full first bind, so the card shows current values even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with only the rebind-everything bit. Every
                // mask in executeBindings includes that bit.
                mDirtyFlags = 0x8L;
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
        // These ids are the same ones each setter passes to notifyPropertyChanged. An unknown id
        // leaves all state untouched and returns false.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle) variable);
        }
        else if (21 == variableId) {
            setProgress((androidx.lifecycle.LiveData<java.lang.Integer>) variable);
        }
        else if (32 == variableId) {
            setUseInGrid((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setProgress(@Nullable androidx.lifecycle.LiveData<java.lang.Integer> Progress) {
        // Moves the observer to the new LiveData, or drops it when null, before storing it. Later
        // value changes then come back through onFieldChange with local id 0.
        updateLiveDataRegistration(0, Progress);
        this.mProgress = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setUseInGrid(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> UseInGrid) {
        updateLiveDataRegistration(1, UseInGrid);
        this.mUseInGrid = UseInGrid;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeUseInGrid((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgress(androidx.lifecycle.LiveData<java.lang.Integer> Progress, int fieldId) {
        // fieldId 0 means the whole LiveData value changed. Returning true makes the base class
        // schedule a rebind that picks up the progress bit set here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUseInGrid(androidx.lifecycle.LiveData<java.lang.Boolean> UseInGrid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter that runs during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle item = mItem;
        java.lang.Integer progressGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> progress = mProgress;
        androidx.lifecycle.LiveData<java.lang.Boolean> useInGrid = mUseInGrid;
        java.lang.Boolean useInGridGetValue = null;
        java.lang.String itemTitle = null;
        java.lang.String itemPosterPath = null;
        int progressGetValueUnboxed = 0;
        int useInGridViewWidthViewDimen = 0;
        com.belvofen.webtv.client.api.entities.common.Picture itemPoster = null;
        boolean useInGridGetValueUnboxed = false;

        // 0xc is item or rebind-everything. The 0x9 and 0xa masks below pair progress and
        // useInGrid with the same catch-all bit.
        if ((dirtyFlags & 0xcL) != 0) {



                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.poster
                    itemPoster = item.getPoster();
                }


                // read item.poster.path
                itemPosterPath = itemPoster != null ? itemPoster.getPath() : null;
        }
        if ((dirtyFlags & 0x9L) != 0) {



                // read progress.getValue()
                progressGetValue = progress != null ? progress.getValue() : null;


                // read androidx.databinding.ViewDataBinding.safeUnbox(progress.getValue())
                progressGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(progressGetValue);
        }
        if ((dirtyFlags & 0xaL) != 0) {



                // read useInGrid.getValue()
                useInGridGetValue = useInGrid != null ? useInGrid.getValue() : null;


                // read androidx.databinding.ViewDataBinding.safeUnbox(useInGrid.getValue())
                useInGridGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(useInGridGetValue);
            if((dirtyFlags & 0xaL) != 0) {
                if(useInGridGetValueUnboxed) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read useInGrid.getValue() ? -1 : (int) @dimen/item_card_width_ellas
                useInGridViewWidthViewDimen = ((useInGridGetValueUnboxed) ? (-1) : ((int) cardView.getResources().getDimension(R.dimen.item_card_width_ellas)));
        }
        if ((dirtyFlags & 0xaL) != 0) {

            com.belvofen.webtv.client.future.util.DataBindingAdapter.setLayoutWidth(this.cardView, useInGridViewWidthViewDimen);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.cardView.setText(itemTitle);
            // The placeholder drawable is looked up on each item change and passed along with the
            // poster path. The path is null when the item or its poster is null.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.cardView, itemPosterPath, androidx.appcompat.content.res.AppCompatResources.getDrawable(cardView.getContext(), R.drawable.movie_placeholder_poster));
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.cardView.setProgress(progressGetValueUnboxed);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x8 before any
     * binding pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: progress
        0x2L: useInGrid
        0x4L: item
        0x8L: rebind everything
        0x10L: useInGrid.getValue() is false
        0x20L: useInGrid.getValue() is true
    flag mapping end*/
}
