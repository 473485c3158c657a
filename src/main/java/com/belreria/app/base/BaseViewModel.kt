package com.belreria.app.base

/**
 * The story screen's name for the common view-model base; the one class is base.BaseViewModel.
 */
typealias BaseViewModel = base.BaseViewModel
