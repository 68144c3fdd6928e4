/*
 * Fills a movie-finishing screen from a single LiveData of the selected video title: the
 * background image, title, tags and plot all come from its current value. Setting the LiveData, or
 * a change in its value, sets the selectedMovie bit and requests a rebind. executeBindings then
 * reads the value once and pushes all four properties together, passing nulls when the LiveData or
 * its value is null. The player container and recommendations grid are only located, never bound
 * here.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

public class ViewEllasMovieFinishingBindingImpl extends ViewEllasMovieFinishingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no expressions get fixed slots 5 and 6, after the
        // expression-bound views in slots 0 to 4. That gives the 7 slots requested from
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.playerContainer, 5);
        sViewsWithIds.put(R.id.recommendedMovies, 6);
    }
    // views
    @NonNull
    private final com.belvofen.webtv.client.future.ui.veiw.FocusKeeper mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;

    public ViewEllasMovieFinishingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewEllasMovieFinishingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of LiveData slots; selectedMovie registers under local id 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[5]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            , (com.belvofen.webtv.client.ellas.ui.view.GridView) bindings[6]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            );
        // The root and the image view are held only in this class; the remaining slots go to the
        // base class.
        this.mboundView0 = (com.belvofen.webtv.client.future.ui.veiw.FocusKeeper) bindings[0];
        // Clearing the plain tags removes the markers mapBindings used to locate these views.
        // setRootTag then marks the root with this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.plot.setTag(null);
        this.tags.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the rebind-everything bit remains, and the 0x3 mask in executeBindings
                // includes it, so the first pass fills every bound view.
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
        // 27 is the same id setSelectedMovie passes to notifyPropertyChanged. Any other id is
        // ignored and reported as not set.
        if (27 == variableId) {
            setSelectedMovie((androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectedMovie(@Nullable androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle> SelectedMovie) {
        // Re-registers the observer on the new LiveData, dropping the old one, so value changes
        // arrive through onFieldChange with local id 0.
        updateLiveDataRegistration(0, SelectedMovie);
        this.mSelectedMovie = SelectedMovie;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelectedMovie((androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectedMovie(androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle> SelectedMovie, int fieldId) {
        // Only a whole-value change (fieldId 0) marks the binding dirty. Returning true lets the
        // base class schedule the rebind.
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
            // Taking and clearing the flags under the lock means a change made during this pass
            // sets a new bit rather than being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle> selectedMovie = mSelectedMovie;
        java.lang.String selectedMovieValueTitle = null;
        java.lang.String selectedMovieValueTags = null;
        java.lang.String selectedMovieValueBackgroundPath = null;
        java.lang.String selectedMovieValuePlot = null;
        com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle selectedMovieValue = null;
        com.belvofen.webtv.client.api.entities.common.Picture selectedMovieValueBackground = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // The value is read once per pass, so all four views reflect the same title even
                // if the LiveData changes during the pass.
                selectedMovieValue = selectedMovie != null ? selectedMovie.getValue() : null;


                if (selectedMovieValue != null) {
                    // read selectedMovie.value.tags()
                    selectedMovieValueTags = selectedMovieValue.tags();
                    // read selectedMovie.value.title
                    selectedMovieValueTitle = selectedMovieValue.getTitle();
                    // read selectedMovie.value.background
                    selectedMovieValueBackground = selectedMovieValue.getBackground();
                    // read selectedMovie.value.plot
                    selectedMovieValuePlot = selectedMovieValue.getPlot();
                }


                // read selectedMovie.value.background.path
                selectedMovieValueBackgroundPath = selectedMovieValueBackground != null ? selectedMovieValueBackground.getPath() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // No placeholder is given, so a missing background path reaches setIcon with null for
            // both the path and the fallback.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.mboundView1, selectedMovieValueBackgroundPath, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.plot, selectedMovieValuePlot);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tags, selectedMovieValueTags);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, selectedMovieValueTitle);
        }
    }
    /**
     * All bits stay set until the constructor's invalidateAll narrows them to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: selectedMovie
        0x2L: rebind everything
    flag mapping end*/
}
