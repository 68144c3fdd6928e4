/*
 * A dialog fragment that builds a plain AlertDialog with a title, a message and an OK button. The
 * button has no listener, so pressing it only dismisses the dialog.
 */
package com.belvofen.webtv.client.modern.ui.fragment.activation

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.belvofen.webtv.client.R

/** Tells the user the product code was accepted; OK closes it. */
class ProductActivatedFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setTitle(R.string.product_activated)
        .setMessage(R.string.product_activated_message)
        .setPositiveButton(R.string.ok, null)
        .create()

    companion object {
        // Shown under a fixed tag in the given fragment manager.
        fun show(fragmentManager: FragmentManager) = ProductActivatedFragment().show(fragmentManager, "product_activated")
    }
}
