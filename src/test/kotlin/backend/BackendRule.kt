package backend

import org.junit.rules.ExternalResource

/** Each test's backend stand-in: an empty store, a server on a free port, the app pointed at it. */
class BackendRule : ExternalResource() {
    lateinit var server: Backend

    override fun before() {
        Store.INSTANCE.clear()
        server = Backend.start(0)
        server.pointAppHere()
    }

    override fun after() = server.stop()
}
