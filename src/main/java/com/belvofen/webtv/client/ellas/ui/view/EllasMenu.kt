/*
 * A vertical side menu for focus-driven navigation builds one item view per entry of a menu
 * resource, keeps the highlighted item in step with a NavController, and expands while focus is
 * anywhere inside it. Global focus changes set isExpanded, and that drives updateExpandedState and
 * updateTransformedState; both end in updateViews and notify registered Listener objects. The
 * profile header at the top shows the repository's current profile, which is subscribed on attach
 * and disposed on detach. Clicks only navigate, and selection only follows destinations, after
 * setupWithNavController has been called.
 */
package com.belvofen.webtv.client.ellas.ui.view

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.Space
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.view.children
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewEllasProfilesHeaderBinding
import com.belvofen.webtv.client.ellas.ui.FragmentNavigator
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.ellas.util.setTranslationXPercent
import com.belvofen.webtv.client.ellas.util.setTranslationYPercent
import com.belvofen.webtv.client.ellas.util.translationXPercent
import com.belvofen.webtv.client.ellas.util.translationYPercent
import com.belvofen.webtv.client.modern.util.Convert
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlin.properties.Delegates.observable

class EllasMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), NavController.OnDestinationChangedListener,
    ViewTreeObserver.OnGlobalFocusChangeListener {

    private val inflater = LayoutInflater.from(context)

    private val customerRepository = CustomerRepository.getInstance(context)

    private var profileDisposable: Disposable? = null

    /**
     * Repeated assignments are ignored. The effective transform also needs canTransform to be true
     * and isExpanded to be false.
     */
    var isTransformed: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            updateTransformedState()
        }

    /**
     * Because this is a set, adding the same listener twice keeps one entry; addListener relies on
     * the return value of add.
     */
    private var listeners: HashSet<Listener> = HashSet()

    /**
     * -1 equals View.NO_ID, so nothing is selected until a destination that matches an item
     * arrives. The focus overrides below use this id to route focus.
     */
    private var selectedItemId: Int by observable(-1) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            // Mark the menu item matching the current destination
            children.filterIsInstance<MenuItemView>().forEach { it.isSelected = it.id == newValue }
        }
    }

    internal val profileHeader: ViewEllasProfilesHeaderBinding

    /**
     * The header stays invisible while the menu is collapsed or no profile exists; a null profile
     * also sets the name text to null.
     */
    private var currentProfile: Profile? by observable<Profile?>(null) { _, _, profile ->
        profileHeader.root.isInvisible = profile == null || !isExpanded
        profileHeader.profileAvatar.loadUrl(profile?.iconUrl)
        profileHeader.profileName.text = profile?.name
    }

    private var parentView: View? = null

    private var mNavController: NavController? = null

    /**
     * Used only while the menu is in the transformed state; otherwise the translation is reset to
     * 0.
     */
    var transformXPercent: Float by observable(0f) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            updateTransformedState()
        }
    }

    var transformYPercent: Float by observable(0f) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            updateTransformedState()
        }
    }

    var canTransform: Boolean = true
        set(value) {
            if (field == value) return
            field = value
            updateTransformedState()
        }

    /**
     * Expanded state is applied before transformed state because the transform check reads
     * isExpanded. Listeners get onExpandChange first, then onTransformChange.
     */
    var isExpanded: Boolean by observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            updateExpandedState()
            updateTransformedState()
        }
    }

    /**
     * Changes are pushed to existing item views; views created later in inflateMenu take the
     * current value.
     */
    var iconSize: Int by observable(Convert.toPx(24F)) { _, oldValue, newSize ->
        if (oldValue != newSize) {
            children.filterIsInstance<MenuItemView>().forEach { it.setIconSize(newSize) }
        }
    }
    var iconPadding: Int by observable(Convert.toPx(8F)) { _, oldValue, newPadding ->
        if (oldValue != newPadding) {
            children
                .filter { it is MenuItemView }
                .forEach { (it as MenuItemView).setIconPadding(newPadding) }
        }
    }
    var indicatorWidth: Int by observable(Convert.toPx(5.5F)) { _, oldValue, newPadding ->
        if (oldValue != newPadding) {
            children
                .filter { it is MenuItemView }
                .forEach { (it as MenuItemView).setIndicatorWidth(newPadding) }
        }
    }

    @Suppress("unused")
    fun setOnActionClickListener(listener: OnActionClickListener?) {
        profileHeader.accountDetails.setOnClickListener {
            listener?.onActionClick(OnActionClickListener.Action.ACCOUNT_DETAILS)
        }
        profileHeader.switchProfile.setOnClickListener {
            listener?.onActionClick(OnActionClickListener.Action.SWITCH_PROFILES)
        }
    }

    @Suppress("unused")
    inline fun setOnActionClickListener(
        crossinline listener: (action: OnActionClickListener.Action) -> Unit
    ) {
        setOnActionClickListener(object : OnActionClickListener {
            override fun onActionClick(action: OnActionClickListener.Action) {
                listener.invoke(action)
            }
        })
    }

    /** Add a listener that will be called when the menu state changes */
    @Suppress("unused")
    fun addListener(listener: Listener) {
        // A newly added listener receives the current state at once; adding a listener that is
        // already present sends nothing.
        if (listeners.add(listener)) {
            listener.onExpandChange(isExpanded)
            listener.onTransformChange(canTransform && !isExpanded && isTransformed)
        }
    }

    @Suppress("unused")
    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    private var itemClickListener: OnMenuItemClickListener? = null

    @Suppress("unused")
    fun setOnItemClickListener(itemClickListener: OnMenuItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    init {
        // The header is inflated without attaching and then added as the first child, so it sits
        // above the items; inflateMenu removes only item views and spaces, so the header survives
        // re-inflation.
        profileHeader = ViewEllasProfilesHeaderBinding.inflate(inflater, this, false)
        // Shared by both action buttons. The actions stay visible while focus moves between the
        // two buttons, because alpha is 1 whenever either one is focused, not just the view that
        // fired.
        val actionsListener = OnFocusChangeListener { _, hasFocus ->
            with(profileHeader) {
                root.isSelected = hasFocus
                profileName.isSelected = hasFocus

                // Hide/show the actions (account details / switch profile)
                val alpha = if (switchProfile.isFocused || accountDetails.isFocused) 1F else 0F

                if (root.parent == null) {
                    // The root is not attached to hierarchy yet.
                    // We can just setAlpha as view is not ready yet.
                    switchProfile.alpha = alpha
                    accountDetails.alpha = alpha
                } else {
                    // View root is attached, so the change can be animated.
                    switchProfile.animate().alpha(alpha).start()
                    accountDetails.animate().alpha(alpha).start()
                }
            }
        }
        profileHeader.switchProfile.onFocusChangeListener = actionsListener
        profileHeader.accountDetails.onFocusChangeListener = actionsListener
        // Apply the current focus state of the actions so we get the hide/show logic in the listener
        actionsListener.onFocusChange(
            profileHeader.switchProfile,
            profileHeader.switchProfile.isFocused
        )
        actionsListener.onFocusChange(
            profileHeader.accountDetails,
            profileHeader.accountDetails.isFocused
        )
        addView(profileHeader.root)
        orientation = VERTICAL
        isFocusable = true
        isFocusableInTouchMode = true

        // The menu itself takes focus only if no view inside wants it
        descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS

        // isExpanded and isTransformed are read before inflateMenu so new items are built with the
        // right state. getFraction with base 1 turns "50%" into 0.5.
        attrs?.also {
            val styledAttributes = context.obtainStyledAttributes(it, R.styleable.EllasMenu)
            isExpanded = styledAttributes.getBoolean(R.styleable.EllasMenu_expanded, isExpanded)
            isTransformed =
                styledAttributes.getBoolean(R.styleable.EllasMenu_transformed, isTransformed)
            inflateMenu(styledAttributes.getResourceId(R.styleable.EllasMenu_menu, 0))
            transformXPercent =
                styledAttributes.getFraction(R.styleable.EllasMenu_transformXPercent, 1, 1, transformXPercent)
            transformYPercent =
                styledAttributes.getFraction(R.styleable.EllasMenu_transformYPercent, 1, 1, transformYPercent)

            styledAttributes.recycle()
        }

        // Observable delegates fire only on change, so the default false state would never be
        // applied without these explicit calls.
        updateExpandedState()
        updateTransformedState()
    }

    /**
     * Focus entering the menu goes to the selected item. It falls back to the default search when
     * nothing is selected or no child has that id.
     */
    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        return findViewById<View?>(selectedItemId)
            ?.requestFocus(direction, previouslyFocusedRect)
            ?: super.requestFocus(direction, previouslyFocusedRect)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Both INVISIBLE and GONE make the menu unable to take focus.
        isFocusable = visibility == VISIBLE
        isFocusableInTouchMode = visibility == VISIBLE
    }

    override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        return findViewById<View?>(selectedItemId)
            ?.requestFocus(direction, previouslyFocusedRect)
            ?: super.onRequestFocusInDescendants(direction, previouslyFocusedRect)
    }

    /**
     * While focus is outside the menu and an item is selected, only the menu itself is offered as
     * a target. Focus search therefore lands on the menu, and requestFocus then moves it to the
     * selected item rather than the nearest one. Once focus is inside, children are offered
     * normally.
     */
    override fun addFocusables(views: ArrayList<View>?, direction: Int, focusableMode: Int) {
        if (!hasFocus() && selectedItemId != NO_ID) {
            views?.add(this)
        } else {
            super.addFocusables(views, direction, focusableMode)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Any earlier subscription is disposed first, so repeated attaches do not stack
        // subscriptions. Emissions are moved to the main thread because they update views.
        profileDisposable?.dispose()
        profileDisposable = customerRepository
            .currentProfile
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { newProfile ->
                currentProfile = newProfile.value
            }

        // The parent is kept so that detach removes the listener from the same view it was added
        // to.
        parentView = (parent as? View)?.also { parent ->
            parent.viewTreeObserver?.addOnGlobalFocusChangeListener(this)
        }
    }

    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        // Runs for every focus change in the tree. The menu is expanded exactly while it or one of
        // its descendants holds focus.
        isExpanded = findFocus() != null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        parentView?.viewTreeObserver?.removeOnGlobalFocusChangeListener(this)
        profileDisposable?.dispose()
        profileDisposable = null
    }

    fun inflateMenu(menuId: Int) {
        // Clears the previous items and spacers but keeps the profile header.
        children
            .filter { it is MenuItemView || it is Space }
            .toList()
            .forEach { removeView(it) }

        if (menuId != 0) {
            with(MenuBuilder(context)) {
                MenuInflater(context).inflate(menuId, this)
                (0 until size()).map { getItem(it) }.forEach { item ->
                    if (item.title.isNullOrEmpty() && item.icon == null) {
                        LayoutParams(LayoutParams.MATCH_PARENT, 0).apply {
                            weight = 1F
                        }.also { params ->
                            addView(Space(context), params)
                        }
                    } else {
                        MenuItemView(context).apply {
                            setMenuItem(item)
                            setIconSize(this@EllasMenu.iconSize)
                            setIndicatorWidth(this@EllasMenu.indicatorWidth)
                            setIconPadding(this@EllasMenu.iconPadding)
                            setOnClickListener {
                                // The item listener is notified first. Navigation then targets the
                                // destination whose id equals the item id, pops back to the graph
                                // root (kept on the stack) and reuses a top destination. Any
                                // failure is swallowed by runCatching.
                                itemClickListener?.onMenuItemClick(item)
                                runCatching {
                                    mNavController?.also {
                                        with(NavOptions.Builder()) {
                                            setPopUpTo(it.graph.id, false)
                                            setLaunchSingleTop(true)
                                        }.build().also { navOptions ->
                                            it.navigateSafe(
                                                item.itemId,
                                                bundleOf(FragmentNavigator.EXTRA_REPLACE_CURRENT to true),
                                                navOptions
                                            )
                                        }
                                    }
                                }
                            }
                        }.also { view ->
                            addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                        }
                    }
                }
            }
        }

        // Runs even when menuId is 0, so an emptied menu still gets its header state refreshed.
        updateViews()
    }

    /**
     * Returns the item views themselves as a sequence, not a number.
     */
    fun getItemCount(): Sequence<MenuItemView> {
        return children.filterIsInstance<MenuItemView>()
    }

    val menu: Sequence<MenuItem>
        get() = children
            .filterIsInstance<MenuItemView>()
            .mapNotNull { it.menuItem }

    fun findItem(id: Int): MenuItem? {
        return menu.find { it.itemId == id }
    }

    private fun updateViews() {
        // The header alpha is animated only when attached; otherwise it is set directly so the
        // first layout shows the final state.
        profileHeader.root.isInvisible = !isExpanded || currentProfile == null
        val alpha = if (isExpanded) 1F else 0F
        if (isAttachedToWindow) {
            profileHeader.root.animate().alpha(alpha).start()
        } else {
            profileHeader.root.alpha = alpha
        }

        val menuItems = menu.toList()
        children.filterIsInstance<MenuItemView>().forEach { view ->
            val isFistGroup = menuItems.indexOf(view.menuItem) <= 7
            // When collapsed and transformed, item 3 shows title and icon, while item 8 has
            // showText false and icon visibility false || false || false, so both are hidden. When
            // collapsed and not transformed, only icons show.
            val showText = isExpanded || (canTransform && isTransformed && isFistGroup)
            view.setTitleVisible(showText)
            view.setIconVisible(showText || !canTransform || !isTransformed)
            // Items are disabled while collapsed, so they react only after focus has expanded the
            // menu.
            view.isEnabled = isExpanded
        }
    }

    private fun updateTransformedState() {
        // For example, canTransform true, isTransformed true and isExpanded false translate the
        // menu by the transform percentages; expanding resets them to 0.
        val transformed = canTransform && !isExpanded && isTransformed
        val xPercent = if (transformed) transformXPercent else 0F
        val yPercent = if (transformed) transformYPercent else 0F
        // The change is animated once the view has a parent; before that the translation is set
        // directly so it applies immediately.
        if (parent != null) {
            animate()
                .translationXPercent(xPercent)
                .translationYPercent(yPercent)
                .start()
        } else {
            setTranslationXPercent(xPercent)
            setTranslationYPercent(yPercent)
        }
        updateViews()
        // There is no deduplication here: listeners can receive the same value several times, but
        // only while the menu is visible.
        if (isVisible) {
            listeners.forEach { it.onTransformChange(transformed) }
        }
    }

    private fun updateExpandedState() {
        // Mirrors expanded state into the activated flag so state-list drawables can react to it.
        isActivated = isExpanded
        updateViews()
        if (isVisible) {
            listeners.forEach { it.onExpandChange(isExpanded) }
        }
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        val item = findItem(destination.id)
        // Destinations without a matching item leave the previous selection highlighted.
        if (item != null) {
            selectedItemId = destination.id
        }
    }

    fun setupWithNavController(navController: NavController) {
        // Detaches from any previous controller so only one controller drives selection.
        // NavController reports its current destination to a newly added listener, so selection
        // syncs at once.
        mNavController?.removeOnDestinationChangedListener(this)
        mNavController = navController
        navController.addOnDestinationChangedListener(this)
    }

    /**
     * onTransformChange receives the effective state, which already accounts for canTransform and
     * isExpanded.
     */
    interface Listener {
        fun onExpandChange(isExpanded: Boolean)
        fun onTransformChange(isTransformed: Boolean)
    }

    interface OnActionClickListener {
        enum class Action {
            SWITCH_PROFILES,
            ACCOUNT_DETAILS
        }

        fun onActionClick(action: Action)
    }

    /**
     * A fun interface, so callers can pass a Kotlin lambda directly.
     */
    fun interface OnMenuItemClickListener {
        fun onMenuItemClick(item: MenuItem)
    }
}
