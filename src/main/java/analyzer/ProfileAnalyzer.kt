package analyzer

import app.home.HomeFragmentPageViewState
import com.belreria.app.data.remote.model.instagram.common.Interaction
import com.belreria.app.data.remote.model.instagram.user.UserInfo

/**
 * Computes the home page's category lists. Users are matched by id, since the same user may come
 * back with other counts.
 */
class ProfileAnalyzer {

    /**
     * notFollowers: followings who don't follow back; notFollowings: followers not followed back;
     * lost and gained against the previous run's followers (none on the first run, when
     * previousFollowers is null); fakeBlockers: the lost followers; stalkers: visitors who don't
     * follow the user.
     */
    fun analyze(
        state: HomeFragmentPageViewState,
        followers: List<UserInfo>,
        followings: List<UserInfo>,
        previousFollowers: Collection<UserInfo>?,
        visitors: List<UserInfo>
    ): HomeFragmentPageViewState {
        // Users are matched by id, not by equality, so a user whose counts changed still counts as
        // the same person. A null id is an ordinary key here, so users without ids all match one
        // another.
        val followerIds = followers.mapTo(HashSet()) { it.id }
        val followingIds = followings.mapTo(HashSet()) { it.id }
        // An empty set on the first run. followersGained checks for null on its own, so on that
        // run no follower counts as gained.
        val previousIds = previousFollowers.orEmpty().mapTo(HashSet()) { it.id }
        // Lost followers keep the previous run's order. fakeBlockers gets this same list.
        val lost = previousFollowers.orEmpty().filter { it.id !in followerIds }
        return state.copy(
            notFollowers = followings.filter { it.id !in followerIds },
            notFollowings = followers.filter { it.id !in followingIds },
            followersLost = lost,
            followersGained = if (previousFollowers == null) emptyList() else followers.filter { it.id !in previousIds },
            fakeBlockers = lost,
            profileVisitors = visitors,
            stalkers = visitors.filter { it.id !in followerIds }
        )
    }

    /** The users who interact with the signed-in user, most interactions first. */
    fun profileVisitors(loginUser: UserInfo, interactingUsers: List<UserInfo>): List<UserInfo> {
        // A LinkedHashMap keeps first-seen order. Because sortedByDescending is stable, users with
        // equal counts stay in the order they first appeared.
        val interactions = LinkedHashMap<String?, Interaction>()
        // Interactions by the signed-in user are left out by id. Each occurrence adds one: likers
        // [a, b, a] give a=2, b=1, so the result is [a, b].
        interactingUsers.filter { it.id != loginUser.id }
            .forEach { interactions.getOrPut(it.id) { Interaction(it, 0) }.count++ }
        return interactions.values.sortedByDescending { it.count }.map { it.userInfo }
    }
}
