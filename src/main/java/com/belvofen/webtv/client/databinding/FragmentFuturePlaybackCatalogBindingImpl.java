/*
 * Fills one catalog page from a CatalogFragment and a PlaybackCatalogModel.Group. setFragment and
 * setItem store their value, raise flag 0x1 or 0x2, notify ids 9 or 13 and schedule a rebind,
 * while invalidateAll raises 0x4. executeBindings builds a new mItemsAdapter from the fragment's
 * presenters when the fragment changed or everything is stale. On any change it writes the group's
 * title to the text view in slot 4, hands the list and adapter to DataBindingAdapter.setItems, and
 * moves the grid selection to the group's default focus. No LiveData is observed, so changes
 * inside a group show only after another set or invalidate.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentFuturePlaybackCatalogBindingImpl extends FragmentFuturePlaybackCatalogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.items, 1);
        // Slots 1 to 3 hold the views with ids; the text view without an id lands in slot 4 and
        // the root in slot 0, giving an array of 5.
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.arrowUp, 2);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.arrowDown, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Receives item.title on each rebind, or null when no item is set.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    @Nullable
    private com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter mItemsAdapter;

    public FragmentFuturePlaybackCatalogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentFuturePlaybackCatalogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes arrowDown, arrowUp, items, so the slots are passed as 3, 2, 1.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        // Clears the tag that mapBindings used to locate this view.
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both masks in executeBindings, so the first pass builds the adapter
                // and fills every view.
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
        // Id 9 goes to setFragment and 13 to setItem; any other id returns false.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogFragment) variable);
        }
        else if (13 == variableId) {
            setItem((com.belvofen.webtv.client.future.ui.viewmodel.PlaybackCatalogModel.Group) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x1 passes the 0x5 mask, so the adapter is rebuilt and the list applied again.
            mDirtyFlags |= 0x1L;
        }
        // Property listeners hear of id 9 before the rebind is queued.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.future.ui.viewmodel.PlaybackCatalogModel.Group Item) {
        this.mItem = Item;
        synchronized(this) {
            // Example: flags 0x2 give 0x2 & 0x5 = 0, so no new adapter, and 0x2 & 0x7 = 2, so
            // title, list and focus update with the existing adapter.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0), so there is never anything to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock, so a setter running during this pass raises a fresh
            // flag for the next one.
            mDirtyFlags = 0;
        }
        // Locals keep the two values fixed for the rest of this pass.
        com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogFragment fragment = mFragment;
        com.belvofen.webtv.client.future.ui.viewmodel.PlaybackCatalogModel.Group item = mItem;
        java.lang.CharSequence itemTitle = null;
        java.util.List<?> itemItems = null;

        // 0x5 covers fragment (0x1) and full invalidation (0x4). With a null fragment no adapter
        // is built, and mItemsAdapter keeps whatever it held before, possibly null.
        if ((dirtyFlags & 0x5L) != 0) {
                if (fragment != null) {
                    // read new RecyclerViewAdapter(context, fragment's item presenters)
                    mItemsAdapter = new com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter(getRoot().getContext(),
                            fragment.getCatalogCategoryPresenter$app(), fragment.getLevelUpPresenter$app(),
                            fragment.getCategoryPresenter$app(), fragment.getGenrePresenter$app(),
                            fragment.getCountryPresenter$app(), fragment.getLanguagePresenter$app(),
                            fragment.getChannelPresenter$app());
                }
        }
        // 0x7 covers fragment, item or full invalidation, and each one rewrites the title, the
        // list and the focus.
        if ((dirtyFlags & 0x7L) != 0) {
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.items
                    itemItems = item.getItems();
                }
            // With a null item both the title and the list passed on are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemTitle);
            // Uses the adapter built above, or the earlier one when only the item changed.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setItems(this.items, mItemsAdapter, (java.util.List<java.lang.Object>) itemItems);
            // The items view is declared as a RecyclerView but must be a leanback BaseGridView at
            // run time, or this cast throws ClassCastException; with no item the selection is left
            // alone.
            if (item != null) {
                // read item.defaultFocus
                ((androidx.leanback.widget.BaseGridView) this.items).setSelectedPosition(item.getDefaultFocus());
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
