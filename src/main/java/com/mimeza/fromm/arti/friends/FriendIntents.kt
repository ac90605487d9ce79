package com.mimeza.fromm.arti.friends

object OnClickOptions : FriendIntent()

object OnClickMyProfile : FriendIntent()

/** The screen became visible: tracks the page view and loads the signed-in user's profile. */
object OnScreenView : FriendIntent()

/** Loads the friend list again. */
object OnRefresh : FriendIntent()

object OpenOptions : FriendEffect

/** The session is gone: start again from the splash screen. */
object StartSplash : FriendEffect
