// Stand-in for Sendbird Chat's event internals (not served): the user events the first commit's switch maps name.
package com.sendbird.android.internal.user

enum class UserEventCategory { USER_BLOCK, USER_UNBLOCK }
