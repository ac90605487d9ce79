package app.channel.params

/**
 * Specifies the parameters when getting change logs
 * of group channels.
 */
data class GroupChannelChangeLogsParams(
    /**
     * Custom types used to filter the channels.
     */
    var customTypes: List<String>? = null,
    /**
     * Whether to include empty channels or not.
     *
     *
     * Default value is `false`.
     */
    var includeEmpty: Boolean = false,
    /**
     * Whether to include frozen channels or not.
     *
     *
     * Default value is `false`.
     */
    var includeFrozen: Boolean = false,
    /**
     * Whether to include chat notification channels or not.
     *
     *
     * Default value is `false`.
     */
    var includeChatNotification: Boolean = false
)
