// Stand-in for Sendbird Chat (not served): the orders a group channel list can take, as the first commit's
// channel switch maps name them. The stand-in has no group channels.
package com.sendbird.android.channel.query

enum class GroupChannelListQueryOrder { CHRONOLOGICAL, LATEST_LAST_MESSAGE, CHANNEL_NAME_ALPHABETICAL, METADATA_VALUE_ALPHABETICAL }
