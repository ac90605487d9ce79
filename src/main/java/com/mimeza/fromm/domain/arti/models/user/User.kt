/*
 * Makes auth.model.User usable under this package's name; both names are one type.
 */
package com.mimeza.fromm.domain.arti.models.user

typealias User = auth.model.User
