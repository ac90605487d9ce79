/*
 * Declares an empty class with no properties or members.
 */
package com.mimeza.fromm.data.datasource.network.body

class CheckForbiddenWordsBody
