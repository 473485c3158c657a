/*
 * Robolectric tests of the home screen's drawer menu, run with the StubApp rule and its sample
 * data. Each test starts a fresh HomeActivity through openDrawer, which waits until the signed-in
 * profile has loaded and HomeFragment is shown, clicks the menu button, then waits until the
 * drawer is open with all six rows laid out. The tests then check the header and row titles, the
 * close button, the premium row's navigation, the intents of rows that leave the app, and that
 * logout clears the stored session.
 */
package home

import android.content.Intent
import android.os.Looper
import androidx.core.view.GravityCompat
import app.binding.DrawerMenuBindingImpl
import app.binding.ItemMenuBinding
import com.belreria.app.R
import com.belreria.app.ui.home.HomeActivity
import com.belreria.app.ui.home.HomeFragment
import com.belreria.app.ui.home.subscriptions.SubscriptionsFragment
import modules.StorageModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.StubApp
import testing.shownFragment
import testing.waitFor

/** The drawer menu: opened with the home menu button like a user, on a phone-sized screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DrawerMenuTest {
    /**
     * JUnit applies this rule around each test.
     */
    @get:Rule
    val stub = StubApp()

    private lateinit var activity: HomeActivity
    /**
     * The activity's binding, cast to the drawer layout binding to reach its views.
     */
    private val drawer get() = activity.binding as DrawerMenuBindingImpl

    private fun shown() = activity.shownFragment()

    private fun isOpen() = drawer.drawerLayout.isDrawerOpen(GravityCompat.START)

    /** Launches home, waits for the signed-in user and opens the drawer with the menu button. */
    private fun openDrawer() {
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // A filled-in header name shows the profile has loaded, so the drawer is not opened on an
        // empty header.
        waitFor("profile") { drawer.fullNameText.text.isNotEmpty() && shown() is HomeFragment }
        (shown() as HomeFragment).binding.buttonMenu.performClick()
        // Six children means the list has laid out its rows. Without this wait,
        // findViewHolderForAdapterPosition could return null in the tests.
        waitFor("drawer open") { isOpen() && drawer.menuList.childCount == 6 }
    }

    private fun tapRow(position: Int) {
        drawer.menuList.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Runs the main-thread work the click posted, such as navigation or starting an activity,
        // before anything is checked.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun headerShowsUserAndListHasSixTitles() {
        openDrawer()
        assertEquals("Deniz Sample", drawer.fullNameText.text.toString())
        assertEquals("@deniz.sample", drawer.usernameText.text.toString())
        // Reads each row's title through the data binding that is kept in the row view's tag.
        val titles = (0 until 6).map {
            ((drawer.menuList.findViewHolderForAdapterPosition(it)!!.itemView.getTag(R.id.dataBinding)) as ItemMenuBinding).titleText.text.toString()
        }
        // Expects the menu's fixed order, compared as resolved strings so the text is checked and
        // not the resource ids.
        assertEquals(listOf(R.string.become_premium, R.string.rate_us, R.string.report_a_problem, R.string.wish_and_complaint,
            R.string.terms_of_use, R.string.privacy_policy).map(activity::getString), titles)
    }

    @Test
    fun closeButtonClosesTheDrawer() {
        openDrawer()
        drawer.closeButton.performClick()
        // Lets the close finish before the drawer state is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(isOpen())
    }

    @Test
    fun becomePremiumOpensSubscriptions() {
        openDrawer()
        tapRow(0)
        // Navigation can complete later, so the test waits instead of checking once.
        waitFor("subscriptions") { shown() is SubscriptionsFragment }
        assertFalse(isOpen())
    }

    @Test
    fun rowsLeavingTheAppStartTheirIntents() {
        openDrawer()
        tapRow(1)
        // nextStartedActivity takes the recorded intents in order, one for each tap.
        val rate = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, rate.action)
        // The rate link carries the app's own package name as its id query parameter.
        assertEquals(activity.packageName, rate.data!!.getQueryParameter("id"))
        tapRow(2)
        val report = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, report.action)
        assertEquals("mailto", report.data!!.scheme)
        assertEquals(activity.getString(R.string.report_a_problem), report.getStringExtra(Intent.EXTRA_SUBJECT))
        // Row 5 opens the privacy policy, so the started intent's data is that URL string.
        tapRow(5)
        assertEquals(activity.getString(R.string.privacy_policy_url), shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun logoutClearsSessionAndFinishes() {
        openDrawer()
        drawer.logoutButton.performClick()
        // Reads the same preferences file that the app writes.
        val prefs = StorageModule.provideSharedPreferences(activity)
        // These keys are PreferencesRepository.KEY_USER_ID and KEY_COOKIE, which clear() removes.
        // Other settings stay.
        assertNull(prefs.getString("user_id", null))
        assertNull(prefs.getString("cookie", null))
        assertTrue(activity.isFinishing)
    }
}
