package com.belreria.app.story.ui

/** The app's base fragment under the names the story screens use. */
typealias BaseImageFragment<T> = home.BaseFragment<T>
/**
 * Both aliases name one class, so image and video fragments share a single base.
 */
typealias BaseVideoFragment<T> = home.BaseFragment<T>
