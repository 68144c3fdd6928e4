/*
 * Shows subscription warnings over the app's activities, driven by activity lifecycle callbacks. A
 * count of created but not yet destroyed activities starts the active and expiring subscription
 * streams when the first activity is created, and clears them when the last is destroyed. Each
 * emission is handled on the main thread and may show a dialog in the most recently created
 * activity, styled by the UI type preference. One message at a time is tracked through a Closeable
 * and its host activity, closed when replaced, when its host is destroyed or when no activities
 * remain.
 */
package com.belvofen.webtv.client.modern.util

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.ui.fragment.AccountDetailsFragment
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.util.add
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import java.io.Closeable
import java.text.SimpleDateFormat

class CustomerSubscriptionsListener(context: Context) : Application.ActivityLifecycleCallbacks {
    private val repository = CustomerRepository.getInstance(context)
    private val preferences = PreferencesRepository.getInstance(context)

    /**
     * Counts activities created but not yet destroyed; only the step from 0 to 1 starts the
     * streams and only the drop back to 0 stops them.
     */
    private var runningActivitiesCount = 0

    /**
     * The most recently created activity, where new messages appear; while it is null, emissions
     * show nothing.
     */
    private var currentActivity: Activity? = null
    private val disposables = CompositeDisposable()
    /**
     * Dismisses the one message on screen; every new message closes the previous one first, so
     * only one is tracked.
     */
    private var closeable: Closeable? = null
    private var messageHost: Activity? = null

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // If an older activity is still alive, it does not become current again, so messages are
        // skipped until another activity is created.
        if (activity == currentActivity) currentActivity = null

        // A message shown in the destroyed activity is dismissed with it.
        if (activity == messageHost) {
            closeable?.close()
            closeable = null
            messageHost = null
        }

        // Pairs with the increment in onActivityCreated. Only when the last activity goes are the
        // streams stopped and any remaining message dismissed.
        runningActivitiesCount--
        if (runningActivitiesCount > 0) return

        // clear rather than dispose keeps the container usable, so a later onActivityCreated can
        // add fresh subscriptions to it.
        disposables.clear()

        closeable?.close()
        closeable = null
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivity = activity

        // For example, opening a second activity makes the count 2 and returns here, keeping the
        // streams already running.
        runningActivitiesCount++
        if (runningActivitiesCount > 1) return

        disposables.clear()

        disposables += repository.activeSubscriptions
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext { _: Throwable -> Observable.empty() } // prevent unhandled exception
            .subscribe { subscriptions ->
                val currentActivity = currentActivity ?: return@subscribe
                val title = currentActivity.getString(R.string.no_active_subscriptions)
                val message = currentActivity.getString(R.string.no_active_subscriptions_message)

                // Any shown message, including an expiry warning, is closed on each emission; a
                // non-empty list leaves no message open.
                closeable?.close()
                closeable = if (subscriptions.isEmpty()) {
                    showMessage(currentActivity, title, message)
                } else {
                    null
                }
            }

        disposables += repository.expiringSubscriptions
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext { _: Throwable -> Observable.empty() } // prevent unhandled exception
            .subscribe { subscriptions ->
                val currentActivity = currentActivity ?: return@subscribe
                val title = currentActivity.getString(R.string.your_subscriptions_will_expire_soon)
                // One line per subscription, joined by newlines; a subscription with no products
                // gets an empty title, and the date uses the default locale's date-time style.
                val message = subscriptions.asSequence()
                    .map { subscription ->
                        val productTitle = subscription.products.firstOrNull()?.title ?: ""
                        val expirationDate = SimpleDateFormat.getDateTimeInstance()
                            .format(subscription.expires)
                        return@map currentActivity.getString(
                            R.string.subscription_x_will_expire_on_x,
                            productTitle,
                            expirationDate
                        )
                    }
                    .joinToString(separator = "\n")

                // An empty expiring list leaves the current message as it is and shows nothing.
                if (subscriptions.isEmpty()) return@subscribe
                closeable?.close()
                closeable = showMessage(currentActivity, title, message)
            }
    }

    private fun showMessage(
        activity: Activity,
        title: CharSequence,
        message: CharSequence
    ): Closeable {
        // Recorded so onActivityDestroyed can close the message together with the activity that
        // shows it.
        messageHost = activity
        // SIMPLE selects the Modal; every other UI type falls back to an AlertDialog.
        return when (preferences.uiType) {
            PreferencesRepository.UiType.SIMPLE ->
                showNewMessage(activity, title, message)
            else ->
                showOldMessage(activity, title, message)
        }
    }

    private fun showOldMessage(
        activity: Activity,
        title: CharSequence,
        message: CharSequence
    ): Closeable {
        val dialog = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.activate) { _, _ ->
                if (activity is FragmentActivity) {
                    activity.add(AccountDetailsFragment())
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
        // Callers keep this to dismiss the dialog when it is replaced or its activity is
        // destroyed.
        return Closeable { dialog.dismiss() }
    }

    private fun showNewMessage(
        activity: Activity,
        title: CharSequence,
        message: CharSequence
    ): Closeable {
        // The Modal's show() result is returned as the Closeable, drawn in the error color.
        return Modal.Builder(activity)
            .setColorRes(R.color.color_error)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.open_subscriptions) {
                if (activity is FragmentActivity) {
                    activity.add(AccountDetailsFragment())
                }
            }
            .setNegativeButton(R.string.cancel)
            .show()
    }
}
