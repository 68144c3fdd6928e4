/*
 * Binds a TvShowSeason and a TvShowDetailsViewModel onto a single MaterialButton. The season title
 * becomes its text, and its selected state follows the Boolean LiveData returned by
 * viewModel.isSeasonSelected(item.id). That LiveData is not set from outside: executeBindings
 * derives it and registers it in slot 0 on each pass, so its later values come back through
 * onFieldChange as the 0x1 bit. Setters only mark bits and request a rebind, and executeBindings
 * copies and clears the bits under the lock before writing the button.
 */
package com.belvofen.webtv.client.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemEllasTvShowDetailsSectionBindingImpl extends ItemEllasTvShowDetailsSectionBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No view needs a lookup by id, because the only view, the root button, is found in slot
        // 0.
        sViewsWithIds = null;
    }

    /**
     * The root button, which receives both the title text and the selected state.
     */
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView0;
    /* flag mapping
        flag 0 (0x1L): viewModel.isSeasonSelected(item.id)
        flag 1 (0x2L): item
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;

    public ItemEllasTvShowDetailsSectionBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The layout holds one view, so mapBindings returns an array of length 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemEllasTvShowDetailsSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (com.google.android.material.button.MaterialButton) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies inside both masks used by executeBindings (0xa and 0xf), so a full
            // invalidation rewrites the title and the selected state.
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
            setItem((com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason) variable);
        }
        else if (33 == variableId) {
            setViewModel((com.belvofen.webtv.client.ellas.viewmodel.show.TvShowDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.belvofen.webtv.client.ellas.viewmodel.show.TvShowDetailsViewModel ViewModel) {
        // Changing the view model only marks 0x4; the LiveData it hands out is fetched and
        // registered during the next executeBindings.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSeasonSelectedItemId((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsSeasonSelectedItemId(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsSeasonSelectedItemId, int fieldId) {
        // A LiveData value change arrives as field id 0 and marks 0x1, which refreshes the
        // selection without rereading the title.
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
            // Copying and then zeroing under the lock keeps bits set by setters during this pass
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason item = mItem;
        com.belvofen.webtv.client.ellas.viewmodel.show.TvShowDetailsViewModel viewModel = mViewModel;
        java.lang.String itemTitle = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsSeasonSelectedItemId = null;
        java.lang.String viewModelIsSeasonSelectedGetId = null;
        java.lang.Boolean viewModelIsSeasonSelectedItemIdValue = null;
        boolean viewModelIsSeasonSelectedItemIdValueBoolean = false;

        // 0xf matches any bit, so every change, even a LiveData update alone, derives the
        // selection LiveData again from the current item and view model.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xa covers an item change or full invalidation; a view model or LiveData change
            // leaves the title alone.
            if ((dirtyFlags & 0xaL) != 0) {

                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
            }

                // With a null item the id stays null, and null is what isSeasonSelected receives.
                if (item != null) {
                    // read item.id
                    viewModelIsSeasonSelectedGetId = item.getId();
                }

                if (viewModel != null) {
                    // read viewModel.isSeasonSelected(item.id)
                    viewModelIsSeasonSelectedItemId = viewModel.isSeasonSelected(viewModelIsSeasonSelectedGetId);
                }
                // Registering here moves observation to whatever LiveData isSeasonSelected
                // returned this time; if viewModel is null the slot gets null and nothing is
                // observed.
                updateLiveDataRegistration(0, viewModelIsSeasonSelectedItemId);


                // safeUnbox below turns a missing LiveData or a null value into false, so the
                // button then shows as unselected.
                if (viewModelIsSeasonSelectedItemId != null) {
                    // read viewModel.isSeasonSelected(item.id).getValue()
                    viewModelIsSeasonSelectedItemIdValue = viewModelIsSeasonSelectedItemId.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSeasonSelected(item.id).getValue())
                viewModelIsSeasonSelectedItemIdValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSeasonSelectedItemIdValue);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, itemTitle);
        }
        // For example, a LiveData update alone sets only 0x1: the 0xa test fails so the text is
        // kept, while this block selects the button when the value is true.
        if ((dirtyFlags & 0xfL) != 0) {
            this.mboundView0.setSelected(viewModelIsSeasonSelectedItemIdValueBoolean);
        }
    }
}
