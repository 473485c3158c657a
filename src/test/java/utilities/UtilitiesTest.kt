/*
 * Runs, under Robolectric with a plain Application, checks on several app helpers: the permission
 * and activity-result contracts, the image-header parser chain, drawable tinting, an
 * initializer-based ViewModel factory, the analytics event relays and the component processor for
 * named components. Each test builds its inputs by hand, often with small anonymous subclasses
 * that record or disturb what the helper does, and then asserts on the returned values or the
 * recorded calls. The tests share no state; the only field is the Intent extra key used by the
 * contract test.
 */
package utilities

import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.analytics.EventRelay
import app.analytics.EventSubscription
import app.components.NamedComponentProcessor
import app.factory.NamedFactory
import app.measurement.MeasurementApi
import app.tint.TintHelper
import app.viewmodel.CreationExtras
import app.viewmodel.Initializer
import app.viewmodel.InitializerViewModelFactory
import app.viewmodel.MutableCreationExtras
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.ImageHeaderParserChain
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.ComponentRegistrar
import contract.RequestMultiplePermissions
import contract.StartActivityForResult
import java.io.ByteArrayInputStream
import java.io.FilterInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

class VmA : ViewModel()
/**
 * No initializer is registered for VmB, so the factory test uses it as the unknown class.
 */
class VmB : ViewModel()

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UtilitiesTest {
    /**
     * Same key that androidx's RequestMultiplePermissions contract uses for the requested
     * permissions in a result Intent.
     */
    private val extra = "androidx.activity.result.contract.extra.PERMISSIONS"

    @Test fun contracts() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).get()
        val c = RequestMultiplePermissions()
        // An empty request gets an immediate non-null result with an empty map, so nothing has to
        // be launched.
        assertEquals(emptyMap<String, Boolean>(), c.synchronousResult(activity, arrayOf())!!.value)
        // Grants CAMERA to the Robolectric application, so permission checks for it report
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA)
        assertEquals(mapOf(CAMERA to true), c.synchronousResult(activity, arrayOf(CAMERA))!!.value)
        // RECORD_AUDIO is still not granted, so there is no synchronous result and the request
        // would have to be launched.
        assertNull(c.synchronousResult(activity, arrayOf(CAMERA, RECORD_AUDIO)))
        // Two permissions but only one grant result (0 is PERMISSION_GRANTED); the parse result
        // expected below has only CAMERA, so permissions are paired with results by index and one
        // without a result is left out.
        val data = Intent().putExtra(extra, arrayOf(CAMERA, RECORD_AUDIO))
            .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", intArrayOf(0))
        // A cancelled result gives an empty map even when the data holds permissions.
        assertEquals(emptyMap<String, Boolean>(), c.parseResult(data, Activity.RESULT_CANCELED))
        assertEquals(emptyMap<String, Boolean>(), c.parseResult(Intent(), Activity.RESULT_OK))
        assertEquals(mapOf(CAMERA to true), c.parseResult(data, Activity.RESULT_OK))
        // 7 is an arbitrary code; the result must keep it and the very same Intent instance.
        val r = StartActivityForResult().parseResult(data, 7)
        assertEquals(7, r.resultCode)
        assertSame(data, r.data)
    }

    @Test fun imageHeaders() {
        val png = byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10, 0, 0, 0, 13, 73, 72, 68, 82,
            0, 0, 0, 1, 0, 0, 0, 1, 8, 6, 0, 0, 0, 0)
        // The orientation assertion below expects 6 from these bytes.
        val jpeg = byteArrayOf(-1, -40, -1, -31, 0, 34, 69, 120, 105, 102, 0, 0, 77, 77, 0, 42,
            0, 0, 0, 8, 0, 1, 1, 18, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0)
        // Reads ahead and recognises nothing, so ImageHeaderParserChain must reset before the next parser.
        val greedy = object : ImageHeaderParser {
            override fun getType(s: InputStream) = ImageType.UNKNOWN.also { s.read(ByteArray(9)) }
            override fun getType(b: ByteBuffer) = ImageType.UNKNOWN.also { b.position(9) }
            override fun getOrientation(s: InputStream, p: ArrayPool) = -1.also { s.read(ByteArray(9)) }
            override fun getOrientation(b: ByteBuffer, p: ArrayPool) = -1
        }
        // Order matters: greedy runs first, so DefaultImageHeaderParser only gets correct input if
        // the chain rewinds after it.
        val parsers = listOf(greedy, DefaultImageHeaderParser())
        val pool = LruArrayPool()
        // The stream refuses mark/reset, so the chain cannot use the caller's stream to rewind
        // after greedy's reads; the expected results hold only if the chain arranges the rewind
        // itself.
        fun noMark(b: ByteArray) = object : FilterInputStream(ByteArrayInputStream(b)) {
            override fun markSupported() = false
        }
        assertEquals(6, ImageHeaderParserChain.getOrientation(pool, noMark(jpeg), parsers))
        assertEquals(ImageType.PNG_A, ImageHeaderParserChain.getType(pool, noMark(png), parsers))
        // greedy moves the buffer position to 9, so PNG_A here means the chain restores the
        // position before the next parser.
        assertEquals(ImageType.PNG_A, ImageHeaderParserChain.getType(parsers, ByteBuffer.wrap(png)))
        // Null input yields UNKNOWN for the type and -1 for the orientation.
        assertEquals(ImageType.UNKNOWN, ImageHeaderParserChain.getType(parsers, null))
        assertEquals(-1, ImageHeaderParserChain.getOrientation(pool, null, parsers))
    }

    @Test fun tint() {
        var mode: PorterDuff.Mode? = null
        var tint: ColorStateList? = null
        // Records what the helper passes to setTintMode and setTintList instead of tinting.
        val d = object : ColorDrawable(Color.RED) {
            override fun setTintMode(tintMode: PorterDuff.Mode?) { mode = tintMode }
            override fun setTintList(tintList: ColorStateList?) { tint = tintList }
        }
        // A null tint list returns the same drawable and leaves the tint mode untouched.
        assertSame(d, TintHelper.tintDrawable(d, null, PorterDuff.Mode.MULTIPLY))
        assertNull(mode)
        val blue = ColorStateList.valueOf(Color.BLUE)
        // The returned drawable is only checked for non-null, since it may not be d itself; the
        // recorded mode and list show that both calls reached d.
        assertNotNull(TintHelper.tintDrawable(d, blue, PorterDuff.Mode.MULTIPLY))
        assertEquals(PorterDuff.Mode.MULTIPLY, mode)
        assertSame(blue, tint)
        assertNull(TintHelper.tintDrawable(null, ColorStateList.valueOf(Color.BLUE), null))
    }

    @Test fun viewModelFactory() {
        val first = VmA()
        val last = VmA()
        val seen = mutableListOf<CreationExtras>()
        // Two initializers for the same class; the assertions expect the later one to win.
        val f = InitializerViewModelFactory(Initializer(VmA::class.java) { first },
            Initializer(VmA::class.java) { seen += it; last })
        assertSame(last, ViewModelProvider(ViewModelStore(), f)[VmA::class.java])
        // The androidx extras type, which is distinct from app.viewmodel.MutableCreationExtras.
        val provided = androidx.lifecycle.viewmodel.MutableCreationExtras()
        assertSame(last, f.create(VmA::class.java, provided))
        // The initializer receives the app's own extras object, which carries the caller's
        // androidx extras under PROVIDED_EXTRAS.
        assertSame(provided, (seen.last() as MutableCreationExtras)[InitializerViewModelFactory.PROVIDED_EXTRAS])
        assertThrows(IllegalArgumentException::class.java) { f.create(VmB::class.java, provided) }
        // Only the overload that takes extras is supported, so the ViewModelProvider lookup above
        // must reach the factory through that overload.
        assertThrows(UnsupportedOperationException::class.java) { f.create(VmA::class.java) }
    }

    @Test fun analyticsRelays() {
        val listeners = mutableListOf<MeasurementApi.EventListener>()
        val got = mutableListOf<Pair<Int, Bundle>>()
        val sink = AnalyticsConnector.AnalyticsConnectorListener { code, data -> got += code to data!! }
        // The relay registers its listener through the lambda; the test drives that captured
        // listener directly.
        EventRelay({ listeners += it }, sink)
        listeners[0].onEvent(5L, Bundle(), "app", "purchase")
        listeners[0].onEvent(6L, Bundle(), null, "purchase")
        listeners[0].onEvent(7L, Bundle(), "app", "_in")
        // Of the three events only the first, with a non-null origin and the name "purchase",
        // reaches the sink, with code 3.
        assertEquals(listOf(3), got.map { it.first })
        assertEquals("purchase", got[0].second.getString("name"))
        assertEquals(5L, got[0].second.getLong("timestampInMillis"))
        got.clear()
        // An event delivered while registering finds allowedEvents already there.
        val sub = EventSubscription({ listeners += it; it.onEvent(0L, Bundle(), "app", "x") }, sink)
        // The cast relies on allowedEvents being a java.util.HashSet at runtime; names are added
        // straight into it.
        @Suppress("UNCHECKED_CAST") val allowed = sub.allowedEvents as java.util.HashSet<String>
        allowed.addAll(listOf("_s", "custom"))
        // listeners[1] is the listener the subscription registered; "other" is not in the allowed
        // set.
        for (name in listOf("_s", "other", "custom")) listeners[1].onEvent(1L, Bundle(), "app", name)
        // Allowed events arrive with code 2 under "events": "_s" is reported as "session_start",
        // while "custom" passes through unchanged.
        assertEquals(listOf(2 to "session_start", 2 to "custom"), got.map { it.first to it.second.getString("events") })
    }

    @Test fun componentProcessor() {
        val named = Component.builder(String::class.java).name("named").factory { "built" }.build()
        val plain = Component.of("v", String::class.java)
        val out = NamedComponentProcessor().processRegistrar(ComponentRegistrar { listOf(named, plain) })
        assertEquals(2, out.size)
        // The unnamed component comes back as the same instance and keeps its place in the list.
        assertSame(plain, out[1])
        assertEquals("named", out[0].name)
        // The named component keeps its name but gets its factory wrapped in NamedFactory.
        assertTrue(out[0].factory is NamedFactory<*>)
        @Suppress("UNCHECKED_CAST")
        assertEquals("built", (out[0].factory as ComponentFactory<Any>).create(null))
    }
}
