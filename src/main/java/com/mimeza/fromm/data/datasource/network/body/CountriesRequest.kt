/*
 * Declares an empty marker type with no fields or behaviour.
 */
package com.mimeza.fromm.data.datasource.network.body

class CountriesRequest
