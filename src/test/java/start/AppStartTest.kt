/*
 * Checks the start path. The rule's application must be App with the generated component, and the
 * package's launch intent must point to HomeActivity. Building HomeActivity from a copy of that
 * intent must give a DrawerLayout root whose nav host shows HomeFragment as its primary fragment.
 */
package start

import android.content.Intent
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.fragment.NavHostFragment
import app.di.AppComponentImpl
import app.di.BaseApplication
import com.belreria.app.App
import com.belreria.app.R
import com.belreria.app.ui.home.HomeActivity
import com.belreria.app.ui.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.StubApp

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val stub = StubApp()

    @Test
    fun launcherStartsHomeWithItsDrawerNavHostAndHomeFragment() {
        val app = stub.app
        assertTrue(app is App)
        assertTrue((app as BaseApplication).generatedComponent() is AppComponentImpl)
        // The launch intent comes from the manifest through the package manager, so the launcher
        // entry is checked rather than assumed.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(HomeActivity::class.java.name, launch.component!!.className)

        // A copy of the launch intent starts the activity the way the launcher would.
        val activity = Robolectric.buildActivity(HomeActivity::class.java, Intent(launch)).setup().get()
        assertTrue(activity.binding.root is DrawerLayout)
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragmentHome) as NavHostFragment
        // After setup, the nav host's child fragment manager must hold HomeFragment as its primary
        // navigation fragment.
        assertTrue(host.childFragmentManager.primaryNavigationFragment is HomeFragment)
    }
}
