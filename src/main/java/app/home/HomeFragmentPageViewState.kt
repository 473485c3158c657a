package app.home

import com.belreria.app.data.remote.model.instagram.story.StoryItemResponse
import com.belreria.app.data.remote.model.instagram.user.UserInfo

/**
 * Whole page state for the home screen; updated by copy, so each change replaces the value held in
 * the LiveData.
 */
data class HomePageViewState(
    val analyzeCompleted: Boolean,
    val analyzePercent: Int,
    val premium: Boolean,
    val loginUserInfo: UserInfo?,
    val storyItems: List<StoryItemResponse>,
    val profileVisitors: List<UserInfo>,
    val notFollowers: List<UserInfo>,
    val notFollowings: List<UserInfo>,
    val fakeBlockers: List<UserInfo>,
    val stalkers: List<UserInfo>,
    val followersLost: List<UserInfo>,
    val followersGained: List<UserInfo>
)

/** The name the home code uses; the binding (Java) needs the class name above. */
typealias HomeFragmentPageViewState = HomePageViewState
