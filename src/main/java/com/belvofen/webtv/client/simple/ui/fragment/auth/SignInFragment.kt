/*
 * Lists the sign-in methods and opens the screen for the one chosen. The screens map ties each
 * method name to a fragment constructor; only methods named there are listed, and a click adds
 * that fragment. onCreate installs a Modal error handler with a retry option and starts the first
 * load. onCreateView binds the loading state and the filtered method list, and focuses the first
 * entry once methods arrive.
 */
package com.belvofen.webtv.client.simple.ui.fragment.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.auth.AuthMethod
import com.belvofen.webtv.client.databinding.FragmentSignInBinding
import com.belvofen.webtv.client.databinding.PresenterAuthMethodBinding
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.modern.ui.fragment.SupportFragment
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.auth.SignInViewModel
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.ui.fragment.settings.SettingsFragment
import com.belvofen.webtv.client.simple.util.ItemPresenter
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.viewModel
import com.kennyc.view.MultiStateView

/**
 * The ways to sign in (or up) that the server offers and this style has screens for: the QR or
 * device code, the password, the e-mail sign-up, a code mailed to an address, a voucher. Settings and support are open before sign-in.
 */
class SignInFragment : Fragment() {
    private val model: SignInViewModel by viewModel()

    /**
     * Keys must match AuthMethod.name exactly; a method with any other name is filtered out of the
     * list, which keeps getValue below from failing.
     */
    private val screens = mapOf<String, () -> Fragment>(
        "QR_CODE" to ::DeviceAuthorizationFragment,
        "PASSWORD" to ::PasswordAuthorizationFragment,
        "EMAIL" to ::EmailRegistrationFragment,
        "EMAIL_OTP" to ::EmailAuthorizationFragment,
        "VOUCHER" to ::VoucherAuthorizationFragment,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retry in the dialog calls onRefresh again; the handler does nothing once the fragment
        // has no context.
        model.setErrorHandler { error ->
            Modal.Builder(context ?: return@setErrorHandler)
                .setColorRes(R.color.color_error)
                .setIcon(R.drawable.ic_error_icon)
                .setTitle(R.string.error)
                .setMessage(error.findMessage(requireContext()))
                .setPositiveButton(R.string.retry) { model.onRefresh() }
                .setNegativeButton(R.string.cancel)
                .show()
        }
        // The load starts in onCreate rather than onCreateView, so recreating only the view does
        // not ask again.
        model.onRefresh()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSignInBinding.inflate(inflater, container, false)
        binding.title.setText(R.string.sign_in)
        binding.loadingView.bind(model.isLoading) {
            viewState = if (it) MultiStateView.ViewState.LOADING else MultiStateView.ViewState.CONTENT
        }
        // The filter runs on each emission: methods PASSWORD, OTHER and VOUCHER show as PASSWORD
        // and VOUCHER.
        binding.methodsList.bind(model.authMethods.map { methods -> methods.filter { it.name in screens } }, object : ItemPresenter<AuthMethod> {
            override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
                PresenterAuthMethodBinding.inflate(inflater, parent, false).root.apply { isFocusable = true }

            override fun onBindView(view: View, item: AuthMethod, position: Int, totalCount: Int) {
                val binding = PresenterAuthMethodBinding.bind(view)
                binding.label.text = FutureUtils.getTitle(item, view.context)
                binding.icon.setImageDrawable(FutureUtils.getIcon(item, view.context))
                // getValue finds a match here because the list holds only names in screens; a new
                // fragment is built on each click.
                view.setOnClickListener { add(screens.getValue(item.name)()) }
            }
        }) { list, methods -> if (methods.isNotEmpty()) list.post { list.getChildAt(0)?.requestFocus() } }
        binding.settings.setOnClickListener { add(SettingsFragment()) }
        binding.support.setOnClickListener { add(SupportFragment()) }
        return binding.root
    }
}
