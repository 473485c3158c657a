/*
 * Checks that the data-binding mapper links each layout to its expected binding class, and how it
 * handles a mismatched root tag and an unknown layout. One test builds the real HomeActivity under
 * Robolectric with the StubApp rule in place and checks the activity's own binding. It then
 * inflates each listed layout through that activity's inflater with DataBindingUtil and compares
 * the resulting class. The other test calls DataBinderMapperImpl.getDataBinder directly on a view
 * whose tag was overwritten, which reaches the error path and the null path without an activity.
 */
package models

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.binding.AnalyzeBinding
import app.binding.DrawerMenuBindingImpl
import app.binding.ItemMenuBinding
import app.binding.ItemStorySectionBinding
import app.binding.LoginButtonsBindingImpl
import app.binding.LoginWebBindingImpl
import app.binding.PremiumScreenBindingImpl
import app.binding.ProfileItemBindingImpl
import app.binding.RootLayoutBindingImpl
import app.binding.StoriesBindingImpl
import app.binding.StoryItemBinding
import app.binding.SubscriptionBinding
import app.binding.UserAvatarBindingImpl
import app.binding.VideoStoryBinding
import com.belreria.app.DataBinderMapperImpl
import com.belreria.app.R
import com.belreria.app.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.StubApp

@RunWith(RobolectricTestRunner::class)
class BindingMapperTest {
    /**
     * JUnit applies the rule around each test, so the stub app exists before any activity is built
     * here.
     */
    @get:Rule
    val stub = StubApp()

    @Test
    fun eachLayoutInflatesToItsBinding() {
        // activity_home holds a <fragment>, so it is inflated by the real HomeActivity.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // activity_home maps to DrawerMenuBindingImpl; it is checked through the activity's
        // binding field, not through DataBindingUtil like the layouts below.
        assertEquals(DrawerMenuBindingImpl::class.java, home.binding.javaClass)
        // Each value is the exact runtime class compared with assertEquals, so a subclass or a
        // parent class of the expected binding would not match.
        mapOf(
            R.layout.activity_login to LoginWebBindingImpl::class.java,
            R.layout.activity_splash to RootLayoutBindingImpl::class.java,
            R.layout.activity_story to StoriesBindingImpl::class.java,
            R.layout.activity_welcome to LoginButtonsBindingImpl::class.java,
            R.layout.fragment_home to AnalyzeBinding::class.java,
            R.layout.fragment_story_image to StoryItemBinding::class.java,
            R.layout.fragment_story_video to VideoStoryBinding::class.java,
            R.layout.fragment_subscriptions to SubscriptionBinding::class.java,
            R.layout.fragment_user_list to PremiumScreenBindingImpl::class.java,
            R.layout.item_menu to ItemMenuBinding::class.java,
            R.layout.item_story to UserAvatarBindingImpl::class.java,
            R.layout.item_story_section to ItemStorySectionBinding::class.java,
            R.layout.item_user_list to ProfileItemBindingImpl::class.java,
        ).forEach { (layout, binding) ->
            val inflated = DataBindingUtil.inflate<ViewDataBinding>(home.layoutInflater, layout, null, false)
            // A null binding gives a null class, which fails the comparison, so a layout the
            // mapper does not know fails here as well.
            assertEquals(binding, inflated?.javaClass)
        }
    }

    @Test
    fun wrongRootTagThrowsAndUnknownLayoutGivesNull() {
        // Wraps the application context in the app theme, so layouts are inflated without any
        // activity.
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Belreria))
        // Inflates item_menu plainly, without a binding, and then overwrites its root tag with
        // item_story's tag. The mapper therefore sees item_menu's id paired with a tag that
        // belongs to another layout.
        val root = inflater.inflate(R.layout.item_menu, null, false).apply { tag = "layout/item_story_0" }
        val mapper = DataBinderMapperImpl()
        // The mismatch between the requested layout and the root tag must throw, and the message
        // naming both is compared exactly.
        val error = assertThrows(IllegalArgumentException::class.java) { mapper.getDataBinder(null, root, R.layout.item_menu) }
        assertEquals("The tag for item_menu is invalid. Received: layout/item_story_0", error.message)
        // A framework layout id that the mapper does not know returns null rather than throwing,
        // even with the same mismatched root.
        assertNull(mapper.getDataBinder(null, root, android.R.layout.simple_list_item_1))
    }
}
