/*
 * Gates playback behind a PIN. verify completes at once unless the tag set contains one specific
 * tag; otherwise it shows a dialog over the foreground activity and completes when the entered
 * digits match the stored password. One dialog is cached weakly, so callers arriving while it is
 * live share its result subject. Dismissing without success fails that subject with
 * UserCancelledException, which isUserException finds inside composite or wrapped errors.
 */
package com.belvofen.webtv.client.repository

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ActivityPinCodeInputBinding
import com.belvofen.webtv.client.repository.util.ForegroundActivityManager
import com.belvofen.webtv.client.simple.util.toast
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.exceptions.CompositeException
import io.reactivex.subjects.CompletableSubject
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException

object PinCodeVerification {

    /**
     * Held weakly, so this object alone does not keep the dialog and its activity reachable.
     */
    private var dialog: WeakReference<PinCodeVerificationDialog>? = null

    /**
     * Synchronized so two concurrent callers cannot each build a dialog; a still-referenced dialog
     * is reused.
     */
    @Synchronized
    private fun requireDialog(activity: Activity): PinCodeVerificationDialog {
        var dialog = dialog?.get()
        if (dialog == null) {
            dialog = PinCodeVerificationDialog(activity)
            this.dialog = WeakReference(dialog)
        }
        return dialog
    }

    fun verify(tags: Set<String>): Completable {
        // Deferred so the tag check and the dialog lookup run per subscription, on the main thread
        // because of subscribeOn below.
        return Completable.defer {
            if (!tags.contains("xxx"))
                return@defer Completable.complete()

            // With no foreground activity this fails with a plain CancellationException, which
            // isUserException returns false for.
            val activity = ForegroundActivityManager.foregroundActivity
                ?: return@defer Completable.error(CancellationException())

            requireDialog(activity).showForResult()
        }
            .subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Searches recursively, e.g. a RuntimeException caused by UserCancelledException returns true.
     */
    fun isUserException(error: Throwable): Boolean {
        return when {
            error is UserCancelledException -> true
            error is CompositeException -> error.exceptions.any { isUserException(it) }
            error.cause != null -> isUserException(error.cause!!)
            else -> false
        }
    }

    class PinCodeVerificationDialog(context: Context) : Dialog(context) {

        private val pgRepository = PgRepository.getInstance(context)
        /**
         * CompletableSubject replays its terminal event, so subscribers arriving after a correct
         * PIN still complete.
         */
        private val resultSubject = CompletableSubject.create()

        init {
            ActivityPinCodeInputBinding.inflate(LayoutInflater.from(context)).also { binding ->
                binding.cancel.setOnClickListener {
                    dismiss()
                }
                binding.done.setOnClickListener {
                    // A wrong PIN only shows a toast and leaves the dialog open for another try.
                    if (pgRepository.getPassword() == binding.currentPin) {
                        resultSubject.onComplete()
                        dismiss()
                    } else {
                        context.toast(R.string.incorrent_pin)
                    }
                }
                setContentView(binding.root)
            }
        }

        fun showForResult(): Completable {
            // Only shows the dialog when it is not already visible, so a second caller joins the
            // same subject.
            if (!isShowing)
                show()

            return resultSubject
        }

        private val ActivityPinCodeInputBinding.currentPin
            get() = arrayOf(digit1.digit, digit2.digit, digit3.digit, digit4.digit)
                .joinToString(separator = "")

        override fun onStart() {
            super.onStart()
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        override fun dismiss() {
            super.dismiss()
            // After a correct PIN the subject has already completed, so the error is raised only
            // when the dialog closes without a match, such as through cancel.
            if (!resultSubject.hasComplete()) {
                resultSubject.onError(UserCancelledException(context))
            }

            // Clearing the cache makes the next verify build a new dialog with a new subject.
            dialog?.clear()
            dialog = null
        }
    }

    /**
     * The message is the restricted string resource, resolved from the dialog's context.
     */
    class UserCancelledException(context: Context) : CancellationException(
        context.getString(R.string.restricted)
    )
}
