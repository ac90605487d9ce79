package com.mimeza.fromm.data.star.repositories

/** A push token and the device it belongs to (POST /v2/user/pushToken). */
data class PushTokenRegisterModel(val token: String, val deviceId: String)
