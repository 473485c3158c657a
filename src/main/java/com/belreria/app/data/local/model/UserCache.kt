/*
 * Bundles one user's cached data under userId: the logged-in UserInfo, plus sets of stories, posts
 * and related users (followers, followings, besties, inbox messages, activities). Each Set keeps
 * only one of any elements equal under that element type's equals.
 */
package com.belreria.app.data.local.model

import com.belreria.app.data.remote.model.instagram.posts.Post
import com.belreria.app.data.remote.model.instagram.story.StoryItemResponse
import com.belreria.app.data.remote.model.instagram.user.UserInfo

data class UserCache(
    val userId: String,
    val loginUser: UserInfo,
    val stories: Set<StoryItemResponse>,
    val followerUsers: Set<UserInfo>,
    val followingsUsers: Set<UserInfo>,
    val bestiesUsers: Set<UserInfo>,
    val posts: Set<Post>,
    val inboxMessagesUsers: Set<UserInfo>,
    val activitiesUsers: Set<UserInfo>
)
