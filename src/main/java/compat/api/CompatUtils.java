/*
 * Static helpers that each make one Android platform call and return its result, with
 * applyLineBreakConfig returning nothing. They cover class-typed parcelable lookups on Intent and
 * Bundle, flag objects for PackageManager queries, and builders and layouts for text rendering.
 */
package compat.api;

import app.live.room.LiveParamData;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.text.LineBreakConfig;
import android.os.Bundle;
import android.os.Messenger;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.inputmethod.EditorBoundsInfo;

import com.ixvotor.k_2;

public abstract class CompatUtils {
    
    public static Object getLiveParam(final Intent intent) {
        // The class-typed overload returns null when the live_param extra is absent.
        return intent.getParcelableExtra("live_param", LiveParamData.class);
    }
    
    public static PackageManager.ApplicationInfoFlags getApplicationInfoFlags() {
        // Wraps the raw flag value 128 in an ApplicationInfoFlags object.
        return PackageManager.ApplicationInfoFlags.of(128L);
    }
    
    public static PackageManager.PackageInfoFlags getPackageInfoFlags() {
        // A value of 0 requests no extra package-info flags.
        return PackageManager.PackageInfoFlags.of(0L);
    }
    
    public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }
    
    public static BoringLayout.Metrics getBoringMetrics(final CharSequence charSequence, final TextPaint paint, final TextDirectionHeuristic heuristic) {
        // Passes true for fallback line spacing and null metrics, so a new Metrics object is
        // created; isBoring returns null when the text cannot be laid out as boring.
        return BoringLayout.isBoring(charSequence, paint, heuristic, true, null);
    }
    
    public static BoringLayout newBoringLayout(final CharSequence charSequence, final TextPaint textPaint, final int width, final Layout.Alignment alignment, final float spacingMult, final float spacingAdd, final BoringLayout.Metrics metrics, final boolean includePad, final boolean useFallbackLineSpacing, final TextUtils.TruncateAt truncateAt, final int ellipsizedWidth) {
        // The constructor takes useFallbackLineSpacing last, after truncateAt and ellipsizedWidth,
        // while this method takes it before them; the argument order must stay in step.
        return new BoringLayout(charSequence, textPaint, width, alignment, spacingMult, spacingAdd, metrics, includePad, truncateAt, ellipsizedWidth, useFallbackLineSpacing);
    }
    
    public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }
    
    public static Object getClientCallbackMessenger(final Intent intent) {
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }
    
    public static Object getParcelableExtraOf(final Intent intent, final String name) {
        // Reads the named extra typed as k_2.
        return intent.getParcelableExtra(name, k_2.class);
    }
    
    public static Object getDialogIntent(final Bundle bundle) {
        // Reads the dialog.intent entry from the bundle, typed as PendingIntent.
        return bundle.getParcelable("dialog.intent", PendingIntent.class);
    }
    
    public static void applyLineBreakConfig(final StaticLayout.Builder builder, final LineBreakConfig breakConfig) {
        // Changes the builder in place; the caller keeps using the same builder.
        builder.setLineBreakConfig(breakConfig);
    }
}
