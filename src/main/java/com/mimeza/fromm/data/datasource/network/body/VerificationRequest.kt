package com.mimeza.fromm.data.datasource.network.body

/**
 * Body of AppApiService.verify (a store receipt). No caller builds one yet, so it names no fields.
 */
class VerificationRequest
