// Stand-in for Sendbird Chat's bundled Gson TypeToken (repackaged as typeinfo.TypeCapture, not served): a
// subclass captures its generic type; it is the served Gson's TypeToken.
package typeinfo

typealias TypeCapture<T> = com.google.gson.reflect.TypeToken<T>
