package url

/** The server sets the app can talk to, in the order the callers number them. */
enum class Environment { DEVELOPMENT, QA, STAGING, PRODUCTION }

/** Which server set this build talks to; the store build talks to production. */
class UrlManager(val environment: Environment = Environment.PRODUCTION)
