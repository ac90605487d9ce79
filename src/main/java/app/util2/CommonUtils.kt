/*
 * Static helpers live in the companion object and fall into a few groups. Logging is gated by the
 * mutable logLevel. Fragment UI helpers reach the host only when it is a CommonUiActivity.
 * ViewModel and Hilt factories are built from a store owner or from dagger entry points. Media3
 * cues have their text size reset and their size spans stripped, and there are small value
 * helpers. Two pieces of state are shared: every log method reads logLevel, and isInstantApp keeps
 * its instantApp/appContext cache under the companion's lock.
 */
package app.util2

import android.content.Context
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.TransformationMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.media3.common.text.Cue
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.mimeza.fromm.common.ui.view.ToastType
import com.mimeza.fromm.core.base.common.activity.CommonUiActivity
import com.mimeza.fromm.core.base.common.fragment.CommonUiFragment
import com.mimeza.fromm.star.ActivityComponentImpl
import com.mimeza.fromm.star.FragmentComponentImpl
import com.sendbird.android.message.BaseMessage
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.internal.LazyClassKeyMap
import com.sendbird.android.user.User
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.Objects
import org.json.JSONObject

/**
 * Subclasses supply the abstract transformation, flag, list, filter and selectability members.
 * None of the companion helpers calls them, so the helpers work without an instance.
 */
abstract class CommonUtils {
    abstract fun wrapTransformation(transformationMethod: TransformationMethod?): TransformationMethod?

    abstract fun setVisibleFlag(visible: Boolean)

    abstract fun setEnabledFlag(enabled: Boolean)

    abstract fun resolveList(requestedType: String?, expectedTypes: List<*>?): List<*>?

    abstract fun applyInputFilters(filters: Array<InputFilter>?): Array<InputFilter>?

    abstract val isSelectable: Boolean

    companion object {
        @JvmStatic
        fun isLoggable(
            level: Int
        ): Boolean {
            // The platform priorities rise from VERBOSE (2) and DEBUG (3) through INFO (4) and
            // WARN (5) to ERROR (6). With the default logLevel of 5, WARN and ERROR pass and
            // VERBOSE and DEBUG are dropped.
            return logLevel <= level
        }

        @JvmStatic
        fun logVerbose(
            tag: String,
            message: String
        ) {
            // The gate uses only logLevel and never the platform's per-tag Log.isLoggable, so
            // tag-level settings do not affect what these helpers print.
            if (CommonUtils.isLoggable(Log.VERBOSE)) {
                Log.v(tag, message)
            }
        }

        @JvmStatic
        fun logDebug(
            tag: String,
            message: String
        ) {
            if (CommonUtils.isLoggable(Log.DEBUG)) {
                Log.d(tag, message)
            }
        }

        @JvmStatic
        fun logWarning(
            tag: String,
            message: String
        ) {
            if (CommonUtils.isLoggable(Log.WARN)) {
                Log.w(tag, message)
            }
        }

        @JvmStatic
        fun logError(
            tag: String,
            message: String
        ) {
            if (CommonUtils.isLoggable(Log.ERROR)) {
                Log.e(tag, message)
            }
        }

        @JvmStatic
        fun logError(
            tag: String,
            message: String,
            throwable: Throwable
        ) {
            // This overload passes the throwable through, so its stack trace is printed below the
            // message under the same ERROR gate.
            if (CommonUtils.isLoggable(Log.ERROR)) {
                Log.e(tag, message, throwable)
            }
        }

        @JvmStatic
        fun scaleByMode(value: Float, scaleType: Int, width: Int, height: Int): Float =
            if (value == -Float.MAX_VALUE) {
                -Float.MAX_VALUE
            } else when (scaleType) {
                // -Float.MAX_VALUE is the unset sentinel and passes through unchanged. Type 0
                // scales by height, for example 0.5 with a height of 1080 gives 540. Type 1 scales
                // by width, type 2 keeps the value, and any other type returns unset.
                0 -> value * height.toFloat()
                1 -> value * width.toFloat()
                2 -> value
                else -> -Float.MAX_VALUE
            }

        @JvmStatic
        fun checkRadix(
            radix: Int
        ) {
            // The range 2..36 matches Character.MIN_RADIX to MAX_RADIX. A radix outside it fails
            // through require with an IllegalArgumentException that names the value.
            require(radix in 2..36) { "radix $radix was not in valid range ${2..36}" }
        }

        @JvmStatic
        fun Char.charsEqualIgnoreCase(other: Char, ignoreCase: kotlin.Boolean): kotlin.Boolean =
            if (this == other) {
                true
            } else if (!ignoreCase) {
                false
            } else {
                // Both the uppercase forms and the lowercase forms of those uppercases are
                // compared, because case mappings are not one-to-one for every character. Chars
                // are equal here if either pair matches.
                val thisUpper = this.uppercaseChar()
                val otherUpper = other.uppercaseChar()
                if (thisUpper != otherUpper && thisUpper.lowercaseChar() != otherUpper.lowercaseChar()) {
                    false
                } else {
                    true
                }
            }

        @JvmStatic
        fun Int.isSameInt(other: Int): kotlin.Boolean =
            this == other

        @JvmStatic
        fun Int.intEquals(other: Int): kotlin.Boolean =
            this == other

        @JvmStatic
        fun inputTypeName(inputType: Int): String {
            // Only the values 1 through 9 have names, for example 4 gives "Phone". Zero, negatives
            // and anything above 9 give "Invalid".
            return if (inputType.intEquals(1)) {
                "Text"
            } else if (inputType.intEquals(2)) {
                "Ascii"
            } else {
                if (inputType.intEquals(3)) {
                    "Number"
                } else if (inputType.intEquals(4)) {
                    "Phone"
                } else if (inputType.intEquals(5)) {
                    "Uri"
                } else if (inputType.intEquals(6)) {
                    "Email"
                } else if (inputType.intEquals(7)) {
                    "Password"
                } else if (inputType.intEquals(8)) {
                    "NumberPassword"
                } else {
                    if (inputType.intEquals(9)) "Decimal" else "Invalid"
                }
            }
        }

        /**
         * isSpaceChar is added because Character.isWhitespace rejects no-break spaces such as
         * U+00A0, while isSpaceChar accepts them. Tabs and newlines are caught by isWhitespace.
         */
        @JvmStatic
        fun isWhitespaceOrSpace(c: Char): kotlin.Boolean =
            Character.isWhitespace(c) || Character.isSpaceChar(c)

        // Caches the result per application context.
        @JvmStatic
        @Synchronized
        fun Context.isInstantApp(): Boolean {
            // The cached value counts only if the application context is the very same object
            // (identity, not equals). Any other context falls through and queries the package
            // manager again.
            val applicationContext = this.applicationContext
            val cachedContext = appContext
            if (cachedContext != null) {
                val cached = instantApp
                if (cached != null && cachedContext === applicationContext) {
                    return cached
                }
            }
            // The cache is cleared before the query, so if the query throws, no stale answer from
            // another context remains.
            instantApp = null

            val isInstantApp = applicationContext.packageManager.isInstantApp
            instantApp = isInstantApp
            appContext = applicationContext
            return isInstantApp
        }

        @JvmStatic
        @Composable
        fun <VM : ViewModel> obtainViewModel(
            modelClass: Class<VM>,
            viewModelStoreOwner: ViewModelStoreOwner,
            factory: ViewModelProvider.Factory?,
            extras: CreationExtras
        ): VM {
            val modelKClass = modelClass.kotlin
            // Factory precedence is the explicit factory, then the owner's default factory, then
            // a new-instance factory. Only the last one drops the given extras.
            val provider = if (factory != null) {
                ViewModelProvider.create(viewModelStoreOwner.viewModelStore, factory, extras)
            } else if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                ViewModelProvider.create(
                    viewModelStoreOwner.viewModelStore,
                    viewModelStoreOwner.defaultViewModelProviderFactory,
                    extras
                )
            } else {
                ViewModelProvider.create(viewModelStoreOwner.viewModelStore, ViewModelProvider.NewInstanceFactory(), CreationExtras.Empty)
            }
            // The indexed get returns the ViewModel already in the owner's store for this class
            // and creates one through the chosen factory only when the store has none.
            return provider[modelKClass]
        }

        @JvmStatic
        fun createStrategyForType(
            type: Int
        ): CornerTreatment =
            when (type) {
                // Type 0 gives a rounded corner and type 1 a cut corner. Any other value falls
                // back to rounded rather than failing.
                0 -> RoundedCornerTreatment()
                1 -> CutCornerTreatment()
                else -> RoundedCornerTreatment()
            }

        @JvmStatic
        fun showToast(fragment: CommonUiFragment<*, *>, message: String) {
            // Nothing happens when the fragment is detached or hosted by another activity type,
            // because getBaseActivity then returns null.
            fragment.getBaseActivity()
                ?.showToast(ToastType.Normal, message)
        }

        @JvmStatic
        fun setProgressBarVisible(fragment: CommonUiFragment<*, *>, visible: Boolean) {
            val activity: CommonUiActivity? = fragment.getBaseActivity()

            // GONE removes the bar from layout entirely rather than leaving blank space. A null
            // activity or a null progressBar turns the call into a no-op.
            activity?.progressBar?.visibility =
                if (visible) View.VISIBLE else View.GONE
        }

        @JvmStatic
        fun CommonUiFragment<*, *>.getBaseActivity(): CommonUiActivity? =
            activity as? CommonUiActivity

        @JvmStatic
        fun selectFromSet(
            set: Set<Any?>,
            first: Any?,
            second: Any?,
            third: Any?,
            flag: kotlin.Boolean
        ): Any? {
            // When flag is set, first wins if the set contains it, then second, otherwise null.
            // For example, {A, B} with first A, second B and third null selects A, and because
            // third is null the result is A.
            return if (flag) {
                val selected = if (set.contains(first)) {
                    first
                } else {
                    if (set.contains(second)) second else null
                }

                // The result is null only when first was selected and third equals second.
                // Otherwise a non-null third overrides the selection. Example: {B} with first A,
                // second B and third B selects B, which is not first, so B is returned.
                if (selected == first && third == second) null else third ?: selected
            } else {
                // Without the flag, third is removed from the candidates and the first remaining
                // element in the set's iteration order is returned. Example: {A, B} without A
                // gives B, and {A} without A gives null.
                var candidates: Set<*> = set
                if (third != null) {
                    val remaining = (set - third).toSet()
                    if (remaining != null) {
                        candidates = remaining
                    }
                }

                candidates.firstOrNull()
            }
        }

        // Returns ordinal + 1 for ordinals 0..2, otherwise 1.
        @JvmStatic
        fun mapOrdinalToValue(ordinal: Int): Int {
            for (value in intArrayOf(1, 2, 3)) {
                if (value - 1 == ordinal) {
                    return value
                }
            }
            // Ordinal 0 and any out-of-range ordinal, such as 5 or -1, both return 1, so callers
            // cannot tell them apart from the result.
            return 1
        }

        @JvmStatic
        fun Int.checkRangeBounds(
            length: Int
        ) {
            // A toIndex equal to length passes because it is an exclusive end. Only this upper
            // bound is checked.
            if (this > length) {
                throw IndexOutOfBoundsException("toIndex ($this) is greater than size ($length).")
            }
        }

        @JvmStatic
        fun Array<Any?>.clearRange(fromIndex: Int, toIndex: Int) {
            // This clears the half-open range [fromIndex, toIndex). If fromIndex is at least
            // toIndex, nothing happens. An index outside the array raises the array's own
            // ArrayIndexOutOfBoundsException on first access.
            for (index in fromIndex until toIndex) {
                this[index] = null
            }
        }

        /**
         * trackEvent takes the data first and the name second. The event is dropped silently when
         * the host is not a CommonUiActivity.
         */
        @JvmStatic
        fun CommonUiFragment<*, *>.sendEventToActivity(eventName: String, data: JSONObject?) {
            (activity as? CommonUiActivity)?.trackEvent(data, eventName)
        }

        @JvmStatic
        fun hideKeyboard(fragment: CommonUiFragment<*, *>, view: View) {
            (fragment.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.hideSoftInputFromWindow(view.windowToken, 0)?.also {
                    // hideSoftInputFromWindow returns a non-null Boolean, so focus is cleared
                    // whenever the input manager was found, whether or not the keyboard was
                    // actually showing. If the fragment has no activity, focus is kept.
                    view.clearFocus()
                }
        }

        @JvmStatic
        fun stripSizeSpans(config: Cue.Builder) {
            // Resets the text size and its type to the unset sentinels: -Float.MAX_VALUE for the
            // size and Int.MIN_VALUE for the type.
            config.setTextSize(Cue.DIMEN_UNSET, Cue.TYPE_UNSET)
            val charSequence = config.text
            if (charSequence is Spanned) {
                // removeSpan needs a Spannable, so read-only Spanned text is copied first. The
                // copy replaces the text so that the stripped text is the one kept. Text that is
                // not Spanned is left as it is.
                if (charSequence !is Spannable) {
                    config.setText(SpannableString.valueOf(charSequence))
                }
                val spannable = config.text as Spannable
                val textLength = spannable.length
                // Querying with Any returns every span, and only size spans are removed, so colour
                // and style spans survive. getSpans returns an array, so removing spans while
                // looping over it does not disturb the loop.
                spannable.getSpans(
                    0,
                    textLength,
                    Any::class.java
                ).forEach { span ->

                    if (span is AbsoluteSizeSpan || span is RelativeSizeSpan) {
                        spannable.removeSpan(span)
                    }
                }
            }
        }

        /**
         * x's raw bits fill the high 32 bits and y's fill the low 32. The mask is needed because
         * toLong sign-extends, so a negative y such as -1.0f (bits 0xBF800000) would otherwise
         * overwrite the high half. Example: 1.0f and 2.0f pack to 0x3F80000040000000.
         */
        @JvmStatic
        fun packFloats(x: Float, y: Float): Long =
            (x.toRawBits().toLong() shl 32) or y.toRawBits().toLong().and(4294967295L)

        @JvmStatic
        fun isMessageFromSender(
            message: BaseMessage?,
            sender: User?
        ): kotlin.Boolean {
            // The result is false for a null or empty sender id, a null message, or a message
            // without a sender. Matching compares user id strings, not User objects.
            val senderId = sender?.userId
            if (senderId.isNullOrEmpty() || message == null) {
                return false
            }
            val messageSender = message.sender
            return messageSender != null && senderId == messageSender.userId
        }

        @JvmStatic
        fun throwInstantiationError(
            type: Class<*>,
            cause: ReflectiveOperationException
        ): Nothing {
            // The return type Nothing lets every catch branch below type-check as an expression
            // while still always throwing.
            throw RuntimeException(
                "Unable to instantiate GlideModule implementation for $type",
                cause
            )
        }

        // Always ends with an exception once the class has been instantiated.
        @JvmStatic
        fun instantiateGlideModule(className: String) {
            val type = try {
                // Class.forName also runs the class's static initialisers. A missing class becomes
                // an IllegalArgumentException rather than a RuntimeException.
                Class.forName(className)
            } catch (e: ClassNotFoundException) {
                throw IllegalArgumentException("Unable to find GlideModule implementation", e)
            }

            val instance = try {
                // A no-argument declared constructor is required. A missing constructor raises
                // NoSuchMethodException, an inaccessible one IllegalAccessException, and a
                // constructor that throws InvocationTargetException. All of these end in
                // throwInstantiationError.
                type.getDeclaredConstructor().newInstance()
            } catch (e: InstantiationException) {
                throwInstantiationError(type, e)
            } catch (e: IllegalAccessException) {
                throwInstantiationError(type, e)
            } catch (e: NoSuchMethodException) {
                throwInstantiationError(type, e)
            } catch (e: InvocationTargetException) {
                throwInstantiationError(type, e)
            }
            throw RuntimeException("Expected instanceof GlideModule, but found: $instance")
        }

        @JvmStatic
        fun defaultViewModelFactory(
            fragment: Fragment,
            extendedFactory: ViewModelProvider.Factory?
        ): HiltViewModelFactory {
            // The entry point is cast to FragmentComponentImpl, so a component of any other type
            // fails with ClassCastException. The activity component then provides the view-model
            // keys and the component builder.
            val fragmentEntryPoint = EntryPoints.get(fragment, DefaultViewModelFactories.FragmentEntryPoint::class.java)
            val activityComponent =
                (fragmentEntryPoint as FragmentComponentImpl).activityComponent

            val viewModelKeys = activityComponent.viewModelKeys()
            val componentBuilder = activityComponent.viewModelComponentBuilder()

            // Each key is mapped to true so that HiltViewModelFactory can tell which classes it
            // creates through the component builder and which go to the delegate. requireNonNull
            // throws immediately if extendedFactory is null, despite the nullable parameter.
            return HiltViewModelFactory(
                LazyClassKeyMap.of(viewModelKeys.associateWith { true }),
                Objects.requireNonNull<ViewModelProvider.Factory>(extendedFactory),
                componentBuilder
            )
        }

        @JvmStatic
        fun createStarFactoryForActivity(
            activity: ComponentActivity,
            extendedFactory: ViewModelProvider.Factory?
        ): HiltViewModelFactory {
            // This mirrors defaultViewModelFactory but reads the keys and builder straight from
            // the activity's component, with the same cast and the same non-null requirement on
            // extendedFactory.
            val componentImpl = EntryPoints.get(
                activity,
                DefaultViewModelFactories.ActivityEntryPoint::class.java
            ) as ActivityComponentImpl

            val viewModelKeys = componentImpl.viewModelKeys()
            val componentBuilder = componentImpl.viewModelComponentBuilder()

            return HiltViewModelFactory(
                LazyClassKeyMap.of(viewModelKeys.associateWith { true }),
                Objects.requireNonNull<ViewModelProvider.Factory>(extendedFactory),
                componentBuilder
            )
        }

        @JvmStatic
        fun updateViewOffset(targetView: View, holder: MaterialShapeDrawable) {
            if (holder.isElevationOverlayEnabled) {
                var totalElevation = 0.0f

                // Only ancestors are summed, never targetView's own elevation, and the walk stops
                // at the first parent that is not a View. Example: parents at 2f and 4f give 6f.
                var parent = targetView.parent
                while (parent is View) {
                    totalElevation += ViewCompat.getElevation(parent)
                    parent = parent.parent
                }

                // The drawable is updated only when the sum changed, so repeated calls with an
                // unchanged hierarchy do nothing.
                if (holder.parentAbsoluteElevation != totalElevation) {
                    holder.parentAbsoluteElevation = totalElevation
                }
            }
        }

        /**
         * This is compared against platform priorities by isLoggable. Setting it to 2 enables
         * every level, and setting it to 7 silences them all.
         */
        @JvmField
        var logLevel: Int = 5

        /**
         * Together with appContext, this is written only inside the synchronized isInstantApp. A
         * null value means no answer is cached.
         */
        @JvmField
        var instantApp: Boolean? = null

        /**
         * This holds the application context rather than the caller's context, and isInstantApp
         * compares against it by identity.
         */
        @JvmField
        var appContext: Context? = null

        @JvmField
        var firstString: String = ""

        @JvmField
        var secondString: String = ""

        @JvmField
        var thirdString: String = ""

        @JvmField
        var fourthString: String = ""
    }
}
