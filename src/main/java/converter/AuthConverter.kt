/*
 * Turns a token-refresh response body into Auth: the user's OAuth token fields plus the resource
 * token's signature, policy, key and domain.
 */
package converter

import auth.model.Auth
import auth.model.OAuthToken
import auth.model.Resource
import com.mimeza.fromm.data.datasource.network.body.RefreshTokenBody

fun RefreshTokenBody.toAuth(): Auth = Auth(
    user = OAuthToken(accessToken, refreshToken, expiresIn, level),
    resource = Resource(resourceToken.signature, resourceToken.policy, resourceToken.publicKey, resourceToken.domain)
)
