// Stand-in for Sendbird Chat's bundled copy of Gson (com.sendbird.android.shadow.com.google.gson, not served):
// the SDK's own files name Gson's types under this package; they are the served Gson's.
package com.sendbird.android.shadow.com.google.gson

typealias JsonObject = com.google.gson.JsonObject
typealias JsonElement = com.google.gson.JsonElement
typealias JsonSerializer<T> = com.google.gson.JsonSerializer<T>
typealias JsonDeserializer<T> = com.google.gson.JsonDeserializer<T>
typealias JsonSerializationContext = com.google.gson.JsonSerializationContext
typealias JsonDeserializationContext = com.google.gson.JsonDeserializationContext
