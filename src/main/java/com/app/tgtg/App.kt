/*
 * Builds the app-wide component once when the process starts, after AppSettings is set up, and
 * publishes it through appComponent.
 */
package com.app.tgtg

import android.app.Application
import api.ApiClient
import app.di.AppComponent
import app.di.AppComponentOwner
import app.di.ApplicationContextModule
import security.TokenStore
import settings.AppSettings

/** The application: builds the app-wide component, with the backend client, once. */
class App : Application(), AppComponentOwner {

    override lateinit var appComponent: AppComponent
        private set

    override fun onCreate() {
        super.onCreate()
        AppSettings.init(this)
        // Declared first so the client lambda can refer to the component being built; if that
        // lambda ran before the assignment below finished, reading the variable would throw.
        lateinit var component: AppComponent
        component = AppComponent(ApplicationContextModule(this)) {
            ApiClient.create { (component.tokenStore.get() as TokenStore).accessToken }
        }
        appComponent = component
    }
}
