// Stand-in for Sendbird Chat (not served): the SDK's log levels.
package com.sendbird.android

enum class LogLevel { VERBOSE, DEV, INTERNAL, DEBUG, INFO, WARN, ERROR, NONE }
