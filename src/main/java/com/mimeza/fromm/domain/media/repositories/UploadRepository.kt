package com.mimeza.fromm.domain.media.repositories

/** Where uploads go. */
interface UploadRepository {
    /** FROMM: the app's own resource storage. */
    enum class UploadTarget { FROMM }
}
