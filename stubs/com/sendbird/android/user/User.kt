// Stand-in for Sendbird Chat (not served): a user, as kept in backend.Store under "sendbird/users/<userId>".
package com.sendbird.android.user

open class User internal constructor(val userId: String, val nickname: String, val profileUrl: String)

/** A message's sender; "blockedUserIds" of the current user's document lists whom they blocked. */
class Sender internal constructor(userId: String, nickname: String, profileUrl: String, val isBlockedByMe: Boolean) :
    User(userId, nickname, profileUrl)

/** A muted or banned user of a channel. */
class RestrictedUser internal constructor(userId: String, nickname: String, profileUrl: String, val description: String?) :
    User(userId, nickname, profileUrl)
