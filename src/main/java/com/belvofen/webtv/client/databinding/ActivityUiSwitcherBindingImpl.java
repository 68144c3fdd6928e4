/*
 * Binds the UI-type chooser screen to a UISelectorActivity: the back and next buttons are wired to
 * the activity, and next is enabled only while the model's uiType LiveData holds a value.
 * setActivity and LiveData changes set dirty bits and request a rebind. executeBindings reads and
 * clears the bits under the lock, follows activity.model.uiType, re-registers that LiveData as
 * observed field 0 and updates the button. Clicks go through two OnClickListener callbacks with
 * ids 1 and 2 into _internalCallbackOnClick, which looks up the activity at click time.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ott.i7.mw.client.tv.R;

public class ActivityUiSwitcherBindingImpl extends ActivityUiSwitcherBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids mapped here take slots 3 to 13 of the 14-entry bindings array; slots 0 to 2 are the
        // root and the two buttons, found by binding tag.
        sViewsWithIds.put(R.id.logo, 3);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.guideLine, 4);
        sViewsWithIds.put(androidx.media.R.id.title, 5);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.subTitle, 6);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.uiLogo, 7);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.uiTitle, 8);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.uiDescription, 9);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.subTitle2, 10);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.barrier, 11);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.title2, 12);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.options, 13);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback159;
    @Nullable
    private final android.view.View.OnClickListener mCallback158;

    public ActivityUiSwitcherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityUiSwitcherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single uiType LiveData
        // registered under id 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.Button) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.TextSwitcher) bindings[9]
            , (android.widget.ImageSwitcher) bindings[7]
            , (android.widget.TextSwitcher) bindings[8]
            );
        this.back.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.next.setTag(null);
        setRootTag(root);
        // Source id 2 routes to activity.next() and id 1 to onBackPressed() in
        // _internalCallbackOnClick; the listeners reach the buttons only during a rebind with bit
        // 0x4.
        mCallback159 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        mCallback158 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits, including the all-ones start value, with 0x4; since
                // 0x4 & 0x7 is non-zero, this rebind also recomputes the next button.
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
        // Id 1 is the activity variable, the same id setActivity announces; any other id returns
        // false and is ignored.
        if (1 == variableId) {
            setActivity((com.belvofen.webtv.client.UISelectorActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.belvofen.webtv.client.UISelectorActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x2 makes the next rebind reread activity.model.uiType: 0x2 & 0x7 is non-zero
            // while 0x2 & 0x4 is zero, so the listeners are not reattached.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityModelUiType((androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.PreferencesRepository.UiType>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityModelUiType(androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.PreferencesRepository.UiType> ActivityModelUiType, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true; returning true tells the base class the
        // binding is dirty and needs a rebind.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.UISelectorActivity activity = mActivity;
        boolean activityModelUiTypeGetValueNullBoolean = false;
        androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.PreferencesRepository.UiType> activityModelUiType = null;
        com.belvofen.webtv.client.UISelectorViewModel activityModel = null;
        com.belvofen.webtv.client.repository.PreferencesRepository.UiType activityModelUiTypeGetValue = null;

        // Any of the three bits leads to a full reread of the activity, its model and the
        // LiveData; a null at any step leaves the later values null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (activity != null) {
                    // read activity.model
                    activityModel = activity.getModel();
                }


                if (activityModel != null) {
                    // read activity.model.uiType
                    activityModelUiType = activityModel.getUiType();
                }
            // Called even with null, so a swapped or removed LiveData replaces the one observed
            // under field 0.
            updateLiveDataRegistration(0, activityModelUiType);


            if (activityModelUiType != null) {
                // read activity.model.uiType.getValue()
                activityModelUiTypeGetValue = activityModelUiType.getValue();
            }


            // read activity.model.uiType.getValue() != null
            activityModelUiTypeGetValueNullBoolean = (activityModelUiTypeGetValue) != (null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.next.setEnabled(activityModelUiTypeGetValueNullBoolean);
        }
        // Only invalidateAll sets bit 0x4, so listeners are attached on the first rebind and after
        // each later invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            this.back.setOnClickListener(mCallback158);
            this.next.setOnClickListener(mCallback159);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The activity is read when the click happens, so a click before setActivity, or after it
        // is set to null, does nothing.
        com.belvofen.webtv.client.UISelectorActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        switch(sourceId) {
            case 1: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onBackPressed();
                }
                break;
            }
            case 2: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.next();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.model.uiType
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}
