/*
 * Binds a movie card, a single GlowCardView that is also the layout root, to three variables: a
 * video title item, a LiveData of progress and a fixed-width flag. Each setter stores its value,
 * sets a dirty bit and requests a rebind. Progress is also registered as an observed field, so
 * later value changes set its bit through onFieldChange. executeBindings takes and clears the bits
 * under the lock and applies only the affected parts: the width, the title text with the poster
 * image, and the progress.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

public class ItemEllasMovieBindingImpl extends ItemEllasMovieBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemEllasMovieBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects one view, the card at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemEllasMovieBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; setProgress fills that single slot, slot
        // 0.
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
            // Only 0x8 is set, but it is part of every mask in executeBindings (0xa, 0x9 and 0xc),
            // so a full invalidation re-applies the width, title, poster and progress.
            mDirtyFlags = 0x8L;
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
        // Ids: 13 is the item, 21 the progress and 7 fixedWidth, and any other id returns false. A
        // null value for id 7 throws a NullPointerException when it is unboxed for the boolean
        // setter.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle) variable);
        } else if (21 == variableId) {
            setProgress((androidx.lifecycle.LiveData<java.lang.Integer>) variable);
        } else if (7 == variableId) {
            setFixedWidth((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setProgress(@Nullable androidx.lifecycle.LiveData<java.lang.Integer> Progress) {
        // Registers the LiveData as observed field 0, so later changes to its value reach
        // onFieldChange and mark the progress dirty.
        updateLiveDataRegistration(0, Progress);
        this.mProgress = Progress;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setFixedWidth(boolean FixedWidth) {
        this.mFixedWidth = FixedWidth;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the progress LiveData, is observed; any other local field id returns
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeProgress(androidx.lifecycle.LiveData<java.lang.Integer> Progress, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the change signal for the object as a whole. It sets bit 0x1 so the
            // next pass re-reads progress.getValue(); any other fieldId is ignored.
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
            // Taking and zeroing the flags under the lock keeps bits set by setters or LiveData
            // callbacks during this pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle item = mItem;
        java.lang.String videoTitleTitle = null;
        java.lang.String imagePicturePath = null;
        java.lang.Integer progressBoxed = null;
        androidx.lifecycle.LiveData<java.lang.Integer> progress = mProgress;
        boolean fixedWidth = mFixedWidth;
        com.belvofen.webtv.client.api.entities.common.Picture videoTitlePoster = null;

        // Runs for an item change (0x2) or a full pass (0x8). A null item or null poster leaves
        // the title and path null, so setIcon receives a null path together with the placeholder
        // drawable.
        if ((dirtyFlags & 0xaL) != 0) {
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
        if ((dirtyFlags & 0x9L) != 0) {


            if (progress != null) {
                // read progress.getValue()
                progressBoxed = progress.getValue();
            }
        }
        int progressJavaLangObjectNull = 0;
        if ((dirtyFlags & 0x9L) != 0) {

            // read safeUnbox(progress.getValue())
            progressJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(progressBoxed);
        }
        float fixedWidthCardViewAndroidDimenItemCardWidthEllas = 0f;
        if ((dirtyFlags & 0xcL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                if (fixedWidth) {
                        // The 0x20/0x10 bits only record, in the local copy, which branch was
                        // taken; no later step reads them.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


            if (fixedWidth) {
                    // With fixedWidth true the width is MATCH_PARENT (-1, passed as -1f).
                    // Otherwise it is the item_card_width_ellas dimension, which getDimension
                    // returns in pixels.
                    fixedWidthCardViewAndroidDimenItemCardWidthEllas = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
            }
            else {
                    fixedWidthCardViewAndroidDimenItemCardWidthEllas = cardView.getResources().getDimension(R.dimen.item_card_width_ellas);
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setLayoutWidth(this.cardView, fixedWidthCardViewAndroidDimenItemCardWidthEllas);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.cardView.setText(videoTitleTitle);
            // The placeholder drawable is resolved from the card's context on every pass that
            // touches the item, and it is handed to setIcon alongside the poster path.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.cardView, imagePicturePath, androidx.appcompat.content.res.AppCompatResources.getDrawable(cardView.getContext(), R.drawable.movie_placeholder_poster));
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Runs for a progress change (0x1), a LiveData value change (which also sets 0x1) or a
            // full pass.
            this.cardView.setProgress(progressJavaLangObjectNull);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progress
        flag 1 (0x2L): item
        flag 2 (0x4L): fixedWidth
        flag 3 (0x8L): null
        flag 4 (0x10L): fixedWidth ? MATCH_PARENT : @dimen/item_card_width_ellas
        flag 5 (0x20L): fixedWidth ? MATCH_PARENT : @dimen/item_card_width_ellas
    flag mapping end*/
}
