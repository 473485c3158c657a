package userlist

import com.belreria.app.data.remote.model.instagram.user.UserInfo

/**
 * The user-list page state: title (the section), the section's users (freeItems), the analysis
 * type, premium flag, blocked users (premiumItems, type 3), loading flags, real-only filter and
 * paging cursor. Java bindings read the fields directly.
 */
data class PremiumItem(
    @JvmField val title: String = "",
    @JvmField val freeItems: List<UserInfo> = emptyList(),
    @JvmField val analyzeType: Int = 0,
    @JvmField val isPremium: Boolean = false,
    @JvmField val premiumItems: List<UserInfo> = emptyList(),
    @JvmField val isLoading: Boolean = false,
    @JvmField val isLoaded: Boolean = false,
    @JvmField val realOnly: Boolean = false,
    @JvmField val endCursor: String = ""
)
