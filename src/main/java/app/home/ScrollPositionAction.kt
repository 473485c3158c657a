/*
 * Scrolls the analyze container to the given vertical position, with the horizontal offset fixed
 * at zero.
 */
package app.home

import com.belreria.app.ui.home.HomeFragment

internal class ScrollPositionAction(private val fragment: HomeFragment) : (Int) -> Unit {
    override operator fun invoke(position: Int) {
        fragment.binding.scrollViewAnalyzeContainer.scrollTo(0, position)
    }
}
