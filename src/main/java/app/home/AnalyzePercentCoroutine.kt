/*
 * Copies the viewed analysis state with the given percent into analysisState; a missing state is
 * written as null.
 */
package app.home

import com.belreria.app.ui.home.HomeViewModel

internal class AnalyzePercentCoroutine(private val model: HomeViewModel, private val percent: Int) {
    fun run() {
        val analysisState = model.analysisStateView.value
        model.analysisState.value = analysisState?.copy(analyzePercent = percent)
    }
}
