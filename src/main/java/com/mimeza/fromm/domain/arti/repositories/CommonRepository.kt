/*
 * Makes repository.CommonRepository usable under this package's name; both names are one type.
 */
package com.mimeza.fromm.domain.arti.repositories

typealias CommonRepository = repository.CommonRepository
