package com.belvofen.webtv.client.databinding

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.UISelectorActivity
import com.belvofen.webtv.client.ellas.ui.fragment.State
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w960dp-h540dp-land-television-mdpi")
class DataBindingTest {
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents)
    )

    @Test
    fun plainLayoutBindsThroughTheMapper() {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_ellas_home, null, false)
        assertTrue(binding is FragmentEllasHomeBinding)
        assertSame(binding, DataBindingUtil.getBinding(binding.root))
        assertNull(binding.root.tag)
    }

    @Test
    fun includedLayoutGetsItsOwnBinding() {
        val binding = FragmentFutureAppsCatalogBinding.inflate(inflater)
        val logo = (binding.root as ViewGroup).getChildAt(0)
        assertTrue(DataBindingUtil.getBinding<ViewDataBinding>(logo) is ViewFutureMainLogoBinding)
    }

    @Test
    fun taggedButtonsCallTheActivity() {
        val controller = Robolectric.buildActivity(UISelectorActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val activity = controller.setup().get()
        val binding = ActivityUiSwitcherBinding.inflate(inflater)
        binding.activity = activity
        binding.executePendingBindings()
        // No style is chosen yet, so there is nothing to go on with.
        assertFalse(binding.next.isEnabled)
        binding.back.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun variableShowsInItsViewAndClickRunsIt() {
        var ran = false
        val binding = ViewEllasActionBinding.inflate(inflater)
        binding.item = State.Action("Retry") { ran = true }
        binding.executePendingBindings()
        assertEquals("Retry", (binding.root as TextView).text.toString())
        binding.root.performClick()
        assertTrue(ran)
    }
}
