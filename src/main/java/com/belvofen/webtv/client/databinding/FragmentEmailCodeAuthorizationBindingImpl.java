/*
 * Binds a code-entry screen to a fragment and its view model. The fragment is set through
 * setFragment or setVariable. executeBindings then reads four LiveData values from
 * fragment.getModel() to show or hide the next button, the countdown text and the resend button.
 * When one of those LiveData objects changes, onFieldChange sets a bit in mDirtyFlags. Each rebind
 * snapshots and clears those bits and rewrites only the views whose inputs changed. Clicks on back
 * and resend reach _internalCallbackOnClick, which reads the fragment at click time, so a fragment
 * set after the listeners were attached still receives them.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

public class FragmentEmailCodeAuthorizationBindingImpl extends FragmentEmailCodeAuthorizationBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are mapped, so mapBindings gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id go into slots 5 to 8 of the array that mapBindings fills; the private
        // constructor reads these slots back by index, so each slot number here must match the
        // cast at that index there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sign_in, 5);
        sViewsWithIds.put(ott.i7.mw.client.tv.R.id.description, 6);
        sViewsWithIds.put(R.id.otp_code, 7);
        sViewsWithIds.put(ott.i7.mw.client.tv.R.id.code, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Source id 2, attached to the resend button.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback140;
    /**
     * Source id 1, attached to the back button.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback139;

    /**
     * mapBindings walks the root's view tree and fills 9 slots: slot 0 is the root
     * ConstraintLayout, slots 1 to 4 are the views whose tags are cleared below, and slots 5 to 8
     * are the ids listed in sViewsWithIds.
     */
    public FragmentEmailCodeAuthorizationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentEmailCodeAuthorizationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observed local fields, matching LiveData slots 0 to 3 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Clearing the tags after mapping removes the slot markers from the views, leaving their
        // tags free.
        this.back.setTag(null);
        this.countdown.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.next.setTag(null);
        this.resend.setTag(null);
        // Lets this binding be found again from its root view.
        setRootTag(root);
        // listeners
        mCallback140 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        mCallback139 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind bit so the first pass computes every view and attaches the
        // listeners.
        invalidateAll();
    }

    /**
     * The assignment replaces any earlier bits with 0x20. Every group mask that executeBindings
     * tests against the incoming flags includes 0x20, so the next pass recomputes all views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.simple.ui.fragment.auth.EmailAuthorizationCodeFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 is in every group mask, so all values are re-read from the new fragment's model. A
     * null fragment is allowed; executeBindings then treats the model as null, and every value
     * defaults to false or 0.
     */
    public void setFragment(@Nullable com.belvofen.webtv.client.simple.ui.fragment.auth.EmailAuthorizationCodeFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 canGoNext, 1 otpExpired,
        // 2 countdown, 3 resendAttemptsNumber. Any other slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelCanGoNext((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeFragmentModelOtpExpired((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeFragmentModelCountdown((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeFragmentModelResendAttemptsNumber((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentModelCanGoNext(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentModelCanGoNext, int fieldId) {
        // Only fieldId 0 marks canGoNext dirty with bit 0x1; returning true lets the base class
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for otpExpired, using bit 0x2.
     */
    private boolean onChangeFragmentModelOtpExpired(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentModelOtpExpired, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for countdown, using bit 0x4.
     */
    private boolean onChangeFragmentModelCountdown(androidx.lifecycle.LiveData<java.lang.Integer> FragmentModelCountdown, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for resendAttemptsNumber, using bit 0x8.
     */
    private boolean onChangeFragmentModelResendAttemptsNumber(androidx.lifecycle.LiveData<java.lang.Integer> FragmentModelResendAttemptsNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits 0x1 to 0x8 stand for the four LiveData slots, 0x10 for the fragment and 0x20 for a full
     * rebind. The pairs 0x40/0x80, 0x100/0x200, 0x400/0x800 and 0x1000/0x2000 record the false or
     * true outcome of a condition, and they live only in the local copy for this pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives mid-pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int fragmentCanGoNextVISIBLEViewGONE = 0;
        com.belvofen.webtv.client.simple.ui.fragment.auth.EmailAuthorizationCodeFragment fragment = mFragment;
        boolean fragmentResendAttemptsNumberInt3 = false;
        int resendVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentModelCanGoNext = null;
        java.lang.Boolean fragmentModelCanGoNextGet = null;
        boolean fragmentModelCanGoNext_ = false;
        com.belvofen.webtv.client.simple.model.auth.EmailAuthorizationCodeViewModel fragmentModel = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentModelOtpExpired = null;
        java.lang.Boolean fragmentModelOtpExpiredGet = null;
        androidx.lifecycle.LiveData<java.lang.Integer> fragmentModelCountdown = null;
        java.lang.Integer fragmentModelCountdownGet = null;
        int countdownVISIBLEViewGONE = 0;
        boolean fragmentModelOtpExpired_ = false;
        boolean fragmentModelCountdownEqual0 = false;
        androidx.lifecycle.LiveData<java.lang.Integer> fragmentModelResendAttemptsNumber = null;
        java.lang.Integer fragmentResendAttemptsNumberInt3GetCbInt3 = null;

        // 0x3f matches any input bit, so the model is read once here and shared by every group
        // below; a null fragment leaves it null.
        if ((dirtyFlags & 0x3fL) != 0) {



                if (fragment != null) {
                    // read fragment.model
                    fragmentModel = fragment.getModel();
                }
        }

        // 0x31 covers canGoNext, the fragment and a full rebind. Re-registering slot 0 moves
        // observation to the current model's LiveData, or drops it when that is null.
        if ((dirtyFlags & 0x31L) != 0) {

                // read fragment.model != null ? fragment.model.canGoNext : null
                fragmentModelCanGoNext = ((fragmentModel != null) ? fragmentModel.getCanGoNext() : null);
                updateLiveDataRegistration(0, fragmentModelCanGoNext);


                // read fragment.model != null ? fragment.model.canGoNext.getValue() : null
                fragmentModelCanGoNextGet = ((fragmentModelCanGoNext != null) ? fragmentModelCanGoNext.getValue() : null);


                // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model != null ? fragment.model.canGoNext.getValue() : null)
                fragmentModelCanGoNext_ = androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelCanGoNextGet);
            // safeUnbox turns a null Boolean into false. For example, true sets 0x800 and shows
            // next, while null or false sets 0x400 and hides it.
            if((dirtyFlags & 0x31L) != 0) {
                if(fragmentModelCanGoNext_) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model != null ? fragment.model.canGoNext.getValue() : null) ? View.VISIBLE : View.GONE
                fragmentCanGoNextVISIBLEViewGONE = fragmentModelCanGoNext_ ? View.VISIBLE : View.GONE;
        }

        // 0x3a also includes the resendAttemptsNumber bit 0x8, because the resend button depends
        // on both otpExpired and the attempt count.
        if ((dirtyFlags & 0x3aL) != 0) {

                // read fragment.model != null ? fragment.model.otpExpired : null
                fragmentModelOtpExpired = ((fragmentModel != null) ? fragmentModel.getOtpExpired() : null);
                updateLiveDataRegistration(1, fragmentModelOtpExpired);


                // read fragment.model != null ? fragment.model.otpExpired.getValue() : null
                fragmentModelOtpExpiredGet = ((fragmentModelOtpExpired != null) ? fragmentModelOtpExpired.getValue() : null);


                // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model != null ? fragment.model.otpExpired.getValue() : null)
                fragmentModelOtpExpired_ = androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelOtpExpiredGet);
            // Bit 0x80 (expired) is what lets the block at 260 read the attempt count, mirroring
            // the short-circuit of the && below.
            if((dirtyFlags & 0x3aL) != 0) {
                if(fragmentModelOtpExpired_) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }

        // A null countdown unboxes to 0 and hides the view just as reaching zero does. For
        // example, 30 sets 0x1000 and shows it, while 0 sets 0x2000 and hides it.
        if ((dirtyFlags & 0x34L) != 0) {

                // read fragment.model != null ? fragment.model.countdown : null
                fragmentModelCountdown = ((fragmentModel != null) ? fragmentModel.getCountdown() : null);
                updateLiveDataRegistration(2, fragmentModelCountdown);


                // read fragment.model != null ? fragment.model.countdown.getValue() : null
                fragmentModelCountdownGet = ((fragmentModelCountdown != null) ? fragmentModelCountdown.getValue() : null);


                // read androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelCountdownGet) == 0
                fragmentModelCountdownEqual0 = androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelCountdownGet) == 0;
            if((dirtyFlags & 0x34L) != 0) {
                if(fragmentModelCountdownEqual0) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

                // read androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelCountdownGet) == 0 ? View.GONE : View.VISIBLE
                countdownVISIBLEViewGONE = fragmentModelCountdownEqual0 ? View.GONE : View.VISIBLE;
        }

        // Runs only when otpExpired was true in this pass; otherwise the attempt count is neither
        // read nor re-registered, and the flag stays false.
        if ((dirtyFlags & 0x80L) != 0) {

                // read fragment.model != null ? fragment.model.resendAttemptsNumber : null
                fragmentModelResendAttemptsNumber = ((fragmentModel != null) ? fragmentModel.getResendAttemptsNumber() : null);
                updateLiveDataRegistration(3, fragmentModelResendAttemptsNumber);


                // read fragment.model != null ? fragment.model.resendAttemptsNumber.getValue() : null
                fragmentResendAttemptsNumberInt3GetCbInt3 = ((fragmentModelResendAttemptsNumber != null) ? fragmentModelResendAttemptsNumber.getValue() : null);


                // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model != null ? fragment.model.resendAttemptsNumber.getValue() : null) < 3
                fragmentResendAttemptsNumberInt3 = androidx.databinding.ViewDataBinding.safeUnbox(fragmentResendAttemptsNumberInt3GetCbInt3) < 3;
        }

        // Resend shows only when the code has expired and fewer than 3 attempts were made. For
        // example, expired with 1 attempt gives VISIBLE, while not expired gives GONE whatever the
        // count.
        if ((dirtyFlags & 0x3aL) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model != null ? fragment.model.otpExpired.getValue() : null) && (androidx.databinding.ViewDataBinding.safeUnbox(fragment.model != null ? fragment.model.resendAttemptsNumber.getValue() : null) < 3)
                fragmentResendAttemptsNumberInt3 = fragmentModelOtpExpired_ && fragmentResendAttemptsNumberInt3;
            if((dirtyFlags & 0x3aL) != 0) {
                if(fragmentResendAttemptsNumberInt3) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // read (androidx.databinding.ViewDataBinding.safeUnbox(fragment.model != null ? fragment.model.otpExpired.getValue() : null) && (androidx.databinding.ViewDataBinding.safeUnbox(fragment.model != null ? fragment.model.resendAttemptsNumber.getValue() : null) < 3)) ? View.VISIBLE : View.GONE
                resendVISIBLEViewGONE = fragmentResendAttemptsNumberInt3 ? View.VISIBLE : View.GONE;
        }
        // View writes come after every value is computed, and each one is guarded by the same mask
        // as its value.
        if ((dirtyFlags & 0x3aL) != 0) {

            this.resend.setVisibility(resendVISIBLEViewGONE);
        }
        // Listeners are attached only on a full rebind. setFragment does not re-attach them,
        // because they read mFragment when clicked.
        if ((dirtyFlags & 0x20L) != 0) {

            this.back.setOnClickListener(mCallback139);
            this.resend.setOnClickListener(mCallback140);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.countdown.setVisibility(countdownVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.next.setVisibility(fragmentCanGoNextVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // The source ids are the ones given to the listeners in the constructor. Each case copies
        // mFragment into a local first, so the null check and the call use the same reference.
        switch(sourceId) {
        case 2: {
            // localize variables for thread safety
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment
            com.belvofen.webtv.client.simple.ui.fragment.auth.EmailAuthorizationCodeFragment fragment = mFragment;
            // fragment.model != null
            boolean fragmentModelJavaLangObjectNull = false;
            // fragment.model
            com.belvofen.webtv.client.simple.model.auth.EmailAuthorizationCodeViewModel fragmentModel = null;

            // A null fragment or model makes the resend click do nothing.
            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {
                fragmentModel = fragment.getModel();

                fragmentModelJavaLangObjectNull = (fragmentModel) != (null);
                if (fragmentModelJavaLangObjectNull) {



                    fragmentModel.resend();
                }
            }
            break;
        }
        case 1: {
            // localize variables for thread safety
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment
            com.belvofen.webtv.client.simple.ui.fragment.auth.EmailAuthorizationCodeFragment fragment = mFragment;
            // fragment.getActivity()
            androidx.fragment.app.FragmentActivity fragmentGetActivity = null;
            // fragment.getActivity() != null
            boolean fragmentGetActivityJavaLangObjectNull = false;



            // The back click is forwarded to the activity's onBackPressed. It does nothing when
            // the fragment is null or getActivity returns null, for example when the fragment is
            // not attached.
            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {
                fragmentGetActivity = fragment.getActivity();


                fragmentGetActivityJavaLangObjectNull = (fragmentGetActivity) != (null);
                if (fragmentGetActivityJavaLangObjectNull) {


                    fragmentGetActivity.onBackPressed();
                }
            }
            break;
        }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
