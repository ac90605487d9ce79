/*
 * Static helpers that keep no state of their own: they record boolean flags on a composer, fold
 * values into a running hash, map a float linearly, and build strings through fresh or
 * caller-supplied builders. They also attach a protobuf tag to a field descriptor and write debug
 * logs. Builders passed in are mutated and keep the appended text after the call.
 */
package androidx.privacysandbox.ads.adservices.java.internal;

import functions.TwoArgFunction;

import androidx.compose.runtime.l_2;
import androidx.compose.runtime.m0_2;
import androidx.compose.runtime.m_2;
import androidx.compose.ui.graphics.r_2;
import androidx.compose.ui.layout.B_2;

import checks.StatParser;

import kotlin.coroutines.f_2;

public abstract class a_2
{
	/**
	 * Records the four flags on the composer one after another in argument order, then returns
	 * m_2.I() without using the flags further.
	 */
	public static boolean B(l_2 composer, boolean first, boolean second, boolean third, boolean fourth)
	{
		composer.s(first);
		composer.s(second);
		composer.s(third);
		composer.s(fourth);
		return m_2.I();
	}

	public static String C(String a, String b, String c)
	{
		return new StringBuilder(a).append(b).append(c).toString();
	}

	/**
	 * Scales the offset from min by max and then shifts it by outputMin; for example a(3, 1, 2, 5)
	 * gives (3 - 1) * 2 + 5 = 9.
	 */
	public static float a(float value, float min, float max, float outputMin)
	{
		return ((value - min) * max) + outputMin;
	}

	/**
	 * Adds the value's hash to the running sum and multiplies by prime, the usual step for
	 * combining field hashes; int overflow wraps silently.
	 */
	public static int b(float source, int sum, int prime)
	{
		return (Float.hashCode(source) + sum) * prime;
	}

	/**
	 * Same step for a boolean, e.g. c(0, true, 31) gives (1231 + 0) * 31 = 38161.
	 */
	public static int c(int sum, boolean value, int prime)
	{
		return (Boolean.hashCode(value) + sum) * prime;
	}

	public static int d(long unit, int sum, int prime)
	{
		return (Long.hashCode(unit) + sum) * prime;
	}

	/**
	 * Appends source.s(index) to positions and returns the counter advanced by increment, so one
	 * call both collects an item and updates a count.
	 */
	public static int e(B_2 source, long index, java.util.ArrayList positions, int count, int increment)
	{
		positions.add(source.s(index));
		return count + increment;
	}

	/**
	 * Returns a descriptor built from the given builder, with a protobuf tag property carrying the
	 * tag number.
	 */
	public static com.google.firebase.encoders.FieldDescriptor f(int tag, com.google.firebase.encoders.FieldDescriptor.Builder builder)
	{
		return builder.withProperty(com.google.firebase.encoders.proto.AtProtobuf.builder().tag(tag).build()).build();
	}

	/**
	 * The number follows the text, so g(7, "id=") gives "id=7".
	 */
	public static String g(long a, String b)
	{
		return new StringBuilder(b).append(a).toString();
	}

	public static String h(long a, String b, StringBuilder builder)
	{
		builder.append(a);
		builder.append(b);
		return builder.toString();
	}

	public static String i(String originalString, String second)
	{
		return originalString + second;
	}

	public static String j(String a, String b, String c)
	{
		return a + b + c;
	}

	/**
	 * This and the following appenders write into the caller's builder, which keeps the added
	 * text, and return the whole builder content rather than only the new part.
	 */
	public static String k(StringBuilder builder, float value, char ch)
	{
		builder.append(value);
		builder.append(ch);
		return builder.toString();
	}

	public static String l(StringBuilder builder, int value, char lastDelimiter)
	{
		builder.append(value);
		builder.append(lastDelimiter);
		return builder.toString();
	}

	public static String m(StringBuilder builder, long value, char separator)
	{
		builder.append(value);
		builder.append(separator);
		return builder.toString();
	}

	public static String n(StringBuilder builder, Object value, String label)
	{
		builder.append(value);
		builder.append(label);
		return builder.toString();
	}

	public static String o(StringBuilder builder, String first, String second)
	{
		builder.append(first);
		builder.append(second);
		return builder.toString();
	}

	public static String p(StringBuilder builder, boolean value, char c)
	{
		builder.append(value);
		builder.append(c);
		return builder.toString();
	}

	/**
	 * Returns the builder itself so callers can keep appending before converting it to a string.
	 */
	public static StringBuilder q(String prefix, int n, String result)
	{
		return new StringBuilder(prefix).append(n).append(result);
	}

	public static StringBuilder r(String left, String right)
	{
		return new StringBuilder().append(left).append(right);
	}

	/**
	 * Passes the five values to StatParser.check one at a time, in argument order.
	 */
	public static void s(int screenWidthPixels, int screenHeightPixels, int renderWidth, int renderHeight, int performanceDescriptorQuality)
	{
		StatParser.check(screenWidthPixels);
		StatParser.check(screenHeightPixels);
		StatParser.check(renderWidth);
		StatParser.check(renderHeight);
		StatParser.check(performanceDescriptorQuality);
	}

	public static void t(int index, l_2 composer, int percentage, TwoArgFunction lambdaFn)
	{
		composer.e0(index);
		composer.b(percentage, lambdaFn);
	}

	/**
	 * Invokes the block with the scope, composer and boxed index, and only afterwards calls S(i)
	 * on the composer.
	 */
	public static void u(int index, androidx.compose.runtime.internal.a_2 block, m0_2 scope, l_2 composer, int i)
	{
		block.invoke(scope, composer, Integer.valueOf(index));
		composer.S(i);
	}

	public static void v(long color, String message, StringBuilder sb)
	{
		sb.append((Object) r_2.i(color));
		sb.append(message);
	}

	/**
	 * Records the same four flags as B in the same order but returns nothing.
	 */
	public static void w(l_2 composer, boolean flag1, boolean flag2, boolean flag3, boolean flag4)
	{
		composer.s(flag1);
		composer.s(flag2);
		composer.s(flag3);
		composer.s(flag4);
	}

	// Only null is accepted here; any other value is rejected.
	public static void x(Object nonNull)
	{
		// Throwing ClassCastException means a caller continues past this point only when the
		// argument is null.
		if (nonNull != null)
		{
			throw new ClassCastException();
		}
	}

	// Only null is accepted here; any other value is rejected.
	public static void A(f_2 cont)
	{
		if (cont != null)
		{
			throw new ClassCastException();
		}
	}

	/**
	 * Joins prefix and value into one string and logs it at debug level, using label as the log
	 * tag.
	 */
	public static void y(String prefix, int value, String label)
	{
		String result = new StringBuilder(prefix).append(value).toString();
		android.util.Log.d(label, result);
	}

	public static void z(StringBuilder builder, String first, long second, String third)
	{
		builder.append(first);
		builder.append(second);
		builder.append(third);
	}
}
