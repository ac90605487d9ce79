/*
 * Backs many unrelated callback and helper roles with one class: each instance keeps a role number
 * in a and the object that role works on in b, and most methods cast b to the type their role
 * expects. Constructors fill b for a role, some by building a fresh object such as a counter, flag
 * set, map, latch, parcel, vector or content builder. Where two roles share an interface method,
 * such as the task callbacks, the user-state update and the flag change, the method switches on a.
 * Callers must use only the methods that match the role they constructed, since a mismatched b
 * fails at the cast with ClassCastException.
 */
package androidx.compose.animation.core;

import contentview.ContentInfoWrapper;

import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Base64;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.compose.runtime.B0_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.util.VideoUtil;
import com.brightcove.player.view.BaseVideoView;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseNetworkException;
import com.google.firebase.auth.ActionCodeSettings;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.internal.zzag;
import com.google.firebase.auth.internal.zzaj;
import com.google.firebase.auth.internal.zzan;
import com.google.firebase.auth.internal.zzg;
import com.google.firebase.firestore.model.ResourcePath;
import com.google.firebase.firestore.util.Assert;
import com.google.gson.internal.bind.TreeTypeAdapter;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class c0_2 implements m_2, androidx.core.view.c_2, EventListener, binding.RootBinding, coil.size.g_2, com.ixvotor.c_2,
        media.LoaderCallback, Continuation, OnFailureListener, OnSuccessListener, com.google.firebase.components.c_2,
        OnCanceledListener, com.google.gson.k_2, com.google.gson.e_2, com.mimeza.fromm.core.platform.permission.PermissionHost {
    /** Selects which of the implemented roles this instance serves. */
    public final int a;
    /** The object the selected role works on. */
    public Object b;

    /**
     * Stores the role and target as given; the caller must pass a target of the type that role's
     * methods cast b to.
     */
    public c0_2(Object target, int kind) {
        a = kind;
        b = target;
    }

    /**
     * Role 29 holds the repository; a null repository throws before b is set.
     */
    public c0_2(livechat.LiveChatRepository liveChatRepository) {
        a = 29;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(liveChatRepository, "liveChatRepository");
        b = liveChatRepository;
    }

    /**
     * Role 13 stores a value derived from the request's a through N, not the request itself.
     */
    public c0_2(coil.request.l_2 request) {
        a = 13;
        b = kotlin.collections.A_2.N(request.a);
    }

    /**
     * Roles that need private state build it here; role 4 leaves b null, and any role not listed
     * gets a vector of f_2 entries with 16 initial slots, which h, i and u work on.
     */
    public c0_2(int kind) {
        a = kind;
        switch (kind) {
            case 3:
                // On API 28 and later the modern implementation is chosen; older releases get the
                // legacy one, built with 24.
                b = Build.VERSION.SDK_INT >= 28 ? new modern.ModernImpl() : new legacy.LegacyImpl(24);
                return;
            case 4:
                return;
            case 7:
                b = new AtomicInteger(0);
                return;
            case 8:
                b = new AtomicBoolean(false);
                return;
            case 10:
                b = new flagset.FlagSet(1);
                return;
            case 17:
                b = new flagset.FlagSet(0);
                return;
            case 25:
                b = new HashMap<>();
                return;
            case 26:
                // With a count of 1, a single countDown from onSuccess, onFailure or onCanceled
                // releases every waiter.
                b = new CountDownLatch(1);
                return;
            default:
                b = new vector.ObjectVector(new androidx.compose.ui.input.pointer.f_2[16]);
                return;
        }
    }

    /** Restores a parcel from its Base64 form and rewinds it for reading. */
    public c0_2(String encoded) {
        a = 2;
        Parcel parcel = Parcel.obtain();
        b = parcel;
        // Flag 0 is Base64.DEFAULT; a malformed string makes decode throw IllegalArgumentException
        // before the parcel is filled.
        byte[] bytes = Base64.decode(encoded, 0);
        parcel.unmarshall(bytes, 0, bytes.length);
        // Without this, reads in n would start at the end of the unmarshalled bytes.
        parcel.setDataPosition(0);
    }

    /**
     * Role 5 holds a content-info builder; c, d and setExtras update it, and build wraps whatever
     * it holds at that moment.
     */
    public c0_2(ClipData data, int source) {
        a = 5;
        b = contentcompat.ContentInfoHelper.createBuilder(data, source);
    }

    /**
     * Reacts to the loader callback by handing the period itself, not the loader, to the period's
     * V.
     */
    @Override
    public void a(media.Loader loader) {
        com.google.android.exoplayer2.source.hls.s_2 wrapper = (com.google.android.exoplayer2.source.hls.s_2) loader;
        com.google.android.exoplayer2.source.hls.m_2 period = (com.google.android.exoplayer2.source.hls.m_2) b;
        period.V.a(period);
    }

    @Override
    public androidx.core.view.g_2 build() {
        return new androidx.core.view.g_2(new ContentInfoWrapper(((ContentInfo.Builder) b).build()));
    }

    @Override
    public void c(Uri uri) {
        contentcompat.ContentInfoHelper.setLinkUri((ContentInfo.Builder) b, uri);
    }

    @Override
    public void d(int flags) {
        contentcompat.ContentInfoHelper.setFlags((ContentInfo.Builder) b, flags);
    }

    /**
     * Records a collection path in the map held in b, keyed by its last segment with a set of
     * parent paths. The path must have an odd number of segments: for users/u1/posts the key is
     * posts and users/u1 is added. Returns true only when that parent was new for the key, so a
     * repeated call returns false.
     */
    public boolean e(ResourcePath path) {
        Assert.hardAssert(path.length() % 2 == 1, "Expected a collection path.");
        String lastSegment = path.getLastSegment();
        ResourcePath parentPath = path.popLast();
        HashMap parentsById = (HashMap) b;
        HashSet set = (HashSet) parentsById.get(lastSegment);
        // The set for a key is created on the first parent seen for it.
        if (set == null) {
            set = new HashSet<>();
            parentsById.put(lastSegment, set);
        }
        return set.add(parentPath);
    }

    /**
     * Adds value to the flag set in b when enabled is true.
     */
    public void f(int value, boolean enabled) {
        switch (a) {
            case 10:
                {
                    flagset.FlagSet flags = (flagset.FlagSet) b;
                    if (enabled) {
                        flags.add(value);
                    } else {
                        flags.getClass();
                    }
                    return;
                }
            default:
                {
                    flagset.FlagSet flags = (flagset.FlagSet) b;
                    if (enabled) {
                        flags.add(value);
                    } else {
                        flags.getClass();
                    }
                    return;
                }
        }
    }

    @Override
    public Object g(kotlin.coroutines.b_2 continuation) {
        kotlinx.coroutines.flow.T_2 flow = ((coil.compose.j) b).f;
        return kotlinx.coroutines.flow.i.r(new coil.compose.i(flow, 0), continuation);
    }

    @Override
    public x_2 get(int index) {
        return (x_2) b;
    }

    @Override
    public Context getContext() {
        return (Context) ((WeakReference) b).get();
    }

    /**
     * Passes the event to every entry in order and reports whether any returned true. Each entry's
     * h is evaluated first in the condition, so later entries still run after one reports true;
     * results false, true, false give true, and an empty vector gives false.
     */
    public boolean h(androidx.collection.l_2 changes, androidx.compose.ui.layout.m_2 coordinates, input.PointerInput event,
            boolean enabled) {
        vector.ObjectVector handlers = (vector.ObjectVector) b;
        int size = handlers.size;
        boolean handled = false;
        if (size > 0) {
            Object[] content = handlers.content;
            int index = 0;
            handled = false;
            do {
                if (!((androidx.compose.ui.input.pointer.f_2) content[index]).h(changes, coordinates, event, enabled) && !handled) {
                    handled = false;
                } else {
                    handled = true;
                }
            } while (++index < size);
        }
        return handled;
    }

    public void i(input.PointerInput event) {
        vector.ObjectVector handlers = (vector.ObjectVector) b;
        // Walks from the end so removeAt does not shift entries still to be visited; entries whose
        // d.b is 0 are dropped.
        for (int index = handlers.size - 1; -1 < index; index--) {
            if (((androidx.compose.ui.input.pointer.f_2) handlers.content[index]).d.b == 0) {
                handlers.removeAt(index);
            }
        }
    }

    @Override
    public View l() {
        return (ConstraintLayout) b;
    }

    @Override
    public result.ResultLauncher m(functions.UnaryCallback callback) {
        androidx.activity.o_2 activity = (compat.CompatActivity) ((WeakReference) b).get();
        return activity != null
                ? activity.registerForActivityResult(new androidx.fragment.app.Y(5),
                new androidx.credentials.playservices.b_2(6, callback)) : null;
    }

    /**
     * Reads one type byte and, for a known type, one float: bytes 1 and 2 each select a distinct
     * type code and any other byte gives 0. With code 0 only the byte is consumed and the
     * unspecified value is returned, so the writer must emit a float exactly when it writes 1 or
     * 2.
     */
    public long n() {
        Parcel parcel = (Parcel) b;
        byte typeByte = parcel.readByte();
        long type;
        if (typeByte == 1) {
            type = 4294967296L;
        } else if (typeByte == 2) {
            type = 8589934592L;
        } else {
            type = 0L;
        }
        if (unit.UnitType.isSame(type, 0L)) {
            unit.UnitType[] types = unit.UnitValue.TYPES;
            return unit.UnitValue.UNSPECIFIED;
        }
        return unitfactory.UnitFactory.create(parcel.readFloat(), type);
    }

    /**
     * Role 14 stores the user id in shared preferences, removing the key when the id is null, then
     * notifies the listener's k if a listener is set. Other roles post the state, wrapped in a
     * task, to the handler i.a, but only while the held object's c is set.
     */
    @Override
    public void o(userstate.UserState state) {
        switch (a) {
            case 14:
                {
                    com.ixvotor.e_2 ixvoTor = (com.ixvotor.e_2) b;
                    Context context = ixvoTor.d;
                    String userId = state.userId;
                    SharedPreferences.Editor editor = com.ixvotor.a_2.h(context).edit();
                    if (userId == null) {
                        editor.remove("com.ixvotor.USER_ID_KEY");
                    } else {
                        editor.putString("com.ixvotor.USER_ID_KEY", userId);
                    }
                    // commit writes synchronously, so the id is stored before the listener runs.
                    editor.commit();
                    com.brightcove.player.drm.a_2 listener = ixvoTor.b;
                    if (listener != null) {
                        ((com.ixvotor.o_2) listener.b).k();
                    }
                    return;
                }
            default:
                if ((c0_2) ((com.ixvotor.h_2) b).c != null) {
                    com.ixvotor.i.a.post(new dispatch.DispatchTask(5, this, state));
                }
                return;
        }
    }

    /**
     * Cancellation releases the latch just as success and failure do, so a thread waiting on it is
     * not left blocked.
     */
    @Override
    public void onCanceled() {
        ((CountDownLatch) b).countDown();
    }

    /**
     * Role 20 schedules a token refresh only for network failures and ignores other failures;
     * other roles count down the latch.
     */
    @Override
    public void onFailure(Exception e) {
        switch (a) {
            case 20:
                if (e instanceof FirebaseNetworkException) {
                    zzan.zza().e("Failure to refresh token; scheduling refresh after failure");
                    ((com.google.firebase.auth.internal.a_2) b).b.zzd();
                }
                return;
            default:
                ((CountDownLatch) b).countDown();
                return;
        }
    }

    /**
     * Role 21 wraps the token string in a result built by i and completes the held
     * TaskCompletionSource; setResult throws if that source was already completed.
     */
    @Override
    public void onSuccess(Object value) {
        switch (a) {
            case 21:
                {
                    String token = (String) value;
                    com.google.firebase.auth.internal.i builder = new com.google.firebase.auth.internal.i();
                    builder.a = token;
                    zzg authResult = builder.zza();
                    ((TaskCompletionSource) b).setResult(authResult);
                    return;
                }
            default:
                ((CountDownLatch) b).countDown();
                return;
        }
    }

    public Object p(com.google.gson.g_2 json, Type type) {
        return ((TreeTypeAdapter) b).c.c(json, type);
    }

    /**
     * Dispatches on the hash of the event type and then confirms with equals, since different
     * strings can share a hash. Play and pause break out to the shared parameter refresh at the
     * end; the other known types return inside their case and unknown types are ignored.
     */
    @Override
    public void processEvent(Event event) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
        String type = event.getType();
        if (type != null) {
            int hashCode = type.hashCode();
            pip.PictureInPictureController controller = (pip.PictureInPictureController) b;
            switch (hashCode) {
                case -1391887370:
                    if (type.equals("enterPictureInPictureMode")) {
                        // Only the request happens here; saving player state waits for
                        // didEnterPictureInPictureMode.
                        controller.enterPictureInPicture();
                    }
                    return;
                case -174217033:
                    if (!type.equals("didPause")) {
                        return;
                    }
                    break;
                case 1316367067:
                    {
                        if (!type.equals("didExitPictureInPictureMode")) {
                            return;
                        }
                        // Undoes the enter branch: leaves full screen only if the player was not
                        // full screen before entering, turns captions back on if they were on and
                        // are now off, and unregisters the media-control receiver.
                        BaseVideoView videoView = controller.videoView;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(videoView);
                        EventEmitter eventEmitter = videoView.getEventEmitter();
                        if (!controller.wasFullScreen) {
                            eventEmitter.emit("exitFullScreen");
                        }
                        if (controller.captionsWereEnabled) {
                            BaseVideoView captionView = controller.videoView;
                            kotlin.jvm.internal.Intrinsics.checkNotNull(captionView);
                            if (!VideoUtil.isClosedCaptionsEnabled(captionView)) {
                                BaseVideoView toggleView = controller.videoView;
                                kotlin.jvm.internal.Intrinsics.checkNotNull(toggleView);
                                VideoUtil.toggleClosedCaptions(toggleView);
                            }
                        }
                        Context context = controller.getActivity();
                        if (context != null) {
                            context.unregisterReceiver(controller.mediaControlReceiver);
                        }
                        controller.mediaControlReceiver = null;
                        return;
                    }
                case 1656958035:
                    if (!type.equals("didPlay")) {
                        return;
                    }
                    break;
                case 1942688823:
                    {
                        if (!type.equals("didEnterPictureInPictureMode")) {
                            return;
                        }
                        BaseVideoView videoView = controller.videoView;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(videoView);
                        EventEmitter eventEmitter = videoView.getEventEmitter();
                        BaseVideoView fullScreenView = controller.videoView;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(fullScreenView);
                        // Full-screen and caption state are recorded before anything changes them,
                        // so the exit branch can restore them.
                        controller.wasFullScreen = fullScreenView.isFullScreen();
                        BaseVideoView captionView = controller.videoView;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(captionView);
                        controller.captionsWereEnabled = VideoUtil.isClosedCaptionsEnabled(captionView);
                        // Captions are switched off for picture-in-picture unless the config
                        // enables them.
                        if (!controller.getConfig().isClosedCaptionsEnabled() && controller.captionsWereEnabled) {
                            BaseVideoView toggleView = controller.videoView;
                            kotlin.jvm.internal.Intrinsics.checkNotNull(toggleView);
                            VideoUtil.toggleClosedCaptions(toggleView);
                        }
                        if (!controller.wasFullScreen) {
                            eventEmitter.emit("enterFullScreen");
                        }
                        controller.mediaControlReceiver = new receiver.MediaControlReceiver(controller, 4);
                        Context context = controller.getActivity();
                        if (context != null) {
                            // Before API 33 no export flag is passed; from API 33 the call passes
                            // 2, Context.RECEIVER_EXPORTED.
                            if (Build.VERSION.SDK_INT < 33) {
                                context.registerReceiver(controller.mediaControlReceiver, new IntentFilter("media_control"));
                                return;
                            }
                            context.registerReceiver(controller.mediaControlReceiver, new IntentFilter("media_control"), 2);
                        }
                        return;
                    }
                default:
                    return;
            }
            // Play and pause refresh the picture-in-picture parameters.
            Activity activity = controller.getActivity();
            // Nothing is refreshed without an attached activity; the parameters come from the
            // shared settings.
            if (activity != null) {
                activity.setPictureInPictureParams(
                        pip.PictureInPictureController.settings.get().getAndroidPictureInPictureParams());
            }
        }
    }

    /**
     * Returns a state that is already true when the tracker's load state is 1. Otherwise it
     * returns a false state and registers a callback holding that state and this, so the value can
     * change later; each such call registers a new callback.
     */
    public B0_2 q() {
        support.LoadTracker tracker = support.LoadTracker.getInstance();
        B0_2 loadedState;
        if (tracker.getLoadState() == 1) {
            loadedState = new androidx.compose.ui.text.platform.h_2(true);
        } else {
            androidx.compose.runtime.Z_2 pendingState = androidx.compose.runtime.m_2.M(Boolean.FALSE,
                    androidx.compose.runtime.M_2.e);
            tracker.registerCallback(new loadstate.LoadCallback(pendingState, this));
            loadedState = pendingState;
        }
        return loadedState;
    }

    /**
     * Hides the soft keyboard for the held view's window; a null view makes this do nothing.
     */
    public void r() {
        View view = (View) b;
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method"))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Decrements W and does the rest only once it drops to zero or below. It then joins every
     * wrapper's l0 groups, in wrapper order, into one array: wrappers with 2 and 3 groups give 5
     * slots, filled 0 to 1 and then 2 to 4. The array is stored in X before V.b is called.
     */
    public void s() {
        com.google.android.exoplayer2.source.hls.m_2 period = (com.google.android.exoplayer2.source.hls.m_2) b;
        if (--period.W > 0) {
            return;
        }
        com.google.android.exoplayer2.source.hls.s_2[] wrappers = period.Y;
        int total = 0;
        // This first pass only sizes the array; b() is called before every read of l0.
        for (com.google.android.exoplayer2.source.hls.s_2 wrapper : wrappers) {
            wrapper.b();
            total += wrapper.l0.length;
        }
        media.MediaGroup[] groups = new media.MediaGroup[total];
        com.google.android.exoplayer2.source.hls.s_2[] wrappersAgain = period.Y;
        int groupIndex = 0;
        for (com.google.android.exoplayer2.source.hls.s_2 wrapper : wrappersAgain) {
            wrapper.b();
            int count = wrapper.l0.length;
            int index = 0;
            while (index < count) {
                wrapper.b();
                groups[groupIndex] = wrapper.l0.get(index);
                index++;
                groupIndex++;
            }
        }
        period.X = new media.MediaGroupArray(groups);
        period.V.b(period);
    }

    @Override
    public void setExtras(Bundle bundle) {
        contentcompat.ContentInfoHelper.setExtras((ContentInfo.Builder) b, bundle);
    }

    /**
     * Passes the flag down to the session's delegate first, then calls the listener's k; the flag
     * itself reaches only the delegate.
     */
    public void t(boolean enabled) {
        com.ixvotor.f_2 session = (com.ixvotor.f_2) b;
        c0_2 delegate = session.c;
        if (delegate != null) {
            delegate.t(enabled);
        }
        com.brightcove.player.drm.a_2 listener = session.b;
        if (listener != null) {
            ((com.ixvotor.o_2) listener.b).k();
        }
    }

    @Override
    public Object then(Task task) throws Exception {
        switch (a) {
            case 19:
                return !task.isSuccessful() ? Tasks.forException(task.getException())
                        : Tasks.forResult(zzaj.zza(((GetTokenResult) task.getResult()).getToken(), zzag.zza((zzag) b)));
            case 22:
                {
                    GetTokenResult tokenResult = (GetTokenResult) task.getResult();
                    FirebaseAuth auth = FirebaseAuth.getInstance(((FirebaseUser) b).zza());
                    String token = tokenResult.getToken();
                    com.google.android.gms.common.internal.J_2.i(token);
                    return auth.zza((ActionCodeSettings) null, token);
                }
            default:
                return ((Callable) b).call();
        }
    }

    /**
     * A removed entry is not followed by an index step, because removeAt shifts the next entry
     * into the current slot; entries whose c.P is false are dropped and get x(), the others get
     * u() in order.
     */
    public void u() {
        int index = 0;
        while (true) {
            vector.ObjectVector handlers = (vector.ObjectVector) b;
            if (index >= handlers.size) {
                return;
            }
            androidx.compose.ui.input.pointer.f_2 node = (androidx.compose.ui.input.pointer.f_2) handlers.content[index];
            if (!node.c.P) {
                handlers.removeAt(index);
                node.x();
                continue;
            }
            index++;
            node.u();
        }
    }

    /**
     * Reads the meta-data of the service named by the held class and returns the registrar class
     * names it lists. Each lookup failure is logged and yields an empty list instead of an
     * exception.
     */
    public List v(Object contextObject) {
        Context context = (Context) contextObject;
        Class serviceClass = (Class) b;
        BaseBundle bundle = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                Log.w("ComponentDiscovery", "Context has no PackageManager.");
            } else {
                // 128 is PackageManager.GET_META_DATA; without it metaData is not filled in.
                ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, serviceClass), 128);
                if (serviceInfo == null) {
                    Log.w("ComponentDiscovery", serviceClass + " has no service info.");
                } else {
                    bundle = serviceInfo.metaData;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("ComponentDiscovery", "Application info not found.");
        }
        List list;
        if (bundle == null) {
            Log.w("ComponentDiscovery", "Could not retrieve metadata, returning empty list of registrars.");
            list = Collections.emptyList();
        } else {
            ArrayList registrars = new ArrayList<>();
            list = registrars;
            for (String key : bundle.keySet()) {
                // Keeps keys whose value is the registrar marker and whose name starts with the
                // 31-character prefix; substring(31) strips that prefix, so
                // com.google.firebase.components:a.b.Reg becomes a.b.Reg.
                if ("com.google.firebase.components.ComponentRegistrar".equals(bundle.get(key))
                        && key.startsWith("com.google.firebase.components:")) {
                    registrars.add(key.substring(31));
                }
            }
        }
        return list;
    }

    /**
     * Picks the view for the posted task: the held view itself when it is a text editor or in edit
     * mode, after requesting focus; otherwise the focused view in its window; failing that, the
     * window's content view. Nothing is posted unless that view has window focus, and posting
     * defers the task to a later turn of the view's message queue.
     */
    public void w() {
        View view = (View) b;
        if (view == null) {
            return;
        }
        View focused;
        if (!view.isInEditMode() && !view.onCheckIsTextEditor()) {
            focused = view.getRootView().findFocus();
        } else {
            view.requestFocus();
            focused = view;
        }
        if (focused == null) {
            focused = view.getRootView().findViewById(android.R.id.content);
        }
        if (focused != null && focused.hasWindowFocus()) {
            focused.post(new support.ViewTask(focused, 19));
        }
    }
}
