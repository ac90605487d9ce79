// Stand-in for Sendbird Chat's local cache internals (not served): where an updated channel is kept.
package com.sendbird.android.internal.caching

enum class ChannelUpsertMode { DB, MEMORY, MEMORY_AND_DB }
