/*
 * Data-binding implementation for the sign-in screen, driven by a single AuthFragment variable.
 * executeBindings reads the fragment's view model and observes its sign-up and sign-in LiveData
 * lists. Whether each list is empty decides if the matching title and list are shown, and where
 * focus moves down from the sign-in list. Dirty bits tie inputs to this work: 0x1 and 0x2 flag
 * changes in the two lists, 0x4 a new fragment, and 0x8 a full invalidate, which alone sets the
 * click listeners and the launcher-based settings visibility. Clicks return through
 * _internalCallbackOnClick and go to whichever fragment is current at that moment.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ott.i7.mw.client.tv.R;

public class FragmentFutureAuthBindingImpl extends FragmentFutureAuthBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts. The three views below are found by id and stored at indices 7 to 9,
        // after the root at 0 and the views at 1 to 6.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.logo, 7);
        sViewsWithIds.put(androidx.media.R.id.title, 8);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.barrier, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback120;
    /**
     * Each listener carries the source id that _internalCallbackOnClick switches on: 1 calls
     * support() and 2 calls settings().
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback119;

    public FragmentFutureAuthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the total slot count, covering indices 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentFutureAuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observed local fields: slot 0 for the sign-up LiveData and slot 1 for
        // the sign-in LiveData, matching onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Barrier) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[8]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // After mapping, the tags that located these views are cleared.
        this.mboundView0.setTag(null);
        this.settings.setTag(null);
        this.signInMethodTitle.setTag(null);
        this.signInMethods.setTag(null);
        this.signUpMethodTitle.setTag(null);
        this.signUpMethods.setTag(null);
        this.support.setTag(null);
        setRootTag(root);
        // listeners
        mCallback120 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        // The second argument is the source id later passed back to _internalCallbackOnClick.
        mCallback119 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        // Sets only the 0x8 bit, replacing the all-ones initial value of mDirtyFlags, and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit. All three masks in executeBindings (0xf, 0xd, 0xe)
                // include it, and the 0x8-only block also sets the listeners and the settings
                // visibility.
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
        // Variable id 9 is the fragment; any other id is rejected with false. A value that is not
        // an AuthFragment throws ClassCastException in the cast.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.future.ui.fragment.auth.AuthFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.auth.AuthFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x4 is part of both 0xd and 0xe, so a new fragment rereads both method lists. It
            // does not trigger the launcher check, which only 0x8 does.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that property 9, the fragment, has changed.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for sign-up and 1 for
        // sign-in. Any other slot yields false.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelSignUpMethods((androidx.lifecycle.MutableLiveData<java.util.List<com.belvofen.webtv.client.api.entities.auth.SignUpMethod>>) object, fieldId);
            case 1 :
                return onChangeFragmentModelSignInMethods((androidx.lifecycle.MutableLiveData<java.util.List<com.belvofen.webtv.client.api.entities.auth.SignInMethod>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentModelSignUpMethods(androidx.lifecycle.MutableLiveData<java.util.List<com.belvofen.webtv.client.api.entities.auth.SignUpMethod>> FragmentModelSignUpMethods, int fieldId) {
        // Only fieldId 0 sets the sign-up bit 0x1, and returning true asks the base class for a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelSignInMethods(androidx.lifecycle.MutableLiveData<java.util.List<com.belvofen.webtv.client.api.entities.auth.SignInMethod>> FragmentModelSignInMethods, int fieldId) {
        // Same rule for the sign-in list, which sets bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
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
            // The flags are copied and cleared under the lock. A change arriving while the views
            // are being updated then sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelSignUpMethodsValueEmptySupportSignUpMethods = 0;
        int viewModelSignUpMethodsValueEmptyViewGONEViewVISIBLE = 0;
        int viewModelSignInMethodsValueEmptyViewGONEViewVISIBLE = 0;
        int DeviceRepositoryIsLauncherViewVISIBLEViewGONE = 0;
        java.util.List<com.belvofen.webtv.client.api.entities.auth.SignUpMethod> viewModelSignUpMethodsValue = null;
        java.util.List<com.belvofen.webtv.client.api.entities.auth.SignInMethod> viewModelSignInMethodsValue = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.belvofen.webtv.client.api.entities.auth.SignInMethod>> viewModelSignInMethods = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.belvofen.webtv.client.api.entities.auth.SignUpMethod>> viewModelSignUpMethods = null;
        boolean viewModelSignUpMethodsValueEmpty = false;
        boolean viewModelSignInMethodsValueEmpty = false;
        // Read once, so the whole pass uses one consistent fragment reference.
        com.belvofen.webtv.client.future.ui.fragment.auth.AuthFragment Fragment = mFragment;
        boolean DeviceRepositoryIsLauncher = false;
        com.belvofen.webtv.client.future.ui.viewmodel.AuthViewModel viewModel = null;

        // Any of the four input bits leads here, and the fragment's model is read once for both
        // list sections.
        if ((dirtyFlags & 0xfL) != 0) {

                // A null fragment leaves viewModel and everything derived from it at their
                // defaults. Both lists are then treated as non-empty: titles and lists stay
                // VISIBLE, and focus moves down to signUpMethods.
                if (Fragment != null) {
                    // read Fragment.model
                    viewModel = Fragment.getModel();
                }

            // 0xd is 0x1 | 0x4 | 0x8, so this section runs when the sign-up list changed, the
            // fragment changed or everything was invalidated.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read Fragment.model.signUpMethods
                        viewModelSignUpMethods = viewModel.getSignUpMethods();
                    }
                    // Registering slot 0 observes the current sign-up LiveData, so later value
                    // changes arrive in onFieldChange with localFieldId 0. Passing null drops any
                    // earlier observation in that slot.
                    updateLiveDataRegistration(0, viewModelSignUpMethods);

                    if (viewModelSignUpMethods != null) {
                        // read Fragment.model.signUpMethods.value
                        viewModelSignUpMethodsValue = viewModelSignUpMethods.getValue();
                    }

                    // A null list value counts as not empty, so the sign-up views stay visible
                    // until a list arrives.
                    if (viewModelSignUpMethodsValue != null) {
                        // read Fragment.model.signUpMethods.value.empty
                        viewModelSignUpMethodsValueEmpty = viewModelSignUpMethodsValue.isEmpty();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    // Example: with an empty sign-up list, signUpMethodTitle and signUpMethods
                    // become GONE, and focus moving down from signInMethods goes to the support
                    // button instead of the hidden list.
                    if(viewModelSignUpMethodsValueEmpty) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }

                // read Fragment.model.signUpMethods.value.empty ? R.id.support : R.id.signUpMethods
                viewModelSignUpMethodsValueEmptySupportSignUpMethods = ((viewModelSignUpMethodsValueEmpty) ? (R.id.support) : (com.belvofen.webtv.client.R.id.signUpMethods));
                // read Fragment.model.signUpMethods.value.empty ? View.GONE : View.VISIBLE
                viewModelSignUpMethodsValueEmptyViewGONEViewVISIBLE = ((viewModelSignUpMethodsValueEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0xe is 0x2 | 0x4 | 0x8, so the sign-in section reruns on a sign-in list change, a
            // new fragment or a full invalidate.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read Fragment.model.signInMethods
                        viewModelSignInMethods = viewModel.getSignInMethods();
                    }
                    // Slot 1 observes the sign-in LiveData; its changes come back through
                    // onFieldChange as localFieldId 1.
                    updateLiveDataRegistration(1, viewModelSignInMethods);

                    if (viewModelSignInMethods != null) {
                        // read Fragment.model.signInMethods.value
                        viewModelSignInMethodsValue = viewModelSignInMethods.getValue();
                    }

                    // An empty sign-in list hides only signInMethodTitle; no visibility is set on
                    // signInMethods itself anywhere in this method.
                    if (viewModelSignInMethodsValue != null) {
                        // read Fragment.model.signInMethods.value.empty
                        viewModelSignInMethodsValueEmpty = viewModelSignInMethodsValue.isEmpty();
                    }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelSignInMethodsValueEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                // read Fragment.model.signInMethods.value.empty ? View.GONE : View.VISIBLE
                viewModelSignInMethodsValueEmptyViewGONEViewVISIBLE = ((viewModelSignInMethodsValueEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // DeviceRepository.isLauncher() is read only when 0x8 is set, that is after invalidateAll.
        // It is not rechecked when the fragment or the lists change.
        if ((dirtyFlags & 0x8L) != 0) {

                // read DeviceRepository.isLauncher()
                DeviceRepositoryIsLauncher = com.belvofen.webtv.client.repository.DeviceRepository.isLauncher();
            if((dirtyFlags & 0x8L) != 0) {
                if(DeviceRepositoryIsLauncher) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

            // read DeviceRepository.isLauncher() ? View.VISIBLE : View.GONE
            DeviceRepositoryIsLauncherViewVISIBLEViewGONE = ((DeviceRepositoryIsLauncher) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners are attached once per full invalidate. Because they read mFragment at click
        // time, setting a new fragment needs no new listeners.
        if ((dirtyFlags & 0x8L) != 0) {

            this.settings.setOnClickListener(mCallback120);
            // The settings button is VISIBLE only when isLauncher() returned true, and GONE
            // otherwise.
            this.settings.setVisibility(DeviceRepositoryIsLauncherViewVISIBLEViewGONE);
            this.support.setOnClickListener(mCallback119);
        }
        // Only the sign-in title depends on the sign-in list, so only it is touched under 0xe.
        if ((dirtyFlags & 0xeL) != 0) {

            this.signInMethodTitle.setVisibility(viewModelSignInMethodsValueEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Points D-pad focus below the sign-in list at support when the sign-up list is empty,
            // so focus never lands on the hidden signUpMethods; otherwise it points at
            // signUpMethods.
            this.signInMethods.setNextFocusDownId(viewModelSignUpMethodsValueEmptySupportSignUpMethods);
            this.signUpMethodTitle.setVisibility(viewModelSignUpMethodsValueEmptyViewGONEViewVISIBLE);
            this.signUpMethods.setVisibility(viewModelSignUpMethodsValueEmptyViewGONEViewVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each OnClickListener in the constructor: 2 for settings
        // and 1 for support.
        switch(sourceId) {
            case 2: {
                // Fragment
                com.belvofen.webtv.client.future.ui.fragment.auth.AuthFragment Fragment = mFragment;
                // Fragment != null
                boolean FragmentJavaLangObjectNull = (Fragment) != (null);
                // With no fragment set, the settings click does nothing.
                if (FragmentJavaLangObjectNull) {

                    Fragment.settings();
                }
                break;
            }
            case 1: {
                // Fragment
                com.belvofen.webtv.client.future.ui.fragment.auth.AuthFragment Fragment = mFragment;
                // Fragment != null
                boolean FragmentJavaLangObjectNull = (Fragment) != (null);
                // Likewise, a support click with no fragment set is ignored.
                if (FragmentJavaLangObjectNull) {

                    Fragment.support();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
