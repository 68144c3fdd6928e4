/*
 * A guided step with two actions: account details, and log-in on another device by QR. The QR
 * action starts disabled and is enabled or disabled as the view model reports the QR method.
 * Loading shows progress and errors show as toasts, all observed for the view's lifetime.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.lifecycle.ViewModelProvider
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.model.ManageAccountViewModel
import com.belvofen.webtv.client.modern.ui.fragment.auth.LogInOnOtherDeviceFragment
import com.belvofen.webtv.client.modern.util.add
import com.belvofen.webtv.client.modern.util.ui.BaseGuidedStepSupportFragment
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.toast
import com.kennyc.view.MultiStateView.ViewState

/** Manage the account: the account details, and QR log-in on another device where the account offers it. */
class ManageAccountFragment : BaseGuidedStepSupportFragment() {

    /**
     * Created on first use, which is in onViewCreated.
     */
    private val model by lazy { ViewModelProvider(this).get(ManageAccountViewModel::class.java) }

    override fun onCreateGuidance(savedInstanceState: Bundle?) =
        GuidanceStylist.Guidance(getString(R.string.manage_account), null, null, null)

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        actions += listOf(
            GuidedAction.Builder(context).id(ACCOUNT).title(R.string.account).build(),
            GuidedAction.Builder(context).id(QR).title(R.string.log_in_on_other_device).enabled(false).build()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        model.viewState.observe(viewLifecycleOwner) { setProgressVisible(it == ViewState.LOADING) }
        model.error.observe(viewLifecycleOwner) { requireContext().toast(it.findMessage(requireContext())) }
        // Setting the action's flag alone does not redraw it; notifyActionChanged at its position
        // makes the list rebind it.
        model.hasQrAuthMethod.observe(viewLifecycleOwner) {
            findActionById(QR).isEnabled = it
            notifyActionChanged(findActionPositionById(QR))
        }
    }

    /**
     * Any action other than QR, that is ACCOUNT, opens the account details.
     */
    override fun onGuidedActionClicked(action: GuidedAction) =
        add(if (action.id == QR) LogInOnOtherDeviceFragment() else AccountDetailsFragment())

    private companion object {
        // These ids match the actions built in onCreateActions and are looked up by
        // findActionById.
        const val ACCOUNT = 0L
        const val QR = 1L
    }
}
