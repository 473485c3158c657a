package launch

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belreria.app.ui.home.HomeActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubApp
import java.io.File

/**
 * The start command (README): starts the stub server on the data file given by -Ddata (the sample by
 * default), seeds the session, starts the manifest's launcher activity, lets it settle and prints
 * what the screen shows. Not a test: surefire's default names don't pick it up.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    @get:Rule
    val stub = StubApp(File(System.getProperty("data") ?: "stubs/sample-data.json"))

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Each round advances the main looper by 200 ms of virtual time and sleeps 100 ms of real
        // time, so background network threads can deliver their results. In total that is about 5
        // s real and 10 s virtual.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
            Thread.sleep(100)
        }
        println("== ${activity.javaClass.simpleName} ==")
        show(activity.window.decorView, 0)
    }

    private fun show(view: View, depth: Int) {
        // Invisible or gone views are skipped together with everything inside them.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) {
            // A view without an id is labelled with its class name.
            val id = if (view.id != View.NO_ID) view.resources.getResourceEntryName(view.id) else view.javaClass.simpleName
            println("  ".repeat(depth) + "$id: ${view.text}")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i), depth + 1)
    }
}
