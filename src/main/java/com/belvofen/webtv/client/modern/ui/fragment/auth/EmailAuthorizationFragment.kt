/*
 * Collects an e-mail address on a leanback guided-step screen and asks the view model to send a
 * one-time code to it. Editing the e-mail field enables Done only when its text is not blank.
 * Clicking Done reads a stored attempt count for that address. Below three, it passes the address
 * and the next count to the model and then calls logIn; otherwise it opens an error screen. The
 * model's state stream drives the progress indicator, an error modal or the code-entry step, and
 * the subscription lasts from onViewCreated to onDestroyView.
 */
package com.belvofen.webtv.client.modern.ui.fragment.auth

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import androidx.lifecycle.ViewModelProviders
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.model.auth.EmailAuthorizationViewModel
import com.belvofen.webtv.client.modern.util.ui.BaseGuidedStepSupportFragment
import com.belvofen.webtv.client.modern.util.ui.add
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.ui.fragment.auth.AuthErrorFragment
import com.belvofen.webtv.client.simple.ui.activity.Modal
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

class EmailAuthorizationFragment : BaseGuidedStepSupportFragment() {

    companion object {
        /**
         * These ids tie the actions built in onCreateActions to the lookups, the click handling
         * and the stylist's hint.
         */
        const val ACTION_LOGIN = 0L
        const val ACTION_DONE = 1L
        const val ACTION_BACK = 2L
    }

    private lateinit var model: EmailAuthorizationViewModel
    /**
     * Lazy, so requireContext runs only on first use, which is the first Done click while the
     * fragment is attached.
     */
    private val preferencesRepository by lazy {
        PreferencesRepository.getInstance(requireContext())
    }
    /**
     * Holds the state subscription and is cleared in onDestroyView, so each new view subscribes
     * once.
     */
    private val disposables = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The model is scoped to this fragment, so it survives view recreation while the
        // subscription does not.
        model = ViewModelProviders.of(this).get(EmailAuthorizationViewModel::class.java)
        disposables += model.state.subscribe {
            when (it) {
                is EmailAuthorizationViewModel.ContentState -> setProgressVisible(false)
                is EmailAuthorizationViewModel.ErrorState -> {
                    // The reset happens before the modal is built; if the context is already gone,
                    // the modal is skipped but the state is still reset.
                    model.resetState()
                    Modal.Builder(context ?: return@subscribe)
                        .setTitle(R.string.error)
                        .setMessage(it.error.findMessage(context))
                        .setPositiveButton(R.string.ok)
                        .setIcon(R.drawable.ic_error_icon)
                        .setColorRes(R.color.color_error)
                        .show()
                }
                is EmailAuthorizationViewModel.LoadingState -> setProgressVisible(true)
                is EmailAuthorizationViewModel.ProceedingState -> {
                    // The reset comes first, then the code step is added to the parent fragment
                    // manager with the token, address and time carried by the state.
                    model.resetState()
                    add(parentFragmentManager, EmailCodeAuthorizationFragment.create(it.token, it.email, it.time))
                }
            }
        }
    }

    override fun onDestroyView() {
        // clear, unlike dispose, leaves the composite usable for the next onViewCreated.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onCreateHeaderView(
        inflater: LayoutInflater,
        root: ViewGroup,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.view_app_logo, root, false)

    override fun onCreateBackgroundView(
        inflater: LayoutInflater,
        root: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.view_auth_backgrtound, root, false)

    override fun onCreateGuidance(savedInstanceState: Bundle?) = GuidanceStylist.Guidance(
        getString(R.string.login_with_otp_code),
        getString(R.string.please_enter_your_email_otp_modern),
        getString(R.string.login_method),
        null
    )

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        // The list is cleared first, so it holds exactly these three actions.
        actions.clear()
        // The e-mail field starts empty and Done starts disabled; onGuidedActionEditedAndProceed
        // enables Done once text is entered.
        actions += listOf(
            GuidedAction.Builder(context)
                .id(ACTION_LOGIN)
                .title(R.string.email_otp)
                .description(R.string.email_description)
                .editTitle("")
                .editable(true)
                .editInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT)
                .build(),
            GuidedAction.Builder(context)
                .id(ACTION_DONE)
                .title(R.string.done)
                .enabled(false)
                .build(),
            GuidedAction.Builder(context)
                .id(ACTION_BACK)
                .title(R.string.back)
                .build()
        )
    }

    override fun onGuidedActionEditedAndProceed(action: GuidedAction?): Long {
        val doneAction = findActionById(ACTION_DONE)
        val loginAction = findActionById(ACTION_LOGIN)
        // Only edits of the e-mail field are handled; a null action maps to -1 and matches no id.
        if (action?.id ?: -1 == ACTION_LOGIN) {
            // The row title shows what was typed, or falls back to a generic label when the input
            // is blank.
            action?.title = if (action?.editTitle.isNullOrBlank()) getString(R.string.user_name_email) else action?.editTitle
            doneAction.isEnabled = !loginAction.editTitle.isBlank()

            // Both rows are notified, so the new title and the Done enabled state are redrawn.
            notifyActionChanged(findActionPositionById(action?.id ?: -1))
            notifyActionChanged(findActionPositionById(doneAction.id))
        }
        return super.onGuidedActionEditedAndProceed(action)
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist = object : GuidedActionsStylist() {
        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
            val vh = super.onCreateViewHolder(parent, viewType)
            // Move the cursor to the end of the text once the field gets focus
            vh.editableTitleView?.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    (v as EditText).postDelayed({
                        v.setSelection(v.text.length)
                    }, 300)
                }
            }
            return vh
        }

        override fun onBindViewHolder(vh: ViewHolder?, action: GuidedAction?) {
            super.onBindViewHolder(vh, action)
            // Every bind sets the hint, and other actions get null, so a reused view holder does
            // not keep the e-mail hint.
            vh?.editableTitleView?.hint = when (action?.id) {
                ACTION_LOGIN -> getString(R.string.email_otp)
                else -> null
            }
        }
    }

    override fun onGuidedActionClicked(action: GuidedAction?) {
        when (action?.id) {
            ACTION_DONE -> {
                val loginAction = findActionById(ACTION_LOGIN)
                // Attempts are counted per address string. For example, with 2 stored the model
                // receives 3 and logIn runs; with 3 stored the error screen opens instead.
                val resendAttempts = preferencesRepository.getNumberOfOTPAttempts(loginAction.editTitle.toString())
                // Too many code requests for this e-mail: show the error screen instead
                if (resendAttempts < 3) {
                    model.setEmail(loginAction.editTitle.toString())
                    model.setResendAttemptsNumber(resendAttempts + 1)
                    model.logIn(loginAction.editTitle.toString())
                } else {
                    add(parentFragmentManager, AuthErrorFragment())
                }
            }
            // Back is delegated to the activity's own back handling.
            ACTION_BACK -> activity?.onBackPressed()
        }
    }
}
