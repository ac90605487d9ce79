package com.mimeza.fromm.domain.inappweb.usecases

/** The post was created. */
data object UploadAccepted : InAppWebRequest

/** The server refused the post: too many posts. */
data object UploadRejected : InAppWebRequest
