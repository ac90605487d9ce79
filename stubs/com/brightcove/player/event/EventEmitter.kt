// Stand-in for the Brightcove player SDK (not served): the player's event bus; "*" listeners hear every event.
package com.brightcove.player.event

class Event(val type: String, val properties: Map<String, Any?> = emptyMap())

fun interface EventListener {
    fun processEvent(event: Event)
}

class EventEmitter {
    private val listeners = mutableMapOf<Int, Pair<String, EventListener>>()
    private var nextToken = 0

    @Synchronized
    fun on(eventType: String, listener: EventListener): Int {
        listeners[nextToken] = eventType to listener
        return nextToken++
    }

    @Synchronized
    fun off(eventType: String, token: Int) {
        if (listeners[token]?.first == eventType) listeners.remove(token)
    }

    fun emit(eventType: String, properties: Map<String, Any?> = emptyMap()) {
        val event = Event(eventType, properties)
        val targets = synchronized(this) { listeners.values.toList() }
        targets.filter { it.first == eventType || it.first == "*" }.forEach { it.second.processEvent(event) }
    }
}
