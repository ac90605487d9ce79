/*
 * Provider whose key comes from the given event and whose services are Service.all.
 */
package app.command

import com.sendbird.android.internal.constant.Service
import com.sendbird.android.internal.network.commands.ws.i

class ServiceListCommand(
    logiEvent: i
) : Command(), ServiceListProvider {
    override val key = logiEvent.g.d
    override val services = Service.all
}
