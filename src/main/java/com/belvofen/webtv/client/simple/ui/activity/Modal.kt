/*
 * Shows a dialog-styled activity whose content and callbacks are set up through the nested
 * Builder. Builder.show stores the icon and each callback in the companion maps under fresh random
 * ids, puts those ids with the texts and flags into the Intent, starts the activity and returns a
 * handle that broadcasts a close request carrying the dialog's id. onCreate looks the callbacks up
 * by id, fills the views, shows only the buttons that have a label and focuses the first visible
 * one in the order positive, neutral, negative. A click finishes the activity and records that
 * button's action. onDestroy clears the map entries unless the activity is being recreated, then
 * runs the dismiss callback and the recorded action.
 */
package com.belvofen.webtv.client.simple.ui.activity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.simple.util.getDrawableCompat
import com.belvofen.webtv.client.simple.util.postRequestFocus
import java.io.Closeable
import java.util.UUID

class Modal : AppCompatActivity() {

    /**
     * Set in a click handler after finish(); finish() only asks for destruction, so the assignment
     * is in place before onDestroy reads it.
     */
    private var finishAction: Runnable? = null
    private var onDismiss: (() -> Unit)? = null

    companion object {
        // Values that can't travel in an Intent, keyed by the ids put into its extras
        private val drawableMap = HashMap<String, Drawable?>()
        /**
         * Entries are read in onCreate and removed in onDestroy unless the activity is being
         * recreated, so each stored callback goes to only one dialog.
         */
        private val listeners = HashMap<String, (() -> Unit)?>()
        /**
         * Every open Modal listens for this action, and the receiver closes only the one whose
         * "id" extra matches the broadcast's.
         */
        private val ACTION_CLOSE = Modal::class.java.name + ".CLOSE"
    }

    override fun onBackPressed() {
        // A missing extra counts as true, so only an explicit setCancellable(false) makes back do
        // nothing.
        if (intent.getBooleanExtra("cancellable", true))
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_modal)

        // Paired with unregisterReceiver in onDestroy; each created instance registers once.
        registerReceiver(receiver, IntentFilter(ACTION_CLOSE))

        // A missing id or an entry already removed gives null, so no dismiss callback runs.
        onDismiss = listeners[intent.getStringExtra("onDismiss")]
        val divider = findViewById<View>(R.id.divider)
        // The builder's default of 0 is a fully transparent ARGB colour, so the divider stays
        // invisible unless a colour was set.
        divider.setBackgroundColor(intent.getIntExtra("color", 0))

        val titleText = findViewById<TextView>(R.id.titleText)
        // A null drawable leaves the title with no start icon.
        titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                drawableMap[intent.getStringExtra("icon")], null, null, null
        )

        val messageText = findViewById<TextView>(R.id.messageText)
        titleText.text = intent.getCharSequenceExtra("title")
        messageText.text = intent.getCharSequenceExtra("message")

        val button1 = findViewById<Button>(R.id.button1)
        val positiveAction = listeners[intent.getStringExtra("positiveAction")]
        val positiveLabel = intent.getCharSequenceExtra("positiveLabel")
        button1.text = positiveLabel
        // The action is only stored here and runs from onDestroy after onDismiss, once the dialog
        // is gone.
        button1.setOnClickListener {
            finish()
            finishAction = Runnable { positiveAction?.invoke() }
        }
        // A button is shown exactly when its label extra is non-null, whatever callback was set.
        button1.visibility = if (positiveLabel != null) View.VISIBLE else View.GONE
        // postRequestFocus is called for one button at most, so only one focus request is made.
        if (positiveLabel != null) button1.postRequestFocus()

        val button2 = findViewById<Button>(R.id.button2)
        val neutralAction = listeners[intent.getStringExtra("neutralAction")]
        val neutralLabel = intent.getCharSequenceExtra("neutralLabel")
        button2.text = neutralLabel
        button2.setOnClickListener {
            finish()
            finishAction = Runnable { neutralAction?.invoke() }
        }
        button2.visibility = if (neutralLabel != null) View.VISIBLE else View.GONE
        // Neutral gets focus only when there is no positive button.
        if (positiveLabel == null && neutralLabel != null) button2.postRequestFocus()

        val button3 = findViewById<Button>(R.id.button3)
        val negativeAction = listeners[intent.getStringExtra("negativeAction")]
        val negativeLabel = intent.getCharSequenceExtra("negativeLabel")
        button3.text = negativeLabel
        button3.setOnClickListener {
            finish()
            finishAction = Runnable { negativeAction?.invoke() }
        }
        button3.visibility = if (negativeLabel != null) View.VISIBLE else View.GONE
        // Negative gets focus only when it is the sole visible button.
        if (positiveLabel == null && neutralLabel == null && negativeLabel != null) button3.postRequestFocus()
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val isCloseAction = ACTION_CLOSE == intent?.action
            // Matching by id keeps one handle's close from finishing other dialogs that are open
            // at the same time.
            val isSameDialog = this@Modal.intent.getStringExtra("id") == intent?.getStringExtra("id")
            if (isCloseAction && isSameDialog) finish()
        }
    }

    /**
     * onDismiss runs first, except when the activity is recreated for a configuration change. The
     * button action runs after it, and only when a button closed the dialog. Back press and the
     * close broadcast leave finishAction null.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(receiver)
        // A configuration change recreates the activity from the same intent, so its ids must
        // still resolve in the maps and the callbacks must not fire yet.
        if (isChangingConfigurations) return
        // Removing by this intent's ids frees the entries so the same callback is not given to
        // another dialog.
        listOf("onDismiss", "positiveAction", "neutralAction", "negativeAction").forEach {
            listeners.remove(intent.getStringExtra(it))
        }
        drawableMap.remove(intent.getStringExtra("icon"))
        onDismiss?.invoke()
        finishAction?.run()
    }

    /**
     * Setters only change the builder's own fields and return it for chaining; nothing reaches the
     * shared maps until show() is called.
     */
    class Builder(private val context: Context) {
        private var color: Int = 0
        private var title: CharSequence? = null
        private var icon: Drawable? = null
        private var message: CharSequence? = null
        private var neutralLabel: CharSequence? = null
        private var neutralButton: (() -> Unit)? = null
        private var negativeLabel: CharSequence? = null
        private var negativeButton: (() -> Unit)? = null
        private var positiveLabel: CharSequence? = null
        private var positiveButton: (() -> Unit)? = null
        private var cancellable = true
        private var onDismiss: (() -> Unit)? = null

        // Closing the returned handle dismisses the dialog that was started
        fun show(): Closeable {
            // This id addresses the close broadcast; the other UUIDs below only key map entries.
            val id = UUID.randomUUID().toString()
            val mIntent = Intent(context, Modal::class.java).apply {
                putExtra("id", id)

                putExtra("color", color)

                val iconId = UUID.randomUUID().toString()
                // An entry is added even for a null icon or a missing callback; lookups in
                // onCreate then give null.
                drawableMap += iconId to icon
                putExtra("icon", iconId)

                putExtra("title", title)
                putExtra("message", message)

                val positiveActionId = UUID.randomUUID().toString()
                listeners += positiveActionId to positiveButton
                putExtra("positiveLabel", positiveLabel)
                putExtra("positiveAction", positiveActionId)

                val neutralActionId = UUID.randomUUID().toString()
                listeners += neutralActionId to neutralButton
                putExtra("neutralLabel", neutralLabel)
                putExtra("neutralAction", neutralActionId)

                val negativeActionId = UUID.randomUUID().toString()
                listeners += negativeActionId to negativeButton
                putExtra("negativeLabel", negativeLabel)
                putExtra("negativeAction", negativeActionId)

                putExtra("cancellable", cancellable)

                val onDismissId = UUID.randomUUID().toString()
                listeners += onDismissId to onDismiss
                putExtra("onDismiss", onDismissId)

                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK.
                if (context !is Activity)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            context.startActivity(mIntent)
            // Closing sends a broadcast that only the matching Modal acts on; if that dialog has
            // already finished, nobody receives it and nothing happens.
            return Closeable {
                context.sendBroadcast(Intent(ACTION_CLOSE).putExtra("id", id))
            }
        }

        fun setColor(@ColorInt color: Int): Builder = apply {
            this.color = color
        }

        fun setColorRes(@ColorRes color: Int): Builder = apply {
            // The resource is resolved right away with the builder's context, not when the dialog
            // is shown.
            setColor(ContextCompat.getColor(context, color))
        }

        fun setIcon(icon: Drawable?): Builder = apply {
            this.icon = icon
        }

        fun setIcon(@DrawableRes icon: Int): Builder = apply {
            setIcon(context.getDrawableCompat(icon))
        }

        fun setTitle(title: CharSequence?): Builder = apply {
            this.title = title
        }

        fun setTitle(@StringRes title: Int): Builder = apply {
            setTitle(context.getString(title))
        }

        fun setMessage(message: CharSequence?): Builder = apply {
            this.message = message
        }

        fun setMessage(@StringRes message: Int, vararg args: Any?): Builder = apply {
            // The string resource is formatted with args, for example a "%1$d items" resource with
            // 3 gives "3 items".
            setMessage(context.getString(message, *args))
        }

        /**
         * The default onClick does nothing, so a label alone gives a button that only closes the
         * dialog.
         */
        fun setPositiveButton(label: CharSequence?, onClick: () -> Unit = {}): Builder = apply {
            positiveButton = onClick
            positiveLabel = label
        }

        fun setPositiveButton(@StringRes label: Int, onClick: () -> Unit = {}): Builder = apply {
            setPositiveButton(context.getString(label), onClick)
        }

        fun setNegativeButton(label: CharSequence?, onClick: () -> Unit = {}): Builder = apply {
            negativeButton = onClick
            negativeLabel = label
        }

        fun onDismiss(onDismiss: () -> Unit): Builder = apply {
            this.onDismiss = onDismiss
        }

        fun setNegativeButton(@StringRes label: Int, onClick: () -> Unit = {}): Builder = apply {
            setNegativeButton(context.getString(label), onClick)
        }

        fun setNeutralButton(label: CharSequence?, onClick: () -> Unit = {}): Builder = apply {
            neutralButton = onClick
            neutralLabel = label
        }

        fun setNeutralButton(@StringRes label: Int, onClick: () -> Unit = {}): Builder = apply {
            setNeutralButton(context.getString(label), onClick)
        }

        fun setCancellable(cancellable: Boolean): Builder = apply {
            this.cancellable = cancellable
        }
    }
}
