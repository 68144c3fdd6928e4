/*
 * A ConstraintLayout for D-pad navigation. It places a vertical menu column at the start edge: a
 * NavigationView inside a focus wrapper, with an optional header above it and footer below it. A
 * divider sits beside the column and a full-size overlay image covers the layout, and every other
 * child is treated as content. Content start margins are recomputed from icon size, paddings,
 * indicator dimensions and divider width whenever any of those setters runs. dispatchKeyEvent
 * recomputes isExpanded from focus and moves focus between header, menu items, footer and content.
 * setupWithNavController connects item selection to a NavController.
 */
package com.belvofen.webtv.client.future.ui.veiw

import android.animation.LayoutTransition
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.simple.util.Convert
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper
import com.google.android.material.navigation.NavigationView
import java.lang.ref.WeakReference

class NavBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set in onSizeChanged to 21.6% of the layout width, for example 1920 px gives 414 px after
     * truncation; it stays 0 until the first size change and is the grid width while expanded.
     */
    internal var menuWidth: Int = 0
    /**
     * Starts fully transparent and is filtered out of content in onViewAdded, so it never receives
     * the content margin.
     */
    internal val overlay: AppCompatImageView = AppCompatImageView(context)
    /**
     * Filled by onViewAdded with every child except overlay, gridContainer and divider;
     * updateContentOffset shifts these views, and createMainTransition excludes them. Being a set,
     * adding a view twice has no effect.
     */
    internal val content: MutableSet<View> = HashSet()
    /**
     * Vertical column: the header goes in at index 0, the focus wrapper holding the grid sits in
     * the middle, and the footer is appended last.
     */
    internal val gridContainer: LinearLayout = LinearLayout(context)
    internal val divider: View = View(context)

    private val inflater = LayoutInflater.from(context)
    /**
     * Read once at construction for the collapsed and expanded background drawables, and recycled
     * right after the second one is read.
     */
    private val array = context.obtainStyledAttributes(
        attrs, R.styleable.NavBar)
    private val backgroundCollapsedDrawable = array.getDrawable(2)
    private val backgroundExpandedDrawable = array.getDrawable(3).also { array.recycle() }
    /**
     * Consulted first for each selected item; returning true skips the default navigate call in
     * setupWithNavController.
     */
    private var navigationOverride: (Int, NavController) -> Boolean = DefaultNavigationOverride()
    /**
     * Its focus overrides make the checked menu item, not the NavigationView itself, the place
     * where focus enters the menu.
     */
    internal val grid: NavigationView = object : NavigationView(
            ContextThemeWrapper(
                context,
                R.style.NavBarItemNoRipple
            )
        ) {
        init {
            isFocusable = true
            descendantFocusability = FOCUS_AFTER_DESCENDANTS
        }

        // Works only when the first child is a RecyclerView with a LinearLayoutManager; otherwise
        // it returns false without scrolling.
        private fun scrollToPosition(position: Int): Boolean {
            getChildAt(0).let<View, Boolean> {
                val recyclerView = it as? RecyclerView ?: return false
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return false
                layoutManager.scrollToPosition(position)
                return true
            }
        }

        // Finds the index of the first checked item and scrolls it into the list so its row is
        // laid out, then looks that row up by item id. It returns null when nothing is checked,
        // and findViewById can still return null when no view carries that id.
        fun getSelectedView(): View? {
            menu.toList().indexOfFirst { it.isChecked }.let {
                if (it < 0) return null
                scrollToPosition(it)
                return findViewById(menu.toList()[it].itemId)
            }
        }

        // Offers a single focusable, the checked row or else the grid itself, so focus search
        // entering the menu can land only there; a null list is left untouched.
        override fun addFocusables(views: ArrayList<View>?, direction: Int, focusableMode: Int) {
            views?.add(getSelectedView() ?: this)
        }

        // The fallback to the NavigationView's own request applies only when getSelectedView
        // returns null.
        override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
            return getSelectedView()?.requestFocus(direction, previouslyFocusedRect) ?: super.requestFocus(direction, previouslyFocusedRect)
        }
    }
    /**
     * Hiding sets the column and divider to GONE, and updateContentOffset then drops the content
     * margin to 0; assigning the current value returns early.
     */
    var isNavBarVisible: Boolean = true
        set(value) {
            if (field == value) return
            field = value
            gridContainer.visibility = if (value) VISIBLE else GONE
            divider.visibility = if (!value) GONE else VISIBLE
            updateContentOffset()
        }
    private var dividerWidth: Int = 0
    /**
     * Kept here because calculateContentOffset needs the icon size as part of the collapsed width.
     */
    private var itemIconSize: Int = 0
    private var currentHeader: View? = null
    private var currentFooter: View? = null

    /**
     * Starts false; header and footer visibility and the grid width choice read it.
     */
    var isExpanded: Boolean by NavBarExpandedObservable(
        initialValue = false,
        navBar = this
    )

    /**
     * Maximum Z keeps the overlay, column and divider drawn above content. The column gets its id
     * before the divider is constrained to it.
     */
    init {
        ViewCompat.setZ(overlay, Float.MAX_VALUE)
        ViewCompat.setZ(gridContainer, Float.MAX_VALUE)
        ViewCompat.setZ(divider, Float.MAX_VALUE)
        layoutTransition = LayoutTransition()
        gridContainer.id = View.generateViewId()
        overlay.alpha = 0f
        // Attributes apply only when attrs is given; otherwise icon size and divider width stay 0
        // and no menu is inflated.
        attrs?.let {
            val styleArray = context.obtainStyledAttributes(
                it, R.styleable.NavBar)
            styleArray.getDrawable(18)
                ?.let { drawable -> setOverlayDrawable(drawable) }
                ?: setOverlayColor(
                    styleArray.getColor(17, 0))
            setMenuPadding(styleArray.getDimensionPixelSize(16, 0))
            // A resource id of 0 means no menu is inflated here.
            styleArray.getResourceId(13, 0).let { menuResId -> if (menuResId != 0) setMenu(menuResId) }
            setIconSize(styleArray.getDimensionPixelSize(8, Convert.toPx(16f)))
            setIconPadding(styleArray.getDimensionPixelSize(7, Convert.toPx(8f)))
            setIconTint(styleArray.getColorStateList(9))
            setTextColor(styleArray.getColorStateList(0))
            setItemBackground(styleArray.getDrawable(10))
            styleArray.getDrawable(14)
                    ?.let { drawable -> setMenuBackground(drawable) }
                    ?: setMenuBackgroundColor(
                    styleArray.getColor(15, 0))
            setItemHorizontalPadding(
                styleArray.getDimensionPixelSize(
                    11, grid.itemHorizontalPadding))
            setItemTextAppearance(styleArray.getResourceId(12, 0))
            // An id of 0 reaches setHeaderView(null), which leaves the column without a header.
            setHeaderView(styleArray.getResourceId(6, 0))
            // The fallback is the current dividerWidth, which is still 0 at this point.
            setDividerWidth(styleArray.getDimensionPixelSize(5, dividerWidth))
            styleArray.getDrawable(1)
                    ?.let { drawable -> setDivider(drawable) }
                    ?: setDividerColor(
                    styleArray.getColor(4, 0))
            styleArray.recycle()
        }
        gridContainer.orientation = LinearLayout.VERTICAL
        val focusWrapper = PersistentFocusWrapper(context)
        focusWrapper.persistFocusVertical()
        grid.background = null
        // isExpanded is false during construction, so the grid starts at the collapsed width.
        focusWrapper.addView(grid,
            FrameLayout.LayoutParams(
                if (isExpanded) menuWidth else calculateContentOffset(),
                ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
            })
        // Zero height with weight 1 lets the wrapper take whatever height the header and footer
        // leave.
        gridContainer.addView(focusWrapper,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                0).apply {
                weight = 1f
            })
        addView(overlay,
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT)
        ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT).apply {
            startToStart = LayoutParams.PARENT_ID
        }.also {
            addView(gridContainer, it)
        }
        // Constrained to the end of gridContainer, so the divider follows the column as its width
        // changes.
        ConstraintLayout.LayoutParams(
            dividerWidth,
            ViewGroup.LayoutParams.MATCH_PARENT).apply {
            startToEnd = gridContainer.id
        }.also {
            addView(divider, it)
        }
        // Queued until after construction, this resets the grid to the collapsed width from the
        // final attribute values, whatever isExpanded holds by then.
        post {
            grid.layoutParams.width = calculateContentOffset()
            grid.requestLayout()
        }
    }

    /**
     * ChangeBounds animates only the column over 300 ms; every registered content view is excluded
     * as a target.
     */
    internal fun createMainTransition(): Transition {
        return ChangeBounds().addTarget(gridContainer).apply {
            content.forEach { excludeTarget(it, true) }
            setDuration(300L)
        }
    }

    /**
     * Before the divider is attached its params are null, and only the stored width and the
     * content offset change.
     */
    fun setDividerWidth(width: Int) {
        dividerWidth = width
        updateContentOffset()
        // Before the divider is attached its params are null, and only the stored width and the
        // content offset change.
        divider.layoutParams?.run {
            this.width = width
            divider.requestLayout()
        } ?: return
    }

    /**
     * Picks one of the two drawables read from attributes; a missing attribute gives null, which
     * clears the background.
     */
    fun setBackground(stateExpanded: Boolean) {
        if (stateExpanded) gridContainer.background = backgroundExpandedDrawable
        else gridContainer.background = backgroundCollapsedDrawable
    }

    fun setDividerColor(color: Int) {
        setDivider(ColorDrawable(color))
    }

    fun setDivider(drawable: Drawable?) {
        divider.background = drawable
    }

    fun setItemTextAppearance(appearance: Int) {
        grid.setItemTextAppearance(appearance)
    }

    fun setItemHorizontalPadding(padding: Int) {
        grid.setItemHorizontalPadding(padding)
    }

    /**
     * Inflated against gridContainer for its layout params but not attached, since
     * setHeaderView(View) does the insertion; 0 clears the header.
     */
    fun setHeaderView(@LayoutRes viewResId: Int) {
        setHeaderView(
            if (viewResId != 0) inflater.inflate(viewResId, gridContainer, false)
            else null
        )
    }

    fun getHeaderView() = currentHeader

    /**
     * Removes any previous header and inserts the new one at index 0. INVISIBLE while collapsed
     * keeps its space in the column. A view without an id gets a generated one so nextFocusUpId
     * can target it, and null resets that link to NO_ID.
     */
    fun setHeaderView(view: View?) {
        currentHeader?.let { gridContainer.removeView(it) }
        currentHeader = view
        view?.visibility = if (isExpanded) VISIBLE else INVISIBLE
        view?.let {
            gridContainer.addView(
                it,
                0,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        if (view?.id == View.NO_ID) view.id = View.generateViewId()
        grid.nextFocusUpId = view?.id ?: View.NO_ID
    }

    fun setFooterView(@LayoutRes viewResId: Int) {
        setFooterView(
            if (viewResId != 0) inflater.inflate(viewResId, gridContainer, false)
            else null
        )
    }

    fun getFooterView() = currentFooter

    /**
     * Same as setHeaderView, except the footer is appended below the wrapper and linked through
     * nextFocusDownId.
     */
    fun setFooterView(view: View?) {
        currentFooter?.let { gridContainer.removeView(it) }
        currentFooter = view
        view?.visibility = if (isExpanded) VISIBLE else INVISIBLE
        view?.let {
            gridContainer.addView(it,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        if (view?.id == View.NO_ID) view.id = View.generateViewId()
        grid.nextFocusDownId = view?.id ?: View.NO_ID
    }

    fun findItem(id: Int) = grid.menu.findItem(id)

    /**
     * isExpanded is recomputed on every key event, both down and up, before any routing. Up on the
     * header and down on the footer are consumed so focus cannot leave the column at either end.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        isExpanded = gridContainer.findFocus() != null
                || currentHeader?.findFocus() != null
                || currentFooter?.findFocus() != null
        if (event.action == KeyEvent.ACTION_DOWN
            && event.keyCode == KeyEvent.KEYCODE_DPAD_UP
            && currentHeader?.findFocus() != null) return true
        if (event.action == KeyEvent.ACTION_DOWN
            && event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN
            && currentFooter?.findFocus() != null) return true
        // Focused row ids are compared with menu item ids, the same mapping getSelectedView relies
        // on. Up from the first item goes to the header, and without a header the event falls
        // through to default dispatch.
        if (grid.menu.toList().firstOrNull()?.itemId == grid.findFocus()?.id
            && event.action == KeyEvent.ACTION_DOWN
            && event.keyCode == KeyEvent.KEYCODE_DPAD_UP
        ) return currentHeader?.requestFocus() ?: super.dispatchKeyEvent(event)
        if (grid.menu.toList().lastOrNull()?.itemId == grid.findFocus()?.id
            && event.action == KeyEvent.ACTION_DOWN
            && event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN
        ) return currentFooter?.requestFocus() ?: super.dispatchKeyEvent(event)
        // Down from the header goes to the first item row, or to grid.requestFocus, which picks
        // the checked row, when that row is not found.
        if (currentHeader?.findFocus() != null
            && event.action == KeyEvent.ACTION_DOWN
            && event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN
        ) return grid.findViewById<View>(grid.menu.toList().firstOrNull()?.itemId ?: View.NO_ID)?.requestFocus()
            ?: grid.requestFocus()
        if (currentFooter?.findFocus() != null
            && event.action == KeyEvent.ACTION_DOWN
            && event.keyCode == KeyEvent.KEYCODE_DPAD_UP
        ) return grid.findViewById<View>(grid.menu.toList().lastOrNull()?.itemId ?: View.NO_ID)?.requestFocus()
            ?: grid.requestFocus()
        // The expand direction follows layout direction: left in RTL, right otherwise.
        val expandKeyCode = if (layoutDirection == View.LAYOUT_DIRECTION_RTL)
            KeyEvent.KEYCODE_DPAD_LEFT else KeyEvent.KEYCODE_DPAD_RIGHT
        if (gridContainer.findFocus() != null
            && event.action == KeyEvent.ACTION_DOWN
            && event.keyCode == expandKeyCode
        ) {
            // Children are tried in index order and the first that accepts focus consumes the
            // event; if none accepts, default dispatch runs.
            if ((0 until childCount)
                    .mapNotNull { getChildAt(it) }
                    .filter { it != gridContainer && it != overlay && it != divider }
                    .firstOrNull { it.requestFocus() } != null
            ) return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        menuWidth = (w * 0.216f).toInt()
        // The grid width is refreshed here because menuWidth has just changed.
        grid.layoutParams.width = if (isExpanded) menuWidth else calculateContentOffset()
        grid.requestLayout()
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        if (child != overlay && child != gridContainer && child != divider) {
            content.add(child)
            // Each new content view gets the current offset right away instead of waiting for
            // another setter.
            updateContentOffset()
        }
    }

    override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)
        // Only the set entry is dropped; the removed view keeps whatever margin it was given.
        content.remove(child)
    }

    fun setOverlayDrawable(drawable: Drawable?) {
        overlay.setImageDrawable(drawable)
    }

    fun setOverlayColor(color: Int) {
        setOverlayDrawable(ColorDrawable(color))
    }

    fun setMenuPadding(padding: Int) {
        // All four sides are set, and the start and end paddings feed the content offset.
        gridContainer.setPadding(padding, padding, padding, padding)
        updateContentOffset()
    }

    fun setIconSize(size: Int) {
        itemIconSize = size
        grid.setItemIconSize(size)
        updateContentOffset()
    }

    fun setIconPadding(padding: Int) {
        grid.itemIconPadding = padding
        updateContentOffset()
    }

    fun setIconTint(tint: ColorStateList?) {
        grid.itemIconTintList = tint
    }

    fun setTextColor(color: ColorStateList?) {
        grid.itemTextColor = color
    }

    fun setItemBackground(drawable: Drawable?) {
        grid.itemBackground = drawable
    }

    fun setMenuBackgroundColor(color: Int) {
        setMenuBackground(ColorDrawable(color))
    }

    fun setMenuBackground(drawable: Drawable?) {
        gridContainer.background = drawable
    }

    private fun updateContentOffset() {
        // Example: a collapsed width of 112, paddings of 8 and 8 and a divider of 2 give a 138 px
        // margin. Reassigning layoutParams makes the view request a new layout with that margin.
        val offset = if (isNavBarVisible) calculateContentOffset() + gridContainer.paddingStart +
                gridContainer.paddingEnd + dividerWidth else 0
        content.forEach {
            (it.layoutParams as LayoutParams).marginStart = offset
            it.layoutParams = it.layoutParams
        }
    }

    fun setSelectedItemId(id: Int) {
        // An unknown id is ignored; the checked item is the one getSelectedView and focus entry
        // use.
        grid.menu.findItem(id)?.isChecked = true
    }

    fun setNavigationOverride(override: (Int, NavController) -> Boolean) {
        this.navigationOverride = override
    }

    fun setupWithNavController(navController: NavController) {
        // Each selection collapses the bar and pops the whole graph inclusively with single-top
        // launch, leaving the chosen item as the only entry on the back stack.
        grid.setNavigationItemSelectedListener { item ->
            isExpanded = false
            val builder = NavOptions.Builder()
                    .setLaunchSingleTop(true)
                    .setPopUpTo(navController.graph.id, true)
            val options = builder.build()
            try {
                if (!navigationOverride(item.itemId, navController)) {
                    navController.navigate(item.itemId, null, options)
                }
                return@setNavigationItemSelectedListener true
            } catch (e: IllegalArgumentException) {
                return@setNavigationItemSelectedListener false
            }
        }
        // The listener holds the grid only weakly, so registering it does not tie the grid's
        // lifetime to the NavController.
        val weakReference = WeakReference(grid)
        navController.addOnDestinationChangedListener(
            NavBarDestinationListener(weakReference, navController)
        )
    }

    /**
     * Width of the collapsed column: icon, horizontal padding on both sides, two indicator widths,
     * one indicator margin and icon padding. For example 48 + 32 + 8 + 8 + 16 = 112.
     */
    internal fun calculateContentOffset(): Int {
        return itemIconSize +
                (grid.itemHorizontalPadding * 2) +
                (resources.getDimensionPixelSize(R.dimen.future_menu_indicator_width) * 2) +
                resources.getDimensionPixelSize(R.dimen.future_menu_indicator_margin) +
                grid.itemIconPadding
    }

    fun setMenu(menuResId: Int) {
        grid.inflateMenu(menuResId)
    }

    fun getMenu(): Menu {
        return grid.menu
    }

    companion object {

        /**
         * Builds a new list in index order on every call.
         */
        internal fun Menu.toList(): List<MenuItem> {
            return (0 until this.size()).map { getItem(it) }
        }

        /**
         * Walks up the parent chain, so a destination matches when it or any enclosing graph has
         * destId; a null destination gives false.
         */
        internal fun matchDestination(destination: NavDestination?, destId: Int): Boolean {
            var currentDestination = destination
            while (currentDestination != null && currentDestination.id != destId) {
                currentDestination = currentDestination.parent
            }
            return currentDestination != null && currentDestination.id == destId
        }

    }


}
