// Stand-in for Sendbird Chat's default log handler (named app.log.AuthRepositoryImpl in the first commit, not
// served): AppLogger prints each message once per registered handler and calls nothing on it.
package app.log

class AuthRepositoryImpl
