/*
 * WsCommand carrying the updated current user wrapper along with the obj value.
 */
package app.command

import app.user.UserWrapper
import app.ws.WsCommand
import com.sendbird.android.shadow.com.google.gson.l_2

class UpdateCurrentUserCommand(
    val updatedCurrentUser: UserWrapper,
    val obj: l_2,
) : WsCommand
