package com.belvofen.webtv.client.databinding

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.R
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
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
}
