/*
 * Binds one Section to a single title view, which is also the root. It shows the section's title
 * from a string resource and a divider background that marks whether this section is the selected
 * one. setItem sets bit 0x2; setSelectedSection and changes in the selected LiveData set 0x1;
 * invalidateAll sets 0x4. executeBindings snapshots and clears the bits, recomputes the text on
 * 0x6 and the background on any of 0x7, then writes them to the view.
 */
package com.belvofen.webtv.client.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.LiveData;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.future.ui.Section;

public class ViewFutureSectionBindingImpl extends ViewFutureSectionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No includes and no id-mapped views: the only view is the root in slot 0.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView titleView;

    public ViewFutureSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewFutureSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field slot, used for the selected-section LiveData.
        super(bindingComponent, root, 1
            );
        this.titleView = (com.belvofen.webtv.client.SubpixelTextView) bindings[0];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies within both the 0x6 and 0x7 masks, so the first pass writes both the
                // title text and the background.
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
        boolean variableSet = false;
        // Id 13 sets the section and id 29 the selected-section LiveData; any other id returns
        // false.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.future.ui.Section) variable);
            variableSet = true;
        }
        else if (29 == variableId) {
            setSelectedSection((androidx.lifecycle.LiveData<com.belvofen.webtv.client.future.ui.Section<java.lang.Object>>) variable);
            variableSet = true;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.future.ui.Section Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setSelectedSection(@Nullable androidx.lifecycle.LiveData<com.belvofen.webtv.client.future.ui.Section<java.lang.Object>> SelectedSection) {
        // Registering before storing moves observation from the previous LiveData to this one, or
        // drops it on null, so later value changes set bit 0x1 through onChangeSelectedSection.
        updateLiveDataRegistration(0, SelectedSection);
        this.mSelectedSection = SelectedSection;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelectedSection((androidx.lifecycle.LiveData<com.belvofen.webtv.client.future.ui.Section<java.lang.Object>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectedSection(androidx.lifecycle.LiveData<com.belvofen.webtv.client.future.ui.Section<java.lang.Object>> SelectedSection, int fieldId) {
        // Field id 0 is a change of the whole LiveData value; other ids are ignored.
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
            // Snapshot and clear under the lock so changes made during the pass set fresh bits for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Section item = mItem;
        LiveData<Section<Object>> selectedSection = mSelectedSection;
        int itemTitleResId = 0;
        boolean itemTitleResIdNotZero = false;
        boolean selectedSectionValueItem = false;
        CharSequence rootContextGetTextTitleResId = null;
        CharSequence titleText = null;
        Drawable titleViewBackground = null;

        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {

                if (item != null) {
                    // read item.titleResId
                    itemTitleResId = item.getTitleResId();
                }

                // read item.titleResId != 0
                itemTitleResIdNotZero = (itemTitleResId) != (0);
                // 0x40 marks a nonzero resource id, so the text is looked up below. An id of 0,
                // which a null section also yields, sets the title to null without a resource
                // lookup.
                if((dirtyFlags & 0x6L) != 0) {
                    if(itemTitleResIdNotZero) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }

            // read item == selectedSection.value
            selectedSectionValueItem = item == (selectedSection != null ? selectedSection.getValue() : null);
            // The comparison is by identity, so the selected background appears only when the
            // LiveData holds this exact Section object. A null section counts as selected when the
            // LiveData or its value is null.
            if((dirtyFlags & 0x7L) != 0) {
                if(selectedSectionValueItem) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // read item == selectedSection.value ? @drawable/ic_divider_primary_selector : @drawable/ic_divider_primary_selector_transparent
            titleViewBackground = AppCompatResources.getDrawable(titleView.getContext() , (selectedSectionValueItem) ? (R.drawable.ic_divider_primary_selector) : (R.drawable.ic_divider_primary_selector_transparent));
        }

        // Bit 0x40 is set only in a 0x6 pass with a nonzero id, so getText always receives a real
        // resource id here.
        if ((dirtyFlags & 0x40L) != 0) {
                // read getRoot().getContext().getText(item.titleResId)
                rootContextGetTextTitleResId = getRoot().getContext().getText(itemTitleResId);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // read item.titleResId != 0 ? getRoot().getContext().getText(item.titleResId) : null
                titleText = ((itemTitleResIdNotZero) ? (rootContextGetTextTitleResId) : (null));
        }
        // A selection change alone (bit 0x1) rewrites only the background; the title text below
        // needs 0x2 or 0x4.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.titleView, titleViewBackground);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
