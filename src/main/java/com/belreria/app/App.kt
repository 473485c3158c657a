/*
 * Application setup that, after the base class runs, fetches remote config, installs MultiDex and
 * initializes OneSignal push with verbose logcat output.
 */
package com.belreria.app

import androidx.multidex.MultiDex

import app.di.BaseApplication

import com.onesignal.OneSignal

import config.RemoteConfigRepository

import javax.inject.Inject

class App : BaseApplication() {
    @Inject
    lateinit var remoteConfigRepository: RemoteConfigRepository

    override fun onCreate() {
        super.onCreate()
        //Remote Config fetch
        remoteConfigRepository.fetch()
        //MultiDex setup
        MultiDex.install(this)
        //OneSignal initialization
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)
        OneSignal.initWithContext(this)
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID")
    }
}
