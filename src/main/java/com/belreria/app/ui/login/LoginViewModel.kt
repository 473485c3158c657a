package com.belreria.app.ui.login

import androidx.lifecycle.ViewModel
import preferences.PreferencesRepository

/** Model of the login screen, which is not in the app (only the graph names it). */
class LoginViewModel(private val preferencesRepository: PreferencesRepository) : ViewModel()
