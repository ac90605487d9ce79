/*
 * Builds app-wide Hilt singletons: Retrofit services for several backends, Firebase Remote Config,
 * and a Preferences DataStore. Each network service comes from RetrofitFactory with a base URL
 * read from a JVM system property, falling back to a default host when the property is unset.
 * Every service except the auth one gets a HeaderInterceptor fed by the injected TokenStorage and
 * an AuthErrorInterceptor, given an /auth/ path regex, whose callback clears SessionManager. The
 * auth service gets no interceptors.
 */
package com.mimeza.fromm.star.di

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.mimeza.fromm.data.datasource.network.legacy.arti.StarApiService
import com.mimeza.fromm.data.datasource.network.service.AppApiService
import com.mimeza.fromm.data.datasource.network.service.AuthApiService
import com.mimeza.fromm.data.datasource.network.service.ChannelApiService
import com.mimeza.fromm.data.datasource.network.service.TranslateApiService
import com.mimeza.fromm.data.datasource.network.utils.AuthErrorInterceptor
import com.mimeza.fromm.data.datasource.network.utils.HeaderInterceptor
import com.mimeza.fromm.data.datasource.network.utils.RetrofitFactory
import com.mimeza.fromm.data.datasource.network.utils.TokenStorage

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import session.SessionManager

@Module
@InstallIn(SingletonComponent::class)
abstract class ApiModule {
  companion object {
    @Provides
    @Singleton
    fun provideStarApiService(tokenStorage: TokenStorage): StarApiService {
      // Setting the fromm.api.url property at runtime redirects this service; without it, the
      // default host is used.
      val service = RetrofitFactory.create(
        baseUrl = System.getProperty("fromm.api.url", "https://api.service.example"),
        interceptors = listOf(
          HeaderInterceptor(tokenStorage = tokenStorage, versionName = "star-1.25.0"),
          AuthErrorInterceptor(
            ignore = Regex(".*\\/auth\\/.*")
          ){
            // SessionManager is one shared object, so this callback clears the same session
            // whichever service triggers it.
            SessionManager.clear()
          }
        )
      ).create(StarApiService::class.java)
      return service
    }
    @Singleton
    @Provides
    fun provideRemoteConfig(): FirebaseRemoteConfig {
      val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig
      val configSettings = remoteConfigSettings {
        // 30.toLong() binds first, so this is 60 * 30L = 1800 seconds, a 30-minute minimum between
        // fetches.
        minimumFetchIntervalInSeconds = 60*30.toLong()
      }
      // The returned Task is not awaited, so the instance is handed out before the new settings
      // finish applying.
      remoteConfig.setConfigSettingsAsync(configSettings)
      return remoteConfig
    }

    @Singleton
    @Provides
    fun provideAppApiService(tokenStorage: TokenStorage): AppApiService {
      // Same host property, default and interceptor setup as the Star service, with arguments
      // passed by position.
      val service = RetrofitFactory.create(
        baseUrl = System.getProperty("fromm.api.url", "https://api.service.example"),
        interceptors = listOf(
          HeaderInterceptor(tokenStorage, "star-1.25.0"),
          AuthErrorInterceptor(Regex(".*\\/auth\\/.*")) {
            // 세션 만료 처리
            SessionManager.clear()
          }
        )
      ).create(AppApiService::class.java)
      return service
    }

    @Singleton
    @Provides
    fun provideChannelApiService(tokenStorage: TokenStorage): ChannelApiService {
      // Uses its own property and default host, so channel calls can point elsewhere than the main
      // API.
      val service = RetrofitFactory.create(
        baseUrl = System.getProperty("fromm.channel-api.url", "https://channel-api.service.example"),
        interceptors = listOf(
          HeaderInterceptor(tokenStorage, "star-1.25.0"),
          AuthErrorInterceptor(Regex(".*\\/auth\\/.*")) {
            // 세션 만료 처리
            SessionManager.clear()
          }
        )
      ).create(ChannelApiService::class.java)
      return service
    }

    // No HeaderInterceptor: its bearer access token would replace the refresh token that
    // refreshToken sends as the Authorization header.
    @Singleton
    @Provides
    fun provideAuthApiService(): AuthApiService =
      RetrofitFactory.create(
        baseUrl = System.getProperty("fromm.api.url", "https://api.service.example"),
        interceptors = emptyList()
      ).create(AuthApiService::class.java)

    // The code names no host of its own for translation, so it defaults to the API host.
    @Singleton
    @Provides
    fun provideTranslateApiService(tokenStorage: TokenStorage): TranslateApiService =
      RetrofitFactory.create(
        baseUrl = System.getProperty("fromm.translate.url", System.getProperty("fromm.api.url", "https://api.service.example")),
        interceptors = listOf(
          HeaderInterceptor(tokenStorage, "star-1.25.0"),
          AuthErrorInterceptor(Regex(".*\\/auth\\/.*")) {
            SessionManager.clear()
          }
        )
      ).create(TranslateApiService::class.java)

    /**
     * Scoped as a singleton because DataStore allows only one active instance per file.
     */
    @Singleton
    @Provides
    fun providePreferencesDataStore(@ApplicationContext appContext: Context): DataStore<Preferences> =
      PreferenceDataStoreFactory.create(
        corruptionHandler = ReplaceFileCorruptionHandler(
          produceNewData = { emptyPreferences() }
        ),
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
        produceFile = { appContext.preferencesDataStoreFile("star_pref") }
      )
  }
}
