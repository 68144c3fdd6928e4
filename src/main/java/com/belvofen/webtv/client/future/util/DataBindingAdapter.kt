/*
 * Data binding adapters let layout XML drive plain Android views: animated expand and collapse,
 * focus and selection wiring, a two-way ViewPager page index, sizes taken from screen fractions,
 * Glide image loading for several source types, date and list text, and input masks. Several
 * adapters keep the listener, watcher or Glide target they installed in a view tag, so that the
 * next bind of the same view removes it before adding a new one. The image adapters first cancel
 * any pending Glide request, then branch on the runtime type of the bound value.
 */
package com.belvofen.webtv.client.future.util

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextWatcher
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageSwitcher
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.viewpager.widget.ViewPager
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.ui.view.GlowCardView
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.simple.util.Convert
import com.belvofen.webtv.client.simple.util.MaskedFormatter
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import java.io.File
import java.net.URI
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

object DataBindingAdapter {
	
	@JvmStatic
	@BindingAdapter(
		value = ["android:isExpanded", "android:collapsedMarginStartDp", "android:collapsedMarginTopDp", "android:collapsedMarginEndDp", "android:collapsedMarginBottomDp"],
		requireAll = false,
	)
	/**
	 * When expanded, the view fills its parent with no margins; when collapsed, width and height
	 * are 0 and each margin is its dp value converted to pixels. With requireAll = false, any
	 * margin attribute that is not bound arrives as 0f.
	 */
	fun View.setExpanded(expanded: Boolean, collapsedMarginStartDp: Float, collapsedMarginTopDp: Float, collapsedMarginEndDp: Float, collapsedMarginBottomDp: Float) {
		val width = if (expanded) ViewGroup.LayoutParams.MATCH_PARENT else 0
		val height = if (expanded) ViewGroup.LayoutParams.MATCH_PARENT else 0
		val marginStart = if (expanded) 0 else Convert.toPx(collapsedMarginStartDp)
		val marginEnd = if (expanded) 0 else Convert.toPx(collapsedMarginEndDp)
		val marginTop = if (expanded) 0 else Convert.toPx(collapsedMarginTopDp)
		val marginBottom = if (expanded) 0 else Convert.toPx(collapsedMarginBottomDp)

		(layoutParams as ViewGroup.MarginLayoutParams).apply {
			// Nothing to animate when the layout is already in the requested state
			if (this.width == width && this.height == height && this.marginStart == marginStart && this.marginEnd == marginEnd && this.bottomMargin == marginBottom && this.topMargin == marginTop) {
				// The apply block is inlined, so this return leaves setExpanded itself and also
				// skips starting the transition.
				return
			}
			this.width = width
			this.height = height
			this.marginStart = marginStart
			this.marginEnd = marginEnd
			this.topMargin = marginTop
			this.bottomMargin = marginBottom
			layoutParams = this
			// The transition starts only after the new params are set but before the layout pass
			// runs, so AutoTransition records the old bounds as its start and animates to the new
			// ones.
			requestLayout()
		}

		(parent as ViewGroup).let { TransitionManager.beginDelayedTransition(it, AutoTransition()) }
	}

	@JvmStatic
	@BindingAdapter("android:paddingHorizontal")
	fun View.setPaddingHorizontal(padding: Int) {
		// The same value is used for left and right, and the current top and bottom padding are
		// kept.
		setPadding(padding, paddingTop, padding, paddingBottom)
	}

	@JvmStatic
	@BindingAdapter("android:viewPager")
	fun TabLayout.setViewPager(pager: ViewPager) {
		// Passing true for autoRefresh keeps the tabs in step when the pager's adapter data
		// changes.
		setupWithViewPager(pager, true)
	}

	@JvmStatic
	@BindingAdapter("android:showIfFocused")
	fun View.showIfFocused(view: View?) {
		// This replaces any focus listener already set on this view. The other view is made
		// INVISIBLE rather than GONE, so it keeps its space in the layout.
		setOnFocusChangeListener { _, hasFocus ->
			view?.visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE
		}

		// Sets the starting state, because the listener only reacts to later focus changes.
		view?.visibility = if (isFocused) View.VISIBLE else View.INVISIBLE
	}

	@JvmStatic
	@InverseBindingAdapter(attribute = "android:currentItem")
	fun ViewPager.getCurrentItemIndex(): Int = getCurrentItem()

	@JvmStatic
	@BindingAdapter("android:currentItem")
	fun ViewPager.setCurrentItemPosition(index: Int) {
		// Without this check there would be a loop: setting currentItem fires onPageSelected,
		// which makes binding read the index back and call this setter again.
		if (currentItem != index) {
			currentItem = index
		}
	}

	@JvmStatic
	@BindingAdapter("android:currentItemAttrChanged")
	fun ViewPager.setupCurrentItemPositionListeners(
		attrChange: InverseBindingListener
	) {
		addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
			override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
			}

			// Only a completed page selection reports a change, so scroll progress never writes
			// back to the bound value.
			override fun onPageSelected(position: Int) {
				attrChange.onChange()
			}

			override fun onPageScrollStateChanged(state: Int) {
			}
		})
	}

	@JvmStatic
	@BindingAdapter("android:onFocusChanged")
	fun onFocusChanged(view: View, listener: View.OnFocusChangeListener) {
		// A view holds only one focus listener, so on the same view this overwrites the one set by
		// showIfFocused, or the original saved by selectedIfFocused.
		view.onFocusChangeListener = listener
	}

	@JvmStatic
	@BindingAdapter("android:onGlobalFocusChanged")
	fun View.onGlobalFocusChanged(listener: ViewTreeObserver.OnGlobalFocusChangeListener?) {
		(getTag(R.id.tag_on_global_focus_change_listener) as? ViewTreeObserver.OnGlobalFocusChangeListener)?.let {
			// The tag holds the global listener from the previous bind, so it is unregistered
			// before the replacement is added; binding null only unregisters.
			viewTreeObserver.removeOnGlobalFocusChangeListener(it)
		}

		setTag(R.id.tag_on_global_focus_change_listener, listener)

		listener?.also {
			viewTreeObserver.addOnGlobalFocusChangeListener(it)
		}
	}

	@JvmStatic
	@BindingAdapter("android:isFocused")
	fun View.setFocused(isFocused: Boolean) {
		if (isFocused) {
			postRequestFocus()
		} else {
			clearFocus()
		}
	}

	/**
	 * This view's selected state follows the focus of another view. That view's own focus listener
	 * is wrapped rather than replaced, and the original is saved in its tag so a later rebind can
	 * restore it.
	 */
	@JvmStatic
	@BindingAdapter("android:selectedIfFocused")
	fun View.selectedIfFocused(view: View?) {
		// Give the previously bound view its original focus listener back
		(getTag(R.id.tag_view) as? View)?.apply {
			onFocusChangeListener = getTag(R.id.tag_on_focus_change_listener) as? View.OnFocusChangeListener
			setTag(R.id.tag_on_focus_change_listener, null)
		}

		val onFocusChangeListener = view?.onFocusChangeListener

		view?.setTag(R.id.tag_on_focus_change_listener, onFocusChangeListener)

		// The wrapper calls the saved original first, so behavior already attached to the watched
		// view keeps working.
		view?.setOnFocusChangeListener { focusedView, hasFocus ->
			onFocusChangeListener?.onFocusChange(focusedView, hasFocus)
			isSelected = hasFocus
		}

		setTag(R.id.tag_view, view)

		// A null target leaves this view unselected.
		isSelected = view != null && view.isFocused
	}

	@JvmStatic
	@BindingAdapter("android:layout_height")
	fun View.setLayoutHeight(height: Float) {
		// The float is truncated, so 48.9 becomes 48 px. Assigning layoutParams again makes the
		// view request a new layout.
		layoutParams = layoutParams.let {
			it.height = height.toInt()
			it
		}
	}

	@JvmStatic
	@BindingAdapter("android:layout_width")
	fun View.setLayoutWidth(width: Float) {
		layoutParams = layoutParams.let {
			it.width = width.toInt()
			it
		}
	}

	/**
	 * When both attributes are bound on one view, data binding uses this adapter, which sets both
	 * sizes in a single assignment.
	 */
	@JvmStatic
	@BindingAdapter("android:layout_width", "android:layout_height")
	fun View.setLayoutWidthAndHeight(width: Float, height: Float) {
		layoutParams = layoutParams.let {
			it.height = height.toInt()
			it.width = width.toInt()
			it
		}
	}

	@JvmStatic
	@BindingAdapter("android:heightPercent")
	fun View.setLayoutHeightPercent(percent: Float) {
		// The height is rounded, so a screen height of 1080 with percent 0.25 gives 270. A value
		// of x.5 rounds up here, while the width adapter below would drop the fraction.
		layoutParams.height = (DeviceRepository.screenHeight * percent).roundToInt()
		requestLayout()
	}

	@JvmStatic
	@BindingAdapter("android:layout_widthPercent")
	fun View.setLayoutWidthPercent(percent: Float) {
		// The width is truncated, so a width of 1920 with percent 0.333 gives 639.36, which
		// becomes 639.
		layoutParams.width = (DeviceRepository.screenWidth * percent).toInt()
		requestLayout()
	}

	@JvmStatic
	@BindingAdapter("android:progress")
	fun ProgressBar.setProgress(progress: Number) {
		// Accepts any numeric type, and any fraction is dropped: 42.7 becomes 42.
		setProgress(progress.toInt())
	}

	@JvmStatic
	@BindingAdapter(value = ["android:src", "android:placeholder"], requireAll = false)
	fun ImageView.setIcon(data: Any?, placeholder: Drawable? = null) {
		(this as View).let {
			// Clearing first stops a slow load from an earlier bind from landing on this view
			// after the new image is set.
			Glide.with(it).also { manager ->
				manager.clear(it)
			}
		}

		when (data) {
			is DeviceRepository.App -> data.loadIcon(this)
			is String -> loadUrl(data.toString(), placeholderDrawable = placeholder)
			is Uri -> loadUrl(data.toString(), placeholderDrawable = placeholder)
			is File -> {
				(this as View).let {
					Glide.with(it)
						.load(data)
						.let { req ->
							placeholder?.let(req::placeholder)?.error(placeholder)
							req
						}
						.into(this)
				}
			}
			is Int -> setImageDrawable(if (data != 0) AppCompatResources.getDrawable(context, data) else placeholder)
			is Bitmap -> setImageBitmap(data)
			is Drawable -> setImageDrawable(data)
			else -> setImageDrawable(placeholder)
		}
	}

	@JvmStatic
	@BindingAdapter(value = ["android:src", "android:placeholder"], requireAll = false)
	fun GlowCardView.setIcon(data: Any?, placeholder: Drawable? = null) {
		// The image is delegated to the inner ImageView, so it follows the same type rules as the
		// ImageView adapter.
		imageView.let {
			Glide.with(it).also { manager ->
				manager.clear(it)
			}
			it.setIcon(data, placeholder)
		}
	}

	@JvmStatic
	@BindingAdapter(value = ["android:src", "android:placeholder"], requireAll = false)
	fun ImageSwitcher.setImage(image: Any?, placeholder: Drawable? = null) {
		// There is no else branch, so null or an unsupported type leaves the current image
		// unchanged. A java.net.URI is turned into a String and goes through the Glide branch.
		when (image) {
			is Drawable -> {
				setImageDrawable(image)
			}
			is Int -> {
				setImageResource(image)
			}
			is String -> {
				Glide.with(this)
					.load(image)
					.let { placeholder?.let(it::placeholder)?.error(placeholder) ?: it }
					.into(ImageSwitcherTarget(this))
			}
			is Uri -> setImageURI(image)
			is URI -> setImage(image.toString(), placeholder)
			is DeviceRepository.App -> image.loadIcon(ImageSwitcherTarget(this))
		}
	}

	/**
	 * Every Glide callback passes through setImageDrawable, so the switcher's swap animation runs
	 * for the placeholder, the loaded image and the error image alike.
	 */
	class ImageSwitcherTarget(switcher: ImageSwitcher): CustomViewTarget<ImageSwitcher, Drawable>(switcher) {

		override fun onResourceCleared(placeholder: Drawable?) {
			view.setImageDrawable(placeholder)
			view.invalidate()
		}

		override fun onResourceLoading(placeholder: Drawable?) {
			view.setImageDrawable(placeholder)
			view.invalidate()
		}

		override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
			view.setImageDrawable(resource)
			view.invalidate()
		}

		override fun onLoadFailed(errorDrawable: Drawable?) {
			view.setImageDrawable(errorDrawable)
			view.invalidate()
		}
	}

	@JvmStatic
	@BindingAdapter("android:onLongClick")
	fun View.onLongClick(listener: View.OnClickListener?) {
		// The long click is consumed only when a listener is bound; returning false leaves the
		// event to default handling.
		setOnLongClickListener {
			if (listener != null) {
				listener.onClick(it)
				true
			} else {
				false
			}
		}
	}

	@JvmStatic
	@BindingAdapter(value = ["icon", "android:placeholder"], requireAll = false)
	fun MaterialButton.setIcon(data: Any?, placeholder: Drawable? = null) {
		(getTag(R.id.tag_target) as? MaterialButtonTarget)?.let {
			// Cancels the Glide load that the previous bind left in the tag, so an older image
			// cannot replace the current icon.
			Glide.with(this).clear(it)
		}
		// The pending Glide target is kept in a tag so a later bind can cancel it
		setTag(R.id.tag_target, when (data) {
			is String -> {
				MaterialButtonTarget(this).also {
					Glide.with(this)
						.load(data)
						.also { req ->
							placeholder?.apply { req.placeholder(this).error(this) }
						}
						.fitCenter()
						.into(it)
				}
			}
			is Uri -> {
				MaterialButtonTarget(this).also {
					Glide.with(this)
						.load(data)
						.also { req ->
							placeholder?.apply { req.placeholder(this).error(this) }
						}
						.fitCenter()
						.into(it)
				}
			}
			is File -> {
				MaterialButtonTarget(this).also {
					Glide.with(this)
						.load(data)
						.also { req ->
							placeholder?.apply { req.placeholder(this).error(this) }
						}
						.fitCenter()
						.into(it)
				}
			}
			is Int -> {
				// A resource id of 0 is treated as no icon, so the placeholder is shown. These
				// synchronous branches store null in the tag, because nothing is left to cancel.
				setIcon(if (data != 0) AppCompatResources.getDrawable(context, data) else placeholder)
				null
			}
			is Bitmap -> {
				setIcon(BitmapDrawable(resources, data))
				null
			}
			is Drawable -> {
				setIcon(data)
				null
			}
			else -> {
				setIcon(placeholder)
				null
			}
		})
	}

	/**
	 * The button shows the placeholder while an image loads or after it is cleared, and shows the
	 * error drawable if loading fails.
	 */
	class MaterialButtonTarget(button: MaterialButton): CustomViewTarget<MaterialButton, Drawable>(button) {

		override fun onResourceCleared(placeholder: Drawable?) {
			view.setIcon(placeholder)
		}

		override fun onResourceLoading(placeholder: Drawable?) {
			view.setIcon(placeholder)
		}

		override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
			view.setIcon(resource)
		}

		override fun onLoadFailed(errorDrawable: Drawable?) {
			view.setIcon(errorDrawable)
		}
	}

	interface OnEditorActionListener {
		fun onEditorAction(text: CharSequence)
	}

	@JvmStatic
	@BindingAdapter("android:onEditorAction")
	fun EditText.onEditorAction(listener: OnEditorActionListener) {
		// Any editor action forwards the current text, whatever its action id. Returning false
		// leaves the default action handling in place.
		setOnEditorActionListener { v, _, _ ->
			listener.onEditorAction(v.text)
			false
		}
	}

	@JvmStatic
	@BindingAdapter(
		value = ["android:date", "android:dateFormat12H", "android:dateFormat24H", "android:dateFormat"],
		requireAll = false,
	)
	fun TextView.setDate(date: java.util.Date?, format12h: String?, format24h: String?, format: String?) {
		if (date == null) {
			setText(null)
			return
		}

		// The system's 24-hour setting picks which specific pattern is tried first, then the
		// general pattern, then dd/MM/yyyy. For example, a 24-hour device with only format =
		// "HH:mm" bound uses "HH:mm".
		val fmt =if (DateFormat.is24HourFormat(context)) (format24h ?: format ?: "dd/MM/yyyy") else (format12h ?: format ?: "dd/MM/yyyy")

		setText(SimpleDateFormat(fmt, Locale.getDefault()).format(date))
	}

	@JvmStatic
	@BindingAdapter(
		value = ["android:mask", "android:maskChar"],
		requireAll = false,
	)
	fun EditText.setMask(mask: String?, ch: Char?) {
		(getTag(R.id.tag_text_watcher) as? TextWatcher)?.let(this::removeTextChangedListener)

		// A null or blank mask removes the formatter and also clears the tag, so no stale watcher
		// is left behind.
		if (mask.isNullOrBlank()) {
			setTag(R.id.tag_text_watcher, null)
			return
		}

		val formatter = MaskedFormatter(mask, ch ?: 'X')

		// The formatter is stored before it is attached, so the next bind can find it and detach
		// it.
		setTag(R.id.tag_text_watcher, formatter)

		addTextChangedListener(formatter)
	}

	@JvmStatic
	@BindingAdapter(value = ["android:text", "android:divider"], requireAll = false)
	fun TextView.setText(value: Iterable<Any?>?, divider: CharSequence?) {
		// A null list clears the text. Without a divider, [1, null, "a"] becomes "1, null, a".
		setText(value?.joinToString(separator = divider ?: ", "))
	}

	@JvmStatic
	@BindingAdapter(
		value = ["android:adapter", "android:items"],
		requireAll = true,
	)
	fun RecyclerView.setItems(adapter: RecyclerViewAdapter?, items: List<Any?>?) {
		adapter?.submit(null)
		adapter?.submit(items)

		// The adapter is attached directly when the view has none, and a different adapter
		// replaces it through swapAdapter with existing views recycled. The same adapter is left
		// alone and only receives the new items.
		this.adapter.also {
			if (it == null) {
				this.adapter = adapter
			} else if (it != adapter) {
				swapAdapter(adapter, true)
			}
		}
	}

}
