// Stand-in for Sendbird Chat's user model as its REST requests name it (repackaged as user.AdapterHolderE, not
// served): the stand-in's User.
package user

typealias AdapterHolderE = com.sendbird.android.user.User
