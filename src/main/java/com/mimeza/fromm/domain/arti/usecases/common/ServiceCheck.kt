/*
 * Availability result that carries the title and message of the service-check popup.
 */
package com.mimeza.fromm.domain.arti.usecases.common

import app.popup.ServiceCheckPopup

data class ServiceCheck(val serviceCheck: ServiceCheckPopup) : CommonUseCaseBase()
