package subscriptions

/** The app's base fragment under the name the subscriptions screen uses. */
typealias BaseFragment<T> = home.BaseFragment<T>
