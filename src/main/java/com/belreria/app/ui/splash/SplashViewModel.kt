package com.belreria.app.ui.splash

import androidx.lifecycle.ViewModel
import preferences.PreferencesRepository

/** Model of the splash screen, which is not in the app (only the graph names it). */
class SplashViewModel(private val preferencesRepository: PreferencesRepository) : ViewModel()
