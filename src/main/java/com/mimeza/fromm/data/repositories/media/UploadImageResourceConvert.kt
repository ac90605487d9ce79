/*
 * Keeps a private file-level reference to UploadResourceError's companion convert function.
 */
package com.mimeza.fromm.data.repositories.media

import com.mimeza.fromm.data.datasource.network.body.UploadResourceError

private val uploadImageResourceConvert = UploadResourceError.Companion::convert
