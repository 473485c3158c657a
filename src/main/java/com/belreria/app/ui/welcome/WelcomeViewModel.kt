package com.belreria.app.ui.welcome

import androidx.lifecycle.ViewModel

/** Model of the welcome screen, which is not in the app (only the graph names it). */
class WelcomeViewModel : ViewModel()
