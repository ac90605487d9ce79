/*
 * Animates a float toward a target during composition and returns a state whose value follows the
 * animation. The spec, an override state, the animatable and a target channel are each created on
 * the first composition, stored in composer slots and reused on later recompositions. Each
 * composition sends the current target to the channel from a side effect, and an effect keyed on
 * the channel takes targets from it and drives the animatable with the latest spec and finished
 * listener held in remembered states.
 */
package androidx.compose.animation.core;

import androidx.compose.runtime.B0_2;

import java.util.Map;

public abstract class c_2 {
    /** Default spec; callers passing it get one with a 0.01 visibility threshold instead. */
    public static final N_2 a = b_2.s(0.0F, null, 7);

    static {
        Map converterMap = f0_2.a;
        int pointDefault = geometry.PointConstants.DEFAULT;
        pointpacking.PointPacking.pack(0.5F, 0.5F);
        int pointDefault1 = geometry.PointConstants.DEFAULT;
        int sizeDefault = geometry.SizeConstants.DEFAULT;
        sizepacking.SizePacking.pack(0.5F, 0.5F);
        int sizeDefault1 = geometry.SizeConstants.DEFAULT;
        int unitDefault = unit.UnitConstants.DEFAULT;
        intpacking.IntPairPacking.pack(1, 1);
    }

    public static final B0_2 a(float targetValue, w_2 animationSpec, String label, functions.UnaryCallback finishedListener,
            androidx.compose.runtime.h_2 composer, int changed, int defaults) {
        androidx.compose.runtime.l_2 composerImpl = (androidx.compose.runtime.l_2) composer;
        composerImpl.S(668842840);
        // Bit 0x10 of defaults marks finishedListener as omitted, so it becomes null.
        functions.UnaryCallback listener = (defaults & 0x10) != 0 ? null : finishedListener;
        if (androidx.compose.runtime.m_2.I()) {
            androidx.compose.runtime.m_2.Y("androidx.compose.animation.core.animateFloatAsState (AnimateAsState.kt:68)");
        }
        composerImpl.S(841393662);
        androidx.compose.runtime.M_2 empty = androidx.compose.runtime.g_2.a;
        N_2 defaultSpec = c_2.a;
        w_2 requestedSpec = animationSpec;
        w_2 spec;
        // Compares by identity: only the exact default instance is replaced, by a spec with a 0.01
        // threshold that is built once and cached in a slot.
        if (animationSpec == defaultSpec) {
            Float threshold = 0.01F;
            composerImpl.S(1157296644);
            boolean thresholdChanged = composerImpl.f(threshold);
            Object cachedSpec = composerImpl.I();
            // empty marks a slot never written, so the spec is built on the first composition or
            // when the threshold key changes.
            if (thresholdChanged || cachedSpec == empty) {
                cachedSpec = b_2.s(0.0F, 0.01F, 3);
                composerImpl.e0(cachedSpec);
            }
            composerImpl.s(false);
            spec = (f_2) cachedSpec;
        } else {
            spec = requestedSpec;
        }
        composerImpl.s(false);
        Float target = targetValue;
        conversion.ValueConverter converter = Y.a;
        Float visibilityThreshold = 0.01F;
        // Moves the caller's change bits to where the inner call expects them; the later >> 15 &
        // 0xe picks bits 13 to 15 of changed for the listener state.
        int valueChanged = changed << 3 & 0x7e000;
        composerImpl.S(-1994373980);
        if (androidx.compose.runtime.m_2.I()) {
            androidx.compose.runtime.m_2.Y("androidx.compose.animation.core.animateValueAsState (AnimateAsState.kt:397)");
        }
        composerImpl.S(-492369756);
        Object cachedState = composerImpl.I();
        if (cachedState == empty) {
            cachedState = androidx.compose.runtime.m_2.M(null, androidx.compose.runtime.M_2.e);
            composerImpl.e0(cachedState);
        }
        composerImpl.s(false);
        B0_2 overrideState = (androidx.compose.runtime.S_2) cachedState;
        composerImpl.S(-492369756);
        Object cachedAnimatable = composerImpl.I();
        if (cachedAnimatable == empty) {
            // Created once with the first target; later targets reach it only through the channel.
            cachedAnimatable = new a_2(converter, target, visibilityThreshold);
            composerImpl.e0(cachedAnimatable);
        }
        composerImpl.s(false);
        a_2 animatable = (a_2) cachedAnimatable;
        androidx.compose.runtime.S_2 listenerState = androidx.compose.runtime.m_2.R(listener, composerImpl, valueChanged >> 15 & 0xe);
        // An N_2 spec whose threshold differs from 0.01 is rebuilt with the same a and b and a
        // 0.01 threshold, so a null threshold becomes 0.01.
        if (spec instanceof N_2) {
            N_2 springSpec = (N_2) spec;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(springSpec.c, visibilityThreshold)) {
                spec = new N_2(springSpec.a, springSpec.b, visibilityThreshold);
            }
        }
        androidx.compose.runtime.S_2 specState = androidx.compose.runtime.m_2.R(spec, composerImpl, 0);
        composerImpl.S(-492369756);
        Object cachedChannel = composerImpl.I();
        if (cachedChannel == empty) {
            // Capacity -1 is Channel.CONFLATED, so an unread target is replaced by the newer one
            // instead of queueing.
            cachedChannel = kotlinx.coroutines.channels.j.a(-1, 6, null);
            composerImpl.e0(cachedChannel);
        }
        composerImpl.s(false);
        kotlinx.coroutines.channels.e_2 channel = (kotlinx.coroutines.channels.e_2) cachedChannel;
        androidx.compose.runtime.m_2.f(new AnimateAsStateKt$animateValueAsState$2(channel, target), composerImpl);
        androidx.compose.runtime.m_2.d(channel, new AnimateAsStateKt$animateValueAsState$3(channel, animatable, specState, listenerState, null), composerImpl, 72);
        // While the override state holds null, the animatable's c state is returned.
        B0_2 value = (B0_2) overrideState.getValue();
        if (value == null) {
            value = animatable.c;
        }
        if (androidx.compose.runtime.m_2.I()) {
            androidx.compose.runtime.m_2.X();
        }
        // These closing calls end the groups opened at the start in reverse order, keeping the
        // composer's group stack balanced.
        composerImpl.s(false);
        if (androidx.compose.runtime.m_2.I()) {
            androidx.compose.runtime.m_2.X();
        }
        composerImpl.s(false);
        return value;
    }
}
