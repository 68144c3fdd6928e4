/*
 * Binds one PreferencesRepository.UiType item and a LiveData holding the currently selected UiType
 * to a single Button. The button text is the item's name, capitalized, with " UI" appended, and a
 * check drawable is placed at the button's end when the item is the selected value. Setters and
 * LiveData change callbacks only set bits in mDirtyFlags under a lock and request a rebind.
 * executeBindings later takes and clears those bits and pushes only the affected properties to the
 * button. invalidateAll's 0x4 bit forces a full pass.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class ItemUiTypeSelectorBindingImpl extends ItemUiTypeSelectorBinding  {

    /**
     * Both are null because the layout has no included layouts and no extra id-only views for
     * mapBindings to collect.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.Button boundButton;

    /**
     * mapBindings scans root for the 1 bound view and returns an array whose slot 0 holds the
     * button, which the private constructor then reads.
     */
    public ItemUiTypeSelectorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemUiTypeSelectorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument is the count of observable local fields; selectedItem is that one
        // field, registered as id 0 in setSelectedItem.
        super(bindingComponent, root, 1);
        this.boundButton = (android.widget.Button) bindings[0];
        // The button's tag is cleared once the view has been captured into bindings[0].
        this.boundButton.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings fill both the text and the drawable even if no variable
        // has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones initial value; 0x4 alone
                // satisfies both the 0x7 and 0x6 masks in executeBindings, so every property is
                // recomputed.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings instead of running it here, so several setter calls in a row
        // collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones initial value, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 and 25 are the same ids these setters pass to notifyPropertyChanged. A value of the
        // wrong type throws ClassCastException at the cast. Any other id returns false, telling
        // the caller the variable is not part of this binding.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.repository.PreferencesRepository.UiType) variable);
        }
        else if (25 == variableId) {
            setSelectedItem((androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.PreferencesRepository.UiType>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.repository.PreferencesRepository.UiType Item) {
        // The field is written before its dirty bit is set, so the next executeBindings reads the
        // new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setSelectedItem(@Nullable androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.PreferencesRepository.UiType> SelectedItem) {
        // Moves the observer from the previous LiveData to this one under local field id 0, so
        // later value changes arrive at onFieldChange case 0.
        updateLiveDataRegistration(0, SelectedItem);
        this.mSelectedItem = SelectedItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 (selectedItem) is observed. Returning true tells the base binding to
        // schedule a rebind; returning false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeSelectedItem((androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.PreferencesRepository.UiType>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectedItem(androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.PreferencesRepository.UiType> SelectedItem, int fieldId) {
        // Only fieldId 0 marks the selection dirty. The new value itself is not read here but in
        // executeBindings.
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
        // Snapshots and clears the flags under the lock, so a setter that runs during this pass
        // sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep the rest of the pass working on one consistent pair, even if a setter
        // replaces a field meanwhile.
        com.belvofen.webtv.client.repository.PreferencesRepository.UiType item = mItem;
        androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.PreferencesRepository.UiType> selectedItem = mSelectedItem;

        java.lang.String itemEqualsSelectedItemGetValueItemName = null;
        com.belvofen.webtv.client.repository.PreferencesRepository.UiType selectedItemGetValue = null;
        java.lang.String stringUtilsCapitalizeItemName = null;
        boolean itemEqualsSelectedItemGetValue = false;
        android.graphics.drawable.Drawable itemEqualsSelectedItemGetValueSolidDrawableIcCheckSolid = null;

        // A change to either variable or an invalidateAll means the check drawable must be
        // recomputed, and that always needs the selected value.
        if ((dirtyFlags & 0x7L) != 0) {



                    // A null LiveData, or one that holds no value yet, leaves selectedItemGetValue
                    // null.
                    if (selectedItem != null) {
                        // read selectedItem.getValue()
                        selectedItemGetValue = selectedItem.getValue();
                    }


            // The text depends only on item, so it is rebuilt only for the item bit or
            // invalidateAll. For example, a name() of "modern" gives "Modern UI". capitalize
            // changes only the first letter, so an all-caps name stays all caps.
            if ((dirtyFlags & 0x6L) != 0) {


                        // With a null item the name stays null; capitalize passes null through,
                        // and format then writes "null UI".
                        if (item != null) {
                            // read item.name()
                            itemEqualsSelectedItemGetValueItemName = item.name();
                        }


                        // read String.format("%s UI", StringUtils.capitalize(item.name()))
                        stringUtilsCapitalizeItemName = String.format("%s UI", org.apache.commons.lang.StringUtils.capitalize(itemEqualsSelectedItemGetValueItemName));
            }


                // read (item) == (selectedItem.getValue())
                itemEqualsSelectedItemGetValue = (item) == (selectedItemGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(itemEqualsSelectedItemGetValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read (item) == (selectedItem.getValue()) ? @drawable/ic_check_solid : null
                itemEqualsSelectedItemGetValueSolidDrawableIcCheckSolid = ((itemEqualsSelectedItemGetValue) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(boundButton.getContext(), R.drawable.ic_check_solid)) : (null));
        }
        // The text is set only when it was recomputed above. On a selection-only change the button
        // keeps its earlier text, since stringUtilsCapitalizeItemName is still null here.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boundButton, stringUtilsCapitalizeItemName);
        }
        // The drawable is applied on every change, and a null value clears the icon of a
        // previously selected item. Matching uses == rather than equals(), and a null item matches
        // a null selection.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.boundButton, itemEqualsSelectedItemGetValueSolidDrawableIcCheckSolid);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selectedItem
        flag 1 (0x2L): item
    flag mapping end*/
}
