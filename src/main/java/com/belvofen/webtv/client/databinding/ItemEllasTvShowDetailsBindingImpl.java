/*
 * Binds a TvShowEpisode and an optional LiveData<Integer> progress onto a GlowCardView, a title
 * TextView and a description TextView. Setters and the LiveData callback only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later copies and clears those bits under the
 * lock and writes only the views whose bits are set. The progress LiveData is watched through
 * local field slot 0, so each new value reaches onFieldChange and marks the same 0x1 bit that
 * setProgress marks. The constructor calls invalidateAll last, so the first pass writes every
 * view.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.LiveData;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.ellas.ui.view.GlowCardView;

public class ItemEllasTvShowDetailsBindingImpl extends ItemEllasTvShowDetailsBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to their slots in the bindings array: the
     * guideline goes to slot 4 and the linear layout to slot 5, while slots 0 to 3 hold the views
     * that have expressions.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideStart, 4);
        sViewsWithIds.put(R.id.linearLayout, 5);
    }

    /* flag mapping
        flag 0 (0x1L): progress
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;

    public ItemEllasTvShowDetailsBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings walks the inflated tree and fills an array of 6 views, one per slot, which
        // the private constructor then casts in slot order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemEllasTvShowDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding can register, matching the single
        // progress slot 0.
        super(bindingComponent, root, 1
            , (GlowCardView) bindings[1]
            , (Guideline) bindings[4]
            , (LinearLayout) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
        );
        // Clears the tags that mapBindings used to find these bound views.
        this.cardView.setTag(null);
        this.rootView.setTag(null);
        this.showDescription.setTag(null);
        this.showTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the 0x4 bit; both masks tested in executeBindings (0x6 and 0x5) include
            // it, so a full invalidation rewrites progress, poster and texts.
            mDirtyFlags = 4L;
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
        // 13 and 21 are the same ids that setItem and setProgress pass to notifyPropertyChanged;
        // any other id returns false to tell the caller this layout has no such variable.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode) variable);
        }
        else if (21 == variableId) {
            setProgress((LiveData<Integer>) variable);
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
    public void setProgress(@Nullable LiveData<Integer> Progress) {
        // Registers the new LiveData in slot 0 before storing it, so the previous one stops
        // driving rebinds and the new one starts; with null, nothing is observed.
        updateLiveDataRegistration(0, Progress);
        this.mProgress = Progress;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is ever registered, so any other slot reports no change.
                return onChangeProgress((LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeProgress(LiveData<Integer> Progress, int fieldId) {
        // Field id 0 is how a LiveData value change arrives; returning true tells the base class a
        // rebind is needed.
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
            // Reading and zeroing the flags in one locked step means a setter running during the
            // rest of this pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode item = mItem;
        LiveData<Integer> progress = mProgress;
        Integer progressValue = null;
        java.lang.String itemPlotSimple = null;
        java.lang.String itemPosterPath = null;
        java.lang.String itemTitle = null;
        com.belvofen.webtv.client.api.entities.common.Picture itemPoster = null;
        boolean progressValueIsNull = false;
        int progressValueOrZero = 0;
        boolean progressPositive = false;

        // 0x6 covers an item change or full invalidation. For example, setItem alone leaves the
        // flags at 0x2, so this block and the poster and text writes run but the progress block
        // does not.
        if ((dirtyFlags & 0x6L) != 0) {



                if (item != null) {
                    // read item.plotSimple
                    itemPlotSimple = item.getPlotSimple();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.poster
                    itemPoster = item.getPoster();
                }


                // A null item leaves itemPoster null, so the path stays null and only the
                // placeholder drawable goes to setIcon with it.
                if (itemPoster != null) {
                    // read item.poster.path
                    itemPosterPath = itemPoster.getPath();
                }
        }
        // 0x5 covers a progress change, from setProgress or from the observed LiveData, or full
        // invalidation; an item change alone skips it.
        if ((dirtyFlags & 0x5L) != 0) {

                if (progress != null) {
                    // read progress.getValue()
                    progressValue = progress.getValue();
                }

                progressValueIsNull = progressValue == null;
                if (progressValueIsNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }

                // a missing progress value counts as 0
                progressValueOrZero = progressValueIsNull ? 0 : progressValue;
                // For example, a value of 37 gives setProgress(37) with setShowProgress(true),
                // while a null or 0 value gives 0 with false; negative values also give false.
                progressPositive = progressValueOrZero > 0;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.cardView.setProgress(progressValueOrZero);
            this.cardView.setShowProgress(progressPositive);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The placeholder drawable is resolved from the card's context on every pass through
            // this block and passed along with the path.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.cardView, itemPosterPath, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.cardView.getContext(), R.drawable.series_placeholder_poster));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.showDescription, itemPlotSimple);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.showTitle, itemTitle);
        }
    }
}
