package com.belvofen.webtv.client.databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import com.belvofen.webtv.client.R
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/**
 * Every view-binding class in the build inflates its layout through its own static inflate: a
 * missing id or a view of the wrong type throws there.
 */
@RunWith(ParameterizedRobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w960dp-h540dp-land-television-mdpi")
class ViewBindingInflateTest(private val className: String) {

    @Test
    fun inflates() {
        val context = ContextThemeWrapper(
            RuntimeEnvironment.getApplication(),
            R.style.Theme_MaterialComponents_NoActionBar
        )
        val inflater = LayoutInflater.from(context)
        val parent = FrameLayout(context)
        val type = Class.forName(className)
        // A <merge> layout has only inflate(inflater, parent), which adds its views to the parent.
        val binding = type.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 3 }
            ?.invoke(null, inflater, parent, false)
            ?: type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, parent)
        assertNotNull((binding as ViewBinding).root)
    }

    companion object {
        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
        fun bindings(): List<Array<Any>> {
            val pkg = ViewBindingInflateTest::class.java.`package`!!.name
            // The directory of the compiled main classes of this package
            val dir = File(ViewNavigationInfoBinding::class.java.getResource("ViewNavigationInfoBinding.class")!!.toURI()).parentFile!!
            return dir.list()!!.filter { it.endsWith("Binding.class") }.sorted()
                .map { "$pkg.${it.removeSuffix(".class")}" }
                .map { Class.forName(it, false, ViewBindingInflateTest::class.java.classLoader) }
                // Data-binding classes are ViewBindings too, but bind through the mapper instead, as
                // do view bindings that include a data-binding layout
                .filter { ViewBinding::class.java.isAssignableFrom(it) && !ViewDataBinding::class.java.isAssignableFrom(it) }
                .filter { it.fields.none { field -> ViewDataBinding::class.java.isAssignableFrom(field.type) } }
                .map { it.name }
                .map { arrayOf<Any>(it) }
        }
    }
}
