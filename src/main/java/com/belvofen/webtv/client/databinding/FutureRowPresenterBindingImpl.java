/*
 * Connects a row layout's title text view and horizontal row grid to two variables, a title and an
 * adapter. Each setter stores its value, sets a dirty bit and requests a rebind. executeBindings
 * later takes and clears the bits under the lock and updates only the views whose inputs changed.
 * The title is shown as given but hidden with GONE when it is null or only whitespace, the adapter
 * goes to the row, and a full pass also removes the row's item animator.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FutureRowPresenterBindingImpl extends FutureRowPresenterBinding {

    /**
     * Both static tables are null, so mapBindings looks for the tagged views only and for no
     * included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView1;

    public FutureRowPresenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of three views: index 0 is the root LinearLayout, 1 is the
        // title view and 2 is the row grid handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FutureRowPresenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields; none are observed, so onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
                , (androidx.leanback.widget.HorizontalGridView) bindings[2]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.belvofen.webtv.client.SubpixelTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.row.setTag(null);
        // Links the root view to this binding so the binding can be looked up again from the view.
        setRootTag(root);
        // Marks the full-pass bit, so the first executeBindings sets the title, its visibility,
        // the adapter and the item animator.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x4 is set, but every mask in executeBindings (0x5, 0x6 and 0x4) includes it,
            // so a full invalidation re-applies every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any bit, including the full-pass bit, has not yet been
        // consumed by executeBindings.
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
        // Id 31 is the title and 2 the adapter; any other id returns false so the caller knows the
        // variable is not part of this layout.
        if (31 == variableId) {
            setTitle((java.lang.CharSequence) variable);
        } else if (2 == variableId) {
            setAdapter((com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.CharSequence Title) {
        this.mTitle = Title;
        synchronized (this) {
            // Bit 0x1 makes the next pass reapply both the text and the visibility, because the
            // visibility depends on the title.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setAdapter(@Nullable com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the flags under the lock means a setter that runs during the
            // view updates leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence title = mTitle;
        com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter adapter = mAdapter;
        java.lang.String titleString = null;
        boolean titleStringNull = false;
        // Starts at 0, which is View.VISIBLE, and changes only to GONE for a blank title.
        int titleVisibility = 0;

        // Example: "News" trims to a non-empty string and stays visible; "  " trims to "" and null
        // becomes "", and both of these set GONE.
        if ((dirtyFlags & 0x5L) != 0) {
            if (title != null) {
                // read title.toString()
                titleString = title.toString();
            }
            titleStringNull = titleString == null;
            if ((dirtyFlags & 0x5L) != 0) {
                if (titleStringNull) {
                        // The 0x10/0x8 and later 0x40/0x20 bits only record, in the local copy,
                        // which branch was taken; no later step reads them.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            if (titleStringNull) {
                titleString = "";
            }
            java.lang.String trimmedTitle = null;
            if (titleString != null) {
                trimmedTitle = titleString.trim();
            }
            boolean titleEmpty = false;
            if (trimmedTitle != null) {
                titleEmpty = trimmedTitle.isEmpty();
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (titleEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // hide the title when it is null or blank
            if (titleEmpty) {
                titleVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The original CharSequence is set, not the trimmed string, so surrounding spaces in a
            // non-blank title are still shown.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title);
            this.mboundView1.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs on an adapter change (0x2) or a full pass (0x4); a null adapter is passed to
            // the row as it is.
            this.row.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on a full pass, so setting the title or the adapter alone does not repeat
            // it.
            this.row.setItemAnimator(null);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): adapter
        flag 2 (0x4L): null
        flag 3 (0x8L): title.toString() == null ? false
        flag 4 (0x10L): title.toString() == null ? true
        flag 5 (0x20L): trimmed title empty ? false
        flag 6 (0x40L): trimmed title empty ? true
    flag mapping end*/
}
