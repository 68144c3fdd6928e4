/*
 * Runs the About settings screen: it shows a list of items from AboutViewModel with a loading
 * state, and it reports model errors in a modal. Tapping the version entry five times, each tap
 * within three seconds of the last, opens a password dialog while developer tools are still off. A
 * Handler-posted reset and a shared counter make up the tap window. The nested dialog sets the
 * developer-tools preference when the entered text matches.
 */
package com.belvofen.webtv.client.simple.ui.fragment.settings

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.AboutViewModel
import com.belvofen.webtv.client.simple.presenter.AboutItemPresenter
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.toast
import com.kennyc.view.MultiStateView
import kotlin.jvm.internal.Ref

class AboutFragment : Fragment() {
    private lateinit var model: AboutViewModel

    /**
     * The model and its callbacks are set up here and not in onCreateView, because the fragment
     * lifecycle runs onCreate first and onCreateView reads the lateinit model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each click cancels any pending reset before it posts a new one, so at most one reset is
        // queued. Example: taps at 0, 1, 2, 3 and 4 s reach 5, but a 3.5 s pause drops the count
        // back to 0.
        val handler = Handler()
        val counter: Ref.IntRef = Ref.IntRef()
        val runnable = Runnable { counter.element = 0 }

        val preferencesRepository = PreferencesRepository.getInstance(requireContext())
        model = ViewModelProviders.of(this).get(AboutViewModel::class.java).also {
            it.onVersionClick {
                val countToShow = 5
                val timeoutSeconds: Long = 3
                // Once developer tools are on, neither branch fires. The counter then just grows
                // and no reset is scheduled.
                if (++counter.element == countToShow && preferencesRepository.isDevToolsAvailable.not()) {
                    counter.element = 0

                    PinInputDialog(requireContext()).show()
                    return@onVersionClick
                }

                handler.removeCallbacks(runnable)
                if (counter.element < countToShow && preferencesRepository.isDevToolsAvailable.not()) {
                    handler.postDelayed(runnable, timeoutSeconds * 1000)
                }
            }
            it.onError { throwable ->
                val context = context ?: return@onError
                Modal.Builder(context)
                        .setColorRes(R.color.color_error)
                        .setIcon(R.drawable.ic_error_icon)
                        .setTitle(R.string.error)
                        .setMessage(throwable.findMessage(context))
                        .setPositiveButton(R.string.ok)
                        .show()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_about, container, false)
        // The loading flag switches the MultiStateView between its spinner and its content, so the
        // list stays hidden while the model loads.
        view.findViewById<MultiStateView>(R.id.loadingView).bind(model.isLoading) { loadingView, isLoading ->
            loadingView.viewState = if (isLoading) MultiStateView.VIEW_STATE_LOADING else MultiStateView.VIEW_STATE_CONTENT
        }
        view.findViewById<RecyclerView>(R.id.items).bind(model.items, AboutItemPresenter())
        return view
    }

    /**
     * Prompts for a password. A match persists developer-tools access, and a mismatch leaves the
     * dialog open with a toast.
     */
    class PinInputDialog(context: Context) : AlertDialog(context) {
        private val preferencesRepository = PreferencesRepository.getInstance(context)
        private val password: AppCompatEditText
        private val view: FrameLayout

        init {
            password = AppCompatEditText(context).apply {
                imeOptions = EditorInfo.IME_ACTION_DONE
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                postRequestFocus()

                /**
                 * A listener to detect Enter click
                 */
                setOnEditorActionListener { _, _, _ -> validate() }

                hint = context.getText(R.string.password)
            }
            view = FrameLayout(context).apply {
                // Converts 16dp to pixels for the current density. For example, a density of 2.0
                // gives 32 px on each side.
                val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics).toInt()
                setPadding(padding, padding, padding, padding)
                addView(password)
            }
            setView(view)
            setButton(DialogInterface.BUTTON_POSITIVE, context.getText(R.string.ok)) { _, _ -> validate() }
            // With a null listener, the negative button only closes the dialog.
            setButton(DialogInterface.BUTTON_NEGATIVE, context.getText(R.string.cancel), null as DialogInterface.OnClickListener?)
        }

        private fun validate(): Boolean {
            // The input is compared with a fixed string, and only an exact match enables the
            // tools.
            return if (password.text.toString() == "9102") {
                preferencesRepository.isDevToolsAvailable = true
                context.toast(R.string.developer_tools_available)
                dismiss()
                true
            } else {
                context.toast(R.string.invalid_password)
                false
            }
        }
    }
}
