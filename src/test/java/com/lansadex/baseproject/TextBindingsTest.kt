/*
 * Loads twenty binding classes by name, TextActivity1Binding to TextActivity10Binding and
 * ActivityTextBinding01 to ActivityTextBinding10. For each one, inflating must give a tvText whose
 * parent is the root, and binding an empty LinearLayout must throw NullPointerException naming
 * tvText's resource.
 */
package com.lansadex.baseproject

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.InvocationTargetException

@RunWith(RobolectricTestRunner::class)
class TextBindingsTest {
    private val bindings = (1..10).flatMap {
        // %02d pads to two digits: 3 gives ActivityTextBinding03, and 10 gives
        // ActivityTextBinding10.
        listOf("TextActivity${it}Binding", "ActivityTextBinding%02d".format(it))
    }.map { Class.forName("com.lansadex.baseproject.databinding.$it") }

    @Test
    fun eachInflatesItsLayoutAndFindsItsTextView() {
        val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
        for (binding in bindings) {
            val inflated = binding.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
            val tvText = binding.getField("tvText").get(inflated) as TextView
            // tvText must be a direct child of the root.
            assertEquals(inflated.root, tvText.parent)

            val empty = LinearLayout(RuntimeEnvironment.getApplication())
            val error = try {
                binding.getMethod("bind", View::class.java).invoke(null, empty)
                null
            } catch (e: InvocationTargetException) {
                // Reflection wraps what bind throws; targetException is the error bind itself
                // threw.
                e.targetException
            }
            assertTrue(error is NullPointerException)
            val name = RuntimeEnvironment.getApplication().resources.getResourceName(tvText.id)
            assertEquals("Missing required view with ID: $name", error!!.message)
        }
    }
}
