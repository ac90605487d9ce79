/*
 * Screen effect that carries the resource from a successful sign-in.
 */
package com.mimeza.fromm.feature.arti.auth.password

import auth.model.Resource

data class Authorized(val resource: Resource) : PasswordViewBase()
