/*
 * Robolectric tests of the home dashboard, run on the sample data that the StubApp rule's server
 * serves. launch builds HomeActivity and waits until HomeFragment's analysis state reports
 * completion. Later checks read that state (followers lost and gained, fake blockers,
 * not-followers, story items) and the dashboard binding. The tests cover the counts and avatars
 * after a first analysis, the lost and gained lists after a second run on changed follow data,
 * each tile's user list, story taps with and without premium, the double-press exit, and
 * ProfileAnalyzer's rules called directly.
 */
package home

import android.os.Looper
import android.view.View
import app.binding.AnalyzeBinding
import app.binding.ProfileScreenBinding
import analyzer.ProfileAnalyzer
import app.home.HomeFragmentPageViewState
import com.belreria.app.R
import com.belreria.app.data.remote.model.instagram.user.UserInfo
import com.belreria.app.ui.home.HomeActivity
import com.belreria.app.ui.home.HomeFragment
import com.belreria.app.ui.home.userlist.UserListFragment
import com.belreria.app.ui.home.subscriptions.SubscriptionsFragment
import com.belreria.app.ui.story.StoryActivity
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.ApiStubServer
import testing.StubApp
import testing.shownFragment
import testing.waitFor
import userlist.UserListArguments
import java.io.File
import java.time.Duration

/** The home dashboard, launched like a user on the stub server's sample data. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    /**
     * JUnit applies this rule around each test; tests also use it to set premium and to swap the
     * server.
     */
    @get:Rule
    val stub = StubApp()

    private lateinit var activity: HomeActivity

    private fun shown() = activity.shownFragment()

    private fun home() = shown() as HomeFragment
    private fun dash() = home().binding as AnalyzeBinding
    /**
     * Needs HomeFragment to be shown and the analysis LiveData to hold a value.
     */
    private fun state() = home().viewModel.analysisStateView.value!!

    private fun launch(): HomeActivity {
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // as? keeps the wait going while no HomeFragment is shown yet, instead of throwing.
        waitFor("analysis") { (shown() as? HomeFragment)?.viewModel?.analysisStateView?.value?.analyzeCompleted == true }
        return activity
    }

    private fun names(users: List<UserInfo>) = users.map { it.username }

    @Test
    fun dashboardShowsSignedInUserAndCountsOnceAnalysed() {
        // Builds the activity directly instead of through launch, so the observer is attached
        // before the analysis can finish.
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val percents = ArrayList<Int>()
        // observeForever needs no lifecycle owner and records every percent that is emitted.
        home().viewModel.analysisStateView.observeForever { percents += it.analyzePercent }
        waitFor("analysis") { state().analyzeCompleted }
        // Percents must never go down: the recorded list must equal its sorted copy, as in [10,
        // 40, 100].
        assertEquals(percents.sorted(), percents)
        // The last value emitted is the completed 100.
        assertEquals(100, percents.last())
        val b = dash()
        assertEquals("Deniz Sample", b.fullNameText.text.toString())
        assertEquals("@deniz.sample", b.handleText.text.toString())
        // Follower and following counts come from the sample data and are shown as text.
        assertEquals("4", b.followersText.text.toString())
        assertEquals("3", b.followingCountText.text.toString())
        assertEquals("100%", b.progressText.text.toString())
        assertEquals(View.VISIBLE, b.mainAvatar.visibility)
        // INVISIBLE keeps the progress area's space once the analysis ends.
        assertEquals(View.INVISIBLE, b.progressContainer.visibility)
        // Three visitors with pictures fill the three avatars; nothing was lost or gained on a first run.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE),
            listOf(b.visitorAvatar, b.stalkerAvatar, b.followerAvatar).map { it.visibility })
        // The text is empty because a first run has no earlier followers to compare with.
        assertEquals("", b.followersLostCountText.text.toString())
        // The tray: the section entry, then the reels of the followed users with stories.
        waitFor("story tray") { b.recyclerViewStories.adapter?.itemCount == 3 }
        // The first item has no user, because it is the section entry. The reels follow in tray
        // order.
        assertEquals(listOf(null, "ada.lake", "mert.k"), state().storyItems.map { it.userInfo?.username })
    }

    @Test
    fun secondRunAfterFollowChangeShowsLostAndGained() {
        // Premium is set before both runs.
        stub.setPremium(true)
        launch()
        // The first run has no previous followers, so the analyzer reports none lost and none
        // gained, as analyzerRules checks with a null previous list.
        assertEquals(emptyList<String>(), names(state().followersLost) + names(state().followersGained))
        // lena.photo (1004) stops following, selin.y (1006) starts; same port, so the app's settings still hold.
        val data = JsonParser.parseString(File("stubs/sample-data.json").readText()).asJsonObject
        // Each follows entry is a [follower id, followed id] pair. This filter drops one pair, and
        // the next line appends a new one.
        val follows = data.getAsJsonArray("follows").filterNot { it.asJsonArray[0].asString == "1004" && it.asJsonArray[1].asString == "1001" }
        data.add("follows", JsonArray().apply { follows.forEach(::add); add(JsonArray().apply { add("1006"); add("1001") }) })
        val port = stub.server.port
        // Stopped first, because the new server binds the same port.
        stub.server.stop()
        stub.server = ApiStubServer.start(data.toString(), port)

        // The second launch compares its followers with those of the first run.
        launch()
        assertEquals(listOf("lena.photo"), names(state().followersLost))
        assertEquals(listOf("selin.y"), names(state().followersGained))
        // A follower who left also counts as a fake blocker, in line with the analyzer test.
        assertEquals(listOf("lena.photo"), names(state().fakeBlockers))
        assertEquals(emptyList<String>(), names(state().notFollowers))
        // Each count is 1, formatted through plus_with_param.
        assertEquals(activity.getString(R.string.plus_with_param, 1), dash().followersLostCountText.text.toString())
        assertEquals(activity.getString(R.string.plus_with_param, 1), dash().followersGainedCountText.text.toString())
    }

    /** Taps a tile, checks the list's arguments and returns its users, then goes back home. */
    private fun tile(index: Int, title: Int, view: (ProfileScreenBinding) -> View): List<String?> {
        view(home().binding).performClick()
        // Also waits for the view, so the fragment is created before its arguments and the shared
        // list are read.
        waitFor("user list") { shown() is UserListFragment && (shown() as UserListFragment).view != null }
        // The bundle key is the one that UserListArguments is stored under.
        val args = shown()!!.requireArguments().getParcelable<UserListArguments>("UserListArguments")!!
        assertEquals(activity.getString(title), args.section)
        assertEquals(index, args.analyzeType)
        // The users come from UserListFragment's static shared list, not from the adapter.
        val users = names(UserListFragment.sharedUserList!!)
        activity.onBackPressedDispatcher.onBackPressed()
        // Waits for the home view to be rebuilt before the next tile is tapped through
        // home().binding.
        waitFor("home") { shown() is HomeFragment && shown()!!.view != null }
        return users
    }

    @Test
    fun eachTileOpensTheUserListOfItsCategory() {
        launch()
        // Tiles are numbered 1 to 7, and each number is passed as analyzeType.
        assertEquals(listOf("ada.lake", "mert.k", "free.followers.4u", "lena.photo", "selin.y"),
            tile(1, R.string.profile_visitors) { it.relativeLayoutProfileVisitors })
        assertEquals(listOf("selin.y"), tile(2, R.string.my_stalkers) { it.linearLayoutMyStalkers })
        assertEquals(emptyList<String>(), tile(3, R.string.blockers) { it.linearLayoutBlockers })
        assertEquals(listOf("selin.y"), tile(4, R.string.not_following_me_back) { it.linearLayoutNotFollowingMeBack })
        assertEquals(listOf("lena.photo", "free.followers.4u"), tile(5, R.string.i_dont_follow_back) { it.linearLayoutIDontFollowBack })
        assertEquals(emptyList<String>(), tile(6, R.string.followers_lost) { it.linearLayoutFollowersLost })
        assertEquals(emptyList<String>(), tile(7, R.string.followers_gained) { it.linearLayoutFollowersGained })
    }

    private fun tapStory(position: Int) {
        val tray = home().binding.recyclerViewStories
        // The tray may lay out later than the analysis finishes, so the test waits for the row.
        waitFor("story tray") { tray.findViewHolderForAdapterPosition(position) != null }
        tray.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun storyTapOpensSubscriptionsUnlessPremiumThenStartsStoryAtThatIndex() {
        launch()
        // Position 2 is the second user reel, because position 0 is the section entry.
        tapStory(2)
        // A tap from a user without premium goes to the paywall instead.
        waitFor("subscriptions") { shown() is SubscriptionsFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("home") { shown() is HomeFragment && shown()!!.view != null }

        stub.setPremium(true)
        // The premium flag reaches the state while home stays open, without a relaunch.
        waitFor("premium") { state().premium }
        tapStory(2)
        // Runs the posted start of StoryActivity so that it is recorded.
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(StoryActivity::class.java.name, started.component?.className)
        // The tray position is handed over as StoryActivity.storyIndex, and storyResponses at that
        // index is the user who was tapped.
        assertEquals(2, StoryActivity.storyIndex)
        assertEquals("mert.k", StoryActivity.storyResponses!![StoryActivity.storyIndex].userInfo?.username)
    }

    @Test
    fun backOnHomeFinishesOnlyOnASecondPressWithinTwoSeconds() {
        launch()
        val back = activity.onBackPressedDispatcher
        back.onBackPressed()
        // The first press only shows the exit toast.
        assertEquals(activity.getString(R.string.tap_to_exit_again), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        // 2.1 seconds is past the two-second window, so the next press counts as a first press
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        back.onBackPressed()
        assertFalse(activity.isFinishing)
        back.onBackPressed()
        // Two presses within the window finish the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun analyzerRulesMatchUsersByIdAndTellFirstRunFromAnEmptyPrevious() {
        // Builds a user whose id is the given string and whose username is "u" plus that id. Only
        // the followers count differs between users.
        fun u(id: String, followers: Int? = null) = UserInfo(id, "u$id", "", null, followers, null)
        // An empty state, used as the starting point of each analysis.
        val blank = HomeFragmentPageViewState(false, 0, false, null, emptyList(), emptyList(), emptyList(),
            emptyList(), emptyList(), emptyList(), emptyList(), emptyList())
        val analyzer = ProfileAnalyzer()
        val followers = listOf(u("2", 10), u("3"))
        // A previous follower back with other counts is neither lost nor gained.
        val again = analyzer.analyze(blank, followers, listOf(u("2"), u("4")), listOf(u("2", 5), u("5")), listOf(u("4"), u("3")))
        assertEquals(listOf("3"), again.followersGained.map { it.id })
        assertEquals(listOf("5"), again.followersLost.map { it.id })
        assertEquals(listOf("5"), again.fakeBlockers.map { it.id })
        assertEquals(listOf("4"), again.notFollowers.map { it.id })
        assertEquals(listOf("3"), again.notFollowings.map { it.id })
        assertEquals(listOf("4"), again.stalkers.map { it.id })
        // First run (no previous) gains nothing; an empty previous run gains every follower.
        assertEquals(emptyList<UserInfo>(), analyzer.analyze(blank, followers, emptyList(), null, emptyList()).followersGained)
        // An empty previous list is a real earlier run with no followers, so followers 2 and 3
        // both count as gained.
        assertEquals(listOf("2", "3"), analyzer.analyze(blank, followers, emptyList(), emptyList(), emptyList()).followersGained.map { it.id })
        // Visitors: most interactions first, the signed-in user left out.
        val me = u("1")
        // User 3 appears twice with different counts, so it ranks above user 2. The signed-in user
        // also appears twice but is dropped, and each visitor is listed once.
        assertEquals(listOf("3", "2"), analyzer.profileVisitors(me, listOf(u("2"), me, u("3"), me, u("3", 7))).map { it.id })
    }
}
