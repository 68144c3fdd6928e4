/*
 * Data-binding form of the splash screen. The constructor maps the root tree into a five-slot
 * array, hands the typed views to the superclass and schedules a first rebind. executeBindings
 * then fills the title with a welcome string formatted around the app name. A single dirty bit,
 * guarded by synchronizing on this binding, links invalidateAll, hasPendingBindings and
 * executeBindings. The binding exposes no variables and observes no fields, so after the first
 * pass the title changes only when invalidateAll is called again.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belvofen.webtv.client.SubpixelTextView;

import ott.i7.mw.client.tv.R;

public class ViewSplashScreenFutureBindingImpl extends ViewSplashScreenFutureBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        // Maps view ids to slots in the bindings array: 2 is the logo, 3 loading and 4 progress.
        // Slot 0 is the root and slot 1 the title, which mapBindings finds without this table.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.logo, 2);
        viewsWithIds.put(com.belvofen.webtv.client.R.id.loading, 3);
        viewsWithIds.put(R.id.progress, 4);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the single bit
     * that executeBindings checks.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public ViewSplashScreenFutureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five is the slot count, one more than the highest index 4 used in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private ViewSplashScreenFutureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed to the superclass means no observable local fields are tracked, matching
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
                , (SubpixelTextView) bindings[3]
                , (AppCompatImageView) bindings[2]
                , (ProgressBar) bindings[4]
                , (SubpixelTextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to locate the root and title, so later tag reads
        // see null.
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests a rebind, so the title is filled on the next binding
        // pass rather than here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Stores nothing and reports true for any id.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so an invalidateAll arriving during the
            // update sets a fresh bit and triggers another pass rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Nests one string resource inside another: the app name string becomes the format
            // argument of the welcome placeholder string.
            TextViewBindingAdapter.setText(this.title, title.getResources().getString(com.belvofen.webtv.client.R.string.welcome_to_placeholder, title.getResources().getString(com.belvofen.webtv.client.R.string.app_tm)));
        }
    }

}
