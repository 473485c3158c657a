/*
 * Drives the user list screen against the stub server data seeded by StubApp. launch() waits for
 * the home analysis to finish before any tile is tapped. open() taps a tile and waits until the
 * list fragment's binding holds an item that is no longer loading and shows the wanted row count.
 * Rows are read through the adapter's view holders: names come from each row's username text, and
 * obscurity comes from the Glide request on the avatar. Lost and gained followers are compared
 * against a FollowersCache saved before launch, and the real-only setting is switched while the
 * screen is shown.
 */
package userlist

import android.view.View
import android.widget.ImageButton
import androidx.navigation.findNavController
import app.binding.PremiumScreenBindingImpl
import app.binding.ProfileItemBinding
import app.binding.ProfileItemBindingImpl
import app.binding.ProfileScreenBinding
import com.belreria.app.R
import com.belreria.app.data.local.model.FollowersCache
import com.belreria.app.data.remote.model.instagram.user.UserInfo
import com.belreria.app.ui.home.HomeActivity
import com.belreria.app.ui.home.HomeFragment
import com.belreria.app.ui.home.userlist.UserListFragment
import com.bumptech.glide.request.SingleRequest
import com.bumptech.glide.request.target.DrawableImageViewTarget
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import testing.StubApp
import testing.shownFragment
import testing.waitFor

/** The user list screen, reached from the home screen's category tiles. */
@RunWith(RobolectricTestRunner::class)
class UserListScreenTest {
    @get:Rule
    val stub = StubApp()

    /**
     * The controller is kept so a test can recreate the activity, and activity is reassigned
     * afterwards to the new instance.
     */
    private lateinit var controller: ActivityController<HomeActivity>
    private lateinit var activity: HomeActivity

    /**
     * shownFragment takes the last child of the nav host, not the resumed one, so the casts on it
     * assume navigation has settled.
     */
    private fun shown() = activity.shownFragment()

    /**
     * The destination is null until the navigation graph is set.
     */
    private fun destination() = activity.findNavController(R.id.navHostFragmentHome).currentDestination?.id

    private fun launch() {
        controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        activity = controller.get()
        // Tiles are tapped only after the home view model reports that the analysis is complete.
        waitFor("analysis") { (shown() as HomeFragment).viewModel.analysisStateView.value?.analyzeCompleted == true }
    }

    /** Taps a home tile and waits until the list screen shows [rows] rows (or its empty text). */
    private fun open(tile: (ProfileScreenBinding) -> View, rows: Int): PremiumScreenBindingImpl {
        tile((shown() as HomeFragment).binding).performClick()
        waitFor("list") {
            // The safe cast is needed because the home fragment can still be shown right after the
            // click.
            val b = (shown() as? UserListFragment)?.binding as PremiumScreenBindingImpl?
            b != null && b.item != null && !b.item.isLoading && b.recyclerView.childCount == rows
        }
        return (shown() as UserListFragment).binding as PremiumScreenBindingImpl
    }

    private fun rows(b: PremiumScreenBindingImpl) = (0 until b.recyclerView.childCount)
        .map { (b.recyclerView.getChildViewHolder(b.recyclerView.getChildAt(it)) as UserListAdapter.ViewHolder).binding }

    private fun names(b: PremiumScreenBindingImpl) = rows(b).map { (it as ProfileItemBindingImpl).usernameText.text.toString() }

    /** Whether the row's avatar is loaded obscured (at a few pixels). */
    private fun obscured(row: ProfileItemBinding): Boolean {
        // Wrapping the row's image view gives back the request Glide stored on that view.
        val request = DrawableImageViewTarget(row.profileImage).request as SingleRequest<*>
        // A positive overrideWidth means the load was given an explicit size, which these tests
        // take as the obscured avatar; an unsized load does not pass.
        return SingleRequest::class.java.getDeclaredField("overrideWidth").apply { isAccessible = true }.getInt(request) > 0
    }

    /**
     * The toolbar's navigation button is taken as its first ImageButton child.
     */
    private fun upArrow(b: PremiumScreenBindingImpl) =
        (0 until b.toolbar.childCount).map { b.toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()

    @Test
    fun nonPremiumRowsAreMaskedAndBannerOpensSubscriptions() {
        launch()
        val list = open({ it.linearLayoutIDontFollowBack }, 2)
        assertEquals(activity.getString(R.string.i_dont_follow_back), activity.supportActionBar?.title)
        // Each username is replaced by asterisks of the same length, so a 10-character name
        // becomes ten asterisks.
        assertEquals(listOf("*".repeat("lena.photo".length), "*".repeat("free.followers.4u".length)), names(list))
        assertEquals(listOf(true, true), rows(list).map(::obscured))
        // The premium banner is visible for a non-premium user.
        assertEquals(View.VISIBLE, list.premiumFrame.visibility)
        list.relativeLayoutBecomePremium.performClick()
        waitFor("subscriptions") { destination() == R.id.subscriptionsFragment }
    }

    @Test
    fun rotationShowsTheSameListAgain() {
        launch()
        open({ it.linearLayoutIDontFollowBack }, 2)
        // recreate() rebuilds the activity as a configuration change would, and the screen must
        // show the same list and title again.
        activity = controller.recreate().get()
        waitFor("list again") { ((shown() as? UserListFragment)?.binding as PremiumScreenBindingImpl?)?.recyclerView?.childCount == 2 }
        assertEquals(activity.getString(R.string.i_dont_follow_back), activity.supportActionBar?.title)
    }

    @Test
    fun maskedRowTapOpensSubscriptions() {
        launch()
        // Tapping a masked row leads to subscriptions, just as the banner does.
        rows(open({ it.linearLayoutIDontFollowBack }, 2))[0].root.performClick()
        waitFor("subscriptions") { destination() == R.id.subscriptionsFragment }
    }

    @Test
    fun premiumRowsShowUsernames() {
        // Premium is set before launch, so the first screens already read it.
        stub.setPremium(true)
        launch()
        val list = open({ it.linearLayoutIDontFollowBack }, 2)
        // For premium users names are shown unmasked with an "@" prefix, and avatars load unsized.
        assertEquals(listOf("@lena.photo", "@free.followers.4u"), names(list))
        assertEquals(listOf(false, false), rows(list).map(::obscured))
        assertEquals(View.GONE, list.premiumFrame.visibility)
    }

    @Test
    fun blockersForPremiumLoadBlockedUsersInfosFromStub() {
        stub.setPremium(true)
        launch()
        // The blockers tile lists the blocked users' infos served by the stub.
        val list = open({ it.linearLayoutBlockers }, 2)
        assertEquals(activity.getString(R.string.blockers), activity.supportActionBar?.title)
        assertEquals(listOf("@lena.photo", "@selin.y"), names(list))
        assertEquals(View.GONE, list.emptyListText.visibility)
    }

    @Test
    fun emptyListShowsEmptyTextAndUpArrowReturnsHome() {
        launch()
        // open() waits for zero rows, so it returns once loading ends with an empty list.
        val list = open({ it.linearLayoutBlockers }, 0)
        assertEquals(View.VISIBLE, list.emptyListText.visibility)
        assertEquals(View.GONE, list.recyclerView.visibility)
        upArrow(list)
        // Both the destination and the shown fragment are checked, so that later casts find a
        // HomeFragment.
        waitFor("home") { destination() == R.id.homeFragment && shown() is HomeFragment }
    }

    /** A previous run saw 1002, 1006 and a fake 1099: 1006 and 1099 are lost, 1003-1005 (1005 fake) gained. */
    @Test
    fun lostAndGainedKeepRealUsersWhileRealOnlyIsOnAndFakeOnesOtherwise() {
        // The last constructor argument marks a user as fake.
        fun user(id: String, name: String, fake: Boolean = false) = UserInfo(id, name, "", null, null, null, fake)
        // The previous run's followers of user 1001 are saved before launch, so the comparison
        // uses them.
        stub.graph.storyRepositoryProvider.get().save(
            FollowersCache("1001", setOf(user("1002", "ada.lake"), user("1006", "selin.y"), user("1099", "bot.ghost", true)))
        )
        stub.setPremium(true)
        launch()
        // With real-only on, only the real lost user is listed; the fake one lost is left out.
        val lost = open({ it.linearLayoutFollowersLost }, 1)
        assertEquals(listOf("@selin.y"), names(lost))
        upArrow(lost)
        waitFor("home") { shown() is HomeFragment }
        // The two real new followers are listed, while the fake new one is left out.
        val gained = open({ it.linearLayoutFollowersGained }, 2)
        assertEquals(listOf("@mert.k", "@lena.photo"), names(gained))
        // Turning real-only off while the gained list is shown switches it to the fake user alone,
        // and the polling waits for that update.
        runBlocking { stub.graph.localStorageProvider.get().setRealOnly(false) }
        waitFor("fake only") { names(gained) == listOf("@free.followers.4u") }
    }
}
