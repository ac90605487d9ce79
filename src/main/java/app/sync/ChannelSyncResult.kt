/*
 * One sync page: channel URLs, next token, and whether more remain.
 */
package app.sync

data class ChannelSyncResult(
    val urlList: List<String>,
    val token: String,
    val hasNext: Boolean,
)
