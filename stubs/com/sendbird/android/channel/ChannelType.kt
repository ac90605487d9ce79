// Stand-in for Sendbird Chat (not served): the kinds of channel. The stand-in serves open channels only.
package com.sendbird.android.channel

enum class ChannelType { OPEN, GROUP, FEED }
