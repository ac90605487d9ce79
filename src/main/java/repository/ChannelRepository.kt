/*
 * Declares one suspending call that returns the ChannelItem list.
 */
package repository

import channel.ChannelItem

interface ChannelRepository {
    suspend fun getMyChannels(): List<ChannelItem>
}
