// Stand-in for Sendbird Chat (not served): the message types a message list can be limited to.
package com.sendbird.android.channel

enum class MessageTypeFilter { ALL, USER, FILE, ADMIN }
