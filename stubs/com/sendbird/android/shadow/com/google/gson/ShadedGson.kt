// Stand-in for Sendbird Chat's bundled copy of Gson (com.sendbird.android.shadow.com.google.gson, not served):
// the SDK's own files name Gson's types under this package; they are the served Gson's.
package com.sendbird.android.shadow.com.google.gson

typealias JsonObject = com.google.gson.JsonObject
