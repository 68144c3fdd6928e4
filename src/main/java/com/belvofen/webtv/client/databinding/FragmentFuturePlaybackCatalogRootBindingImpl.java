/*
 * Keeps the pager's current page in step with a CatalogFragment's model. setFragment stores the
 * fragment and raises 0x4. executeBindings then reads model.currentPage and model.groups,
 * registers both LiveData under local fields 0 and 1, and moves the pager to the current page
 * value. A later change in either LiveData comes back through onFieldChange, raises 0x1 or 0x2 and
 * triggers another pass that reads currentPage again. The groups value itself is never read here;
 * registering it only serves to cause that re-application.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentFuturePlaybackCatalogRootBindingImpl extends FragmentFuturePlaybackCatalogRootBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is the pager and slot 0 the root, for an array of 2.
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.pager, 1);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentFuturePlaybackCatalogRootBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentFuturePlaybackCatalogRootBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are tracked: 0 for currentPage and 1 for groups, matching the ids in
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the whole-binding bit and falls inside the 0xf mask, so the first pass
                // reads the model.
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
        // Id 9 is the fragment; other ids return false.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogFragment) variable);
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
            // A new fragment forces its LiveData to be looked up and registered again.
            mDirtyFlags |= 0x4L;
        }
        // Listeners on property 9 are told before the rebind is queued.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 was registered with currentPage, and the cast relies on that
                // pairing; field 1 below works the same way for groups.
                return onChangeFragmentModelCurrentPage((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeFragmentModelGroups((androidx.lifecycle.LiveData<java.util.List<com.belvofen.webtv.client.future.ui.viewmodel.PlaybackCatalogModel.Group>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentModelCurrentPage(androidx.lifecycle.MutableLiveData<java.lang.Integer> FragmentModelCurrentPage, int fieldId) {
        // LiveData changes are reported with fieldId 0; any other id is ignored and returns false,
        // so no rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class schedule a rebind.
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelGroups(androidx.lifecycle.LiveData<java.util.List<com.belvofen.webtv.client.future.ui.viewmodel.PlaybackCatalogModel.Group>> FragmentModelGroups, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Example: a new groups list sets 0x2; 0x2 & 0xf is nonzero, so the next pass
                    // applies currentPage to the pager again.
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
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a change that arrives during this pass raise a fresh
            // flag.
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogFragment fragment = mFragment;
        // These stay null when the fragment is null, and registering null then drops any earlier
        // LiveData.
        androidx.lifecycle.MutableLiveData<java.lang.Integer> fragmentModelCurrentPage = null;
        java.lang.Integer fragmentModelCurrentPageValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.belvofen.webtv.client.future.ui.viewmodel.PlaybackCatalogModel.Group>> fragmentModelGroups = null;

        // The pages come after or before the page index; either way the index is applied again once
        // the pages are there.
        if ((dirtyFlags & 0xfL) != 0) {
                // The fragment's getModel must return non-null here, since both reads call methods
                // on its result.
                if (fragment != null) {
                    // read fragment.model.currentPage
                    fragmentModelCurrentPage = fragment.getModel().getCurrentPage();
                    // read fragment.model.groups
                    fragmentModelGroups = fragment.getModel().getGroups();
                }
                // Each call replaces the observer held in that slot; updates are only delivered if
                // a lifecycle owner has been set on the binding.
                updateLiveDataRegistration(1, fragmentModelGroups);
                updateLiveDataRegistration(0, fragmentModelCurrentPage);
                // getValue may return null while the LiveData holds no value yet.
                if (fragmentModelCurrentPage != null) {
                    // read fragment.model.currentPage.getValue()
                    fragmentModelCurrentPageValue = fragmentModelCurrentPage.getValue();
                }
            // A null page leaves the pager where it is; a value such as 3 goes to
            // DataBindingAdapter.setCurrentItemPosition.
            if (fragmentModelCurrentPageValue != null) {
                com.belvofen.webtv.client.future.util.DataBindingAdapter.setCurrentItemPosition(this.pager, fragmentModelCurrentPageValue);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.model.currentPage
        flag 1 (0x2L): fragment.model.groups
        flag 2 (0x4L): fragment
        flag 3 (0x8L): null
    flag mapping end*/
}
