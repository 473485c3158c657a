package com.belreria.app.ui.home

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions
import analyzer.ProfileAnalyzer
import app.home.AnalyzePercentCoroutine
import app.home.DrawerState
import app.home.HomeFragmentPageViewState
import app.home.InitialStateCoroutine
import app.home.OneSignalTagCoroutine
import base.BaseViewModel
import com.android.billingclient.api.ProductDetails
import com.belreria.app.R
import com.belreria.app.data.local.model.FollowersCache
import com.belreria.app.data.local.model.ProfileVisitorsCache
import com.belreria.app.data.local.model.UserCache
import com.belreria.app.data.remote.model.instagram.story.StoryItemResponse
import com.belreria.app.data.remote.model.instagram.story.StoryResponse
import com.belreria.app.data.remote.model.instagram.user.UserInfo
import com.belreria.app.ui.home.userlist.UserListFragment
import com.belreria.app.util.LiveEvent
import datastore.DataStoreRepository
import followerscache.FollowersCacheRepository
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import preferences.PreferencesRepository
import repository.InstagramApiRepository
import usercache.UserCacheRepository
import userlist.UserListArguments
import visitorscache.ProfileVisitorsCacheRepository

/**
 * The home screen model, shared by HomeActivity and its fragments: the signed-in user, the
 * analysis (percent, then the category lists), the story tray, the drawer and navigation events,
 * and the billing offers.
 */
class HomeViewModel @Inject constructor(
    val preferencesRepository: PreferencesRepository,
    private val instagramApiRepository: InstagramApiRepository,
    val dataStoreRepository: DataStoreRepository,
    private val userCacheRepository: UserCacheRepository,
    private val profileAnalyzer: ProfileAnalyzer,
    private val followersCacheRepository: FollowersCacheRepository,
    private val profileVisitorsCacheRepository: ProfileVisitorsCacheRepository
) : BaseViewModel() {

    /** A navigation request; null options mean the activity's default animations. */
    class NavEvent(
        @IdRes val destination: Int,
        val bundle: Bundle? = null,
        val options: NavOptions? = null,
        val popUpTo: Int? = null
    )

    /**
     * Stays null until the initial state is set. updateState waits for it, so early updates are
     * not dropped.
     */
    val analysisState = MutableLiveData<HomeFragmentPageViewState>()
    val analysisStateView: LiveData<HomeFragmentPageViewState> = analysisState

    val profileLiveData = MutableLiveData<DrawerState>()
    val profileData: LiveData<DrawerState> = profileLiveData

    /** The tapped story's index in storyItems; the activity opens the story viewer from it. */
    val storyEvents: MutableLiveData<Int> = LiveEvent()
    val storyEventsView: LiveData<Int> = storyEvents

    /** The story tray: the section entry first, then the reels. */
    val storyItems = MutableLiveData<StoryResponse?>()

    val navigationEvents: MutableLiveData<NavEvent> = LiveEvent()

    val scrollEvents = MutableLiveData<Int>()
    val scrollEventsView: LiveData<Int> = scrollEvents
    var scrollPosition = 0

    /** Any value set here brings the nav host back to the home destination. */
    val resetEvents: MutableLiveData<Unit?> = LiveEvent()

    /** true opens the drawer, false closes it. */
    val drawerEvents: MutableLiveData<Boolean> = LiveEvent()

    val messageEvents = MutableLiveData<String>()
    val messageEventsView: LiveData<String> = messageEvents
    private val errorEvents = MutableLiveData<String>()
    val errorEventsView: LiveData<String> = errorEvents
    private val progressEvents = MutableLiveData<Boolean>()
    val progressEventsView: LiveData<Boolean> = progressEvents

    /** Offer token and product to buy; the activity launches the billing flow. */
    val purchaseOffers: MutableLiveData<Pair<String, ProductDetails>> = LiveEvent()
    var productDetails: List<ProductDetails>? = null

    /**
     * Never reset, so each view model instance runs the analysis at most once.
     */
    private val analysisStarted = AtomicBoolean()

    init {
        // Both launch on construction and run concurrently. viewModelScope cancels them when the
        // view model is cleared.
        viewModelScope.launch { InitialStateCoroutine(this@HomeViewModel).run() }
        viewModelScope.launch { OneSignalTagCoroutine(this@HomeViewModel).run() }
    }

    fun openSubscriptions() {
        navigationEvents.value = NavEvent(R.id.subscriptionsFragment, popUpTo = R.id.homeFragment)
    }

    fun openUserList(section: String, analyzeType: Int, users: List<UserInfo>) {
        // The list goes through a static field rather than the bundle. It is set before the event
        // so it is in place when the list screen opens.
        UserListFragment.sharedUserList = users
        navigationEvents.value = NavEvent(
            R.id.userListFragment,
            bundleOf("UserListArguments" to UserListArguments(section, analyzeType)),
            popUpTo = R.id.homeFragment
        )
    }

    fun openCloseMenu(open: Boolean) {
        drawerEvents.value = open
    }

    /** Fetches the signed-in user, shows it in the drawer and the page header, then analyses. */
    suspend fun loadProfile() {
        // Uses postValue because loadProfile may run off the main thread.
        progressEvents.postValue(true)
        // A null response or a missing userInfo ends without an error event, a header update or an
        // analysis.
        instagramApiRepository.fetchCurrentUser().onSuccess { response ->
            val user = response?.userInfo ?: return@onSuccess
            withContext(Dispatchers.Main) {
                // Keeps the premium flag of an existing drawer state; otherwise starts as
                // non-premium.
                profileLiveData.value = profileLiveData.value?.copy(userInfo = user) ?: DrawerState(user, false)
            }
            updateState { it.copy(loginUserInfo = user) }
            // The analysis runs inline, so progress stays on until it finishes.
            analyze(user)
        }.onFailure {
            // A failure without a message posts an empty string.
            errorEvents.postValue(it.message.orEmpty())
        }
        // Reached after both success and failure.
        progressEvents.postValue(false)
    }

    /** Fills the story tray: the section entry first, then the tray's reels. */
    suspend fun loadStories() {
        // The section entry always comes first, even when the tray fetch fails and nothing follows
        // it.
        val stories = listOf(StoryItemResponse.createSection()) +
            instagramApiRepository.fetchStoryTray().getOrNull()?.storyItems.orEmpty()
        // analyze reads storyItems.value when it saves the cache, so only reels set before that
        // point are cached.
        withContext(Dispatchers.Main) { storyItems.value = StoryResponse(stories) }
        updateState { it.copy(storyItems = stories) }
    }

    /**
     * Gathers the user's followers, followings, posts with likers and comments, besties, inbox
     * and activity users into the user cache, computes the category lists and keeps the caches
     * (the previous run's followers give the lost and gained ones).
     */
    private suspend fun analyze(user: UserInfo) {
        // Once per view model: a second run (the activity recreated) would compare the followers
        // with the cache this run just saved and lose the lost and gained ones.
        if (!analysisStarted.compareAndSet(false, true)) return
        // Falls back to the stored user id when the response has none.
        val userId = user.id ?: preferencesRepository.getUserId()
        val cookie = preferencesRepository.getCookie()
        val api = instagramApiRepository
        // A failed page ends paging and keeps the pages already fetched, so a failure yields a
        // partial list rather than an error.
        val followers = allPages({ api.fetchFollowers(userId, cookie, it).getOrNull() }, { it.nextMaxId }).flatMap { it.users }
        // Progress goes 15, 30, 45, 60, 70, 80, 90, and then 100 with the final state.
        setPercent(15)
        val followings = allPages({ api.fetchFollowings(userId, cookie, it).getOrNull() }, { it.nextMaxId }).flatMap { it.users }
        setPercent(30)
        val posts = allPages({ api.fetchUserPosts(userId, it).getOrNull() }, { it.nextMaxId }).flatMap { it.posts }
        setPercent(45)
        // Posts are processed one at a time, with one likers and one comments request each. A
        // failed request leaves that field null, which counts as empty below.
        posts.forEach { post ->
            post.likers = api.fetchPostLikers(post.postId).getOrNull()?.likers
            post.comments = api.fetchAllPostComments(post.postId).getOrNull()?.comments
        }
        setPercent(60)
        val besties = api.fetchBesties(userId).getOrNull()?.users.orEmpty()
        setPercent(70)
        // A user in several threads appears once per thread here; toSet below removes equal
        // entries.
        val inboxUsers = api.fetchMessages().getOrNull()?.inbox?.threads.orEmpty().flatMap { it.users }
        setPercent(80)
        val activitiesUsers = api.fetchActivitiesUsers(cookie).getOrNull().orEmpty()
        setPercent(90)
        // Only type 0 entries from the current tray are cached.
        userCacheRepository.save(
            UserCache(
                userId, user, storyItems.value?.storyItems.orEmpty().filter { it.type == 0 }.toSet(), followers.toSet(), followings.toSet(),
                besties.toSet(), posts.toSet(), inboxUsers.toSet(), activitiesUsers.toSet()
            )
        )

        // Read before the save below. In the other order, the previous followers would equal the
        // current ones and lost and gained would always be empty.
        val previousFollowers = followersCacheRepository.get(userId)?.followerUsers
        followersCacheRepository.save(FollowersCache(userId, followers.toSet()))
        // Each like and each comment counts once: a user who liked two posts and commented once
        // scores 3.
        val interactingUsers = posts.flatMap { post -> post.likers.orEmpty() + post.comments.orEmpty().map { it.userInfo } }
        // With no likes or comments, the cached visitors are used, and they are saved again with a
        // new timestamp.
        val visitors = profileAnalyzer.profileVisitors(user, interactingUsers)
            .ifEmpty { profileVisitorsCacheRepository.get(userId)?.profileVisitors.orEmpty() }
        profileVisitorsCacheRepository.save(ProfileVisitorsCache(userId, visitors, System.currentTimeMillis()))
        updateState {
            // Completion is set in the same update as the lists, so observers never see it without
            // them.
            profileAnalyzer.analyze(it, followers, followings, previousFollowers, visitors)
                .copy(analyzePercent = 100, analyzeCompleted = true)
        }
    }

    /** Fetches page after page (a null maxId asks for the first) until no next page is named. */
    private suspend fun <P> allPages(fetch: suspend (String?) -> P?, nextMaxId: (P) -> String?): List<P> {
        val pages = ArrayList<P>()
        var maxId: String? = null
        do {
            // A null page stops paging without being added; the pages before it are returned.
            val page = fetch(maxId) ?: break
            pages += page
            maxId = nextMaxId(page)
        } while (maxId != null)
        return pages
    }

    private suspend fun setPercent(percent: Int) = withContext(Dispatchers.Main) {
        AnalyzePercentCoroutine(this@HomeViewModel, percent).run()
    }

    /** Applies an update on the main thread, once the initial page state exists. */
    private suspend fun updateState(update: (HomeFragmentPageViewState) -> HomeFragmentPageViewState) =
        withContext(Dispatchers.Main) {
            // With no state yet, this suspends until the first non-null value arrives, then
            // applies the update to it.
            analysisState.value = update(analysisState.value ?: analysisState.asFlow().filterNotNull().first())
        }
}
