/*
 * Makes channel.ChannelItem usable under this package's name; both names are one type.
 */
package com.mimeza.fromm.domain.arti.usecases.channel

typealias Channel = channel.ChannelItem
