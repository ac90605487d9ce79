// Stand-in for Sendbird Chat's meta counter internals (not served): how an update changes the counters, as the
// request body's "mode" names it.
package com.sendbird.android.internal.network.commands.api.channel.base.metacounters

enum class UpdateMetaCounterMode(val value: String) { INCREASE("increase"), DECREASE("decrease"), SET("set") }
