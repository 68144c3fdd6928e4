/*
 * Binds one track-selection item, a MaterialButton, to three variables: a LiveData holding the
 * selected language, an ExoPlayer Format and the item's ItemInfo. Each setter stores its value,
 * sets its own dirty bit and requests a rebind. The LiveData is also registered as observable
 * field 0, so a change in its value comes through onFieldChange and sets the same bit.
 * executeBindings then sets the button text from the format and item position. It shows a check
 * icon when the format's language, or its id if the language is null, equals the selected value.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

public class DialogFutureTrackSelectionItemBindingImpl extends DialogFutureTrackSelectionItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public DialogFutureTrackSelectionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, because the button is the layout's root and its only bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private DialogFutureTrackSelectionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable field slot, which selectedLanguage uses.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[0]
            );
        this.button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit. Each mask tested in executeBindings (0xb, 0xe,
                // 0xf) includes it, so every output is recomputed.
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
        // IDs 26, 8 and 14 are the ones the three setters report through notifyPropertyChanged.
        // Any other ID changes nothing and returns false.
        if (26 == variableId) {
            setSelectedLanguage((androidx.lifecycle.LiveData<java.lang.String>) variable);
        }
        else if (8 == variableId) {
            setFormat((com.google.android.exoplayer2.Format) variable);
        }
        else if (14 == variableId) {
            setItemInfo((com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectedLanguage(@Nullable androidx.lifecycle.LiveData<java.lang.String> SelectedLanguage) {
        // Registering under local field 0 makes later value changes of this LiveData arrive
        // through onFieldChange with localFieldId 0.
        updateLiveDataRegistration(0, SelectedLanguage);
        this.mSelectedLanguage = SelectedLanguage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setFormat(@Nullable com.google.android.exoplayer2.Format Format) {
        // Format is not observed, so changes to its fields after this call show only when
        // something requests another rebind.
        this.mFormat = Format;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setItemInfo(@Nullable com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo ItemInfo) {
        this.mItemInfo = ItemInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelectedLanguage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectedLanguage(androidx.lifecycle.LiveData<java.lang.String> SelectedLanguage, int fieldId) {
        // fieldId 0 is the notification for the LiveData's value. Setting 0x1 recomputes only the
        // check icon, since the text depends on 0x2, 0x4 and 0x8.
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
            // The flags are copied and cleared under the lock, so a change during this pass sets
            // its bit again and triggers a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> selectedLanguage = mSelectedLanguage;
        com.google.android.exoplayer2.Format format = mFormat;
        com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo itemInfo = mItemInfo;
        java.lang.String selectedLanguageValue = null;
        boolean hasFormat = false;
        java.lang.String formatLanguage = null;
        boolean formatLanguageNull = false;
        java.lang.String formatId = null;
        java.lang.String formatString = null;
        boolean formatStringNull = false;
        boolean checked = false;
        android.graphics.drawable.Drawable checkIcon = null;
        int itemPosition = 0;
        java.lang.String trackLabel = null;
        java.lang.String text = null;

        // The selected value feeds only the check icon, so it is read just for mask 0xb
        // (selectedLanguage, format or invalidate-all).
        if ((dirtyFlags & 0xbL) != 0) {
                if (selectedLanguage != null) {
                    // read selectedLanguage.getValue()
                    selectedLanguageValue = selectedLanguage.getValue();
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // The branch bits set in this method (0x40/0x80, 0x400/0x800, 0x100/0x200) live only
            // in the local copy and decide which later steps run.
            if ((dirtyFlags & 0xeL) != 0) {
                // read (format) != (null)
                hasFormat = (format) != (null);
                if(hasFormat) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (format != null) {
                    // read format.language
                    formatLanguage = format.language;
                }

                // read (formatLanguage) == (null)
                formatLanguageNull = (formatLanguage) == (null);
                if(formatLanguageNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        // Entered when format.id is needed (language null) or when a non-null format needs its
        // display string.
        if ((dirtyFlags & 0x880L) != 0) {
            if ((dirtyFlags & 0x800L) != 0) {
                if (format != null) {
                    // read format.id
                    formatId = format.id;
                }
            }
            if ((dirtyFlags & 0x80L) != 0) {
                // Only a non-null format reaches this line, so a null result here means the text
                // falls back to a track number.
                formatString = com.belvofen.webtv.client.simple.util.ExoPlayerAdapter.format(format);
                formatStringNull = (formatString) == (null);
                if(formatStringNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
                // read (selectedLanguageValue) equals (formatLanguageNull ? (formatId) : (formatLanguage))
                checked = (selectedLanguageValue) == null ? (formatLanguageNull ? (formatId) : (formatLanguage)) == null : selectedLanguageValue.equals(formatLanguageNull ? (formatId) : (formatLanguage));
                if(checked) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            // Unchecked items get the empty drawable rather than no drawable argument.
            checkIcon = checked
                    ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.button.getContext(), R.drawable.ic_check_solid)
                    : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.button.getContext(), R.drawable.empty);
        }
        // Reached only for a non-null format with no display string. Position 3 gives "Track 3",
        // and a null ItemInfo leaves the position at 0, giving "Track 0".
        if ((dirtyFlags & 0x200L) != 0) {
                if (itemInfo != null) {
                    // read itemInfo.itemPosition
                    itemPosition = itemInfo.getItemPosition();
                }
                trackLabel = java.lang.String.format("Track %d", itemPosition);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // A missing display string falls back to trackLabel, which was computed above under
            // 0x200.
            text = formatStringNull ? trackLabel : formatString;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // With no format, the default label overrides the text chosen above, so a null format
            // always shows that string.
            if(!hasFormat) {
                    text = this.button.getResources().getString(R.string.label_default);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The text is set only when format, itemInfo or invalidate-all changed; a change of
            // selection alone leaves it untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, text);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.button, checkIcon, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: selectedLanguage
        0x2L: format
        0x4L: itemInfo
        0x8L: null
        0x10L / 0x20L: checked is false / true
        0x40L / 0x80L: format is null / not null
        0x100L / 0x200L: ExoPlayerAdapter.format(format) is not null / null
        0x400L / 0x800L: format.language is not null / null
    flag mapping end*/
}
