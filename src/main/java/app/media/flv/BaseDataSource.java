/*
 * A multi-role base class whose single data field holds a different object depending on the
 * constructor, and whose methods each cast data, or this, to the type they need. Config getters
 * read a CoreContext, and the item methods use a List. The database-job methods run
 * subclass-supplied jobs, optionally on an ExecutorService held in data, and fall back to a caller
 * default on failure. Player navigation methods cast this to androidx.media3.exoplayer.z_2 and
 * reuse a TimelineWindow held in data, while a capped deque and an identity set back offerItem and
 * setListenerRegistered. Calling a method on an instance built for another role fails with
 * ClassCastException.
 */
package app.media.flv;

import android.content.Context;
import android.database.sqlite.SQLiteFullException;
import android.util.Log;

import channel.ChannelRequest;

import app.dispatch4.CallableTask;
import app.log.AppLogger;

import media.MediaSourceListener;
import media.TimelinePeriod;
import media.TimelineWindow;
import media.Timeline;

import com.google.android.gms.common.internal.J_2;
import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.internal.main.h_2;
import com.sendbird.android.l_2;

import tasks.TaskItem;

import datasource.CursorSource;
import datasource.DataSourceResult;
import datasource.DataSourceCallback;
import datasource.DataSourceRequest;
import datasource.DataSourceBase;

import http.HttpClient;
import keys.DispatchKey;
import keys.EntryName;
import listing.ItemList;
import threading.ThreadCheck;
import typing.TypedValue;
import values.ValueItem;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.g_2;
import kotlin.reflect.jvm.internal.impl.load.kotlin.m_2;
import kotlin.reflect.jvm.internal.impl.load.kotlin.n_2;
import kotlin.reflect.jvm.internal.impl.resolve.constants.f_2;
import kotlin.reflect.jvm.internal.impl.types.u_2;

import mediautil.TimeUtils;

import source.MediaPeriodId;

import app.remote.MessageConfig;
import app.remote.CoreConfig;
import app.remote.MediaConfig;
import app.remote.CoreContext;
import app.remote.ConfigHolder;
import app.remote.CacheConfig;

import text.StringUtils;

public abstract class BaseDataSource implements ItemList, MediaSourceListener, DataSourceCallback,
        kotlin.reflect.jvm.internal.impl.descriptors.annotations.a_2, n_2, ConfigHolder, TypedValue {
    /**
     * Role-specific payload fixed at construction; its runtime type decides which methods can be
     * called without a ClassCastException, e.g. getItems needs a List while getContentDuration
     * needs a TimelineWindow.
     */
    public final Object data;
    /**
     * Role code: 9, 11 and 12 are set by the g_2, CoreContext and u_2 constructors, the two
     * constructors taking an int store their argument, and toString gives type 1 its own form.
     */
    public final int type;

    public BaseDataSource(Object data, int type) {
        this.type = type;
        this.data = data;
    }

    /**
     * Null is rejected with an IllegalArgumentException from throwAnnotatedImplError(0); the throw
     * null after it is never reached because that method always throws.
     */
    public BaseDataSource(g_2 annotations) {
        this.type = 9;
        if (annotations == null) {
            throwAnnotatedImplError(0);
            throw null;
        }
        this.data = annotations;
    }

    /**
     * Stores the CoreContext that the config and context getters below cast data back to.
     */
    public BaseDataSource(CoreContext coreContext) {
        this.type = 11;
        J_2.i(coreContext);
        this.data = coreContext;
    }

    /**
     * Same null rule as the g_2 constructor, reported through throwReceiverValueError(0) as an
     * IllegalArgumentException about 'receiverType'.
     */
    public BaseDataSource(u_2 receiverValue) {
        this.type = 12;
        if (receiverValue == null) {
            throwReceiverValueError(0);
            throw null;
        }
        this.data = receiverValue;
    }

    /**
     * Picks the payload from the type: 3 gives the TimelineWindow used by the player queries, 5
     * the value addDbJobForced later treats as an ExecutorService, 7 the deque that offerItem caps
     * at 20, 10 the ArrayList behind a0 and c, and any other code an identity-based set for
     * setListenerRegistered.
     */
    public BaseDataSource(int type) {
        this.type = type;
        switch (type) {
            case 3:
                this.data = new TimelineWindow();
                return;
            case 5:
                this.data = androidx.room.util.a_2.q("bds-db", "newSingleThreadExecutor(\u2026actory(threadNamePrefix))");
                return;
            case 7:
                char[] chars = StringUtils.CHAR_TABLE;
                this.data = new ArrayDeque<>(20);
                return;
            case 10:
                this.data = new ArrayList();
                return;
            default:
                // Identity comparison means two distinct objects that are equal() are registered
                // separately, and removal needs the same reference.
                this.data = Collections.newSetFromMap(new IdentityHashMap<>());
                return;
        }
    }

    // Code 1 reports a null return value, any other code a null constructor argument.
    public static void throwAnnotatedImplError(int code) {
        // Always throws; e.g. code 0 gives an IllegalArgumentException saying parameter
        // 'annotations' of AnnotatedImpl.<init> must not be null, and code 1 gives an
        // IllegalStateException naming getAnnotations.
        String format = (code != 1) ? "Argument for @NotNull parameter '%s' of %s.%s must not be null" : "@NotNull method %s.%s must not return null";
        Object[] args = new Object[(code != 1) ? 3 : 2];
        args[0] = (code != 1) ? "annotations" : "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl";
        args[1] = (code != 1) ? "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl" : "getAnnotations";
        if (code != 1) {
            args[2] = "<init>";
        }
        String message = String.format(format, args);
        throw (code != 1 ? new IllegalArgumentException(message) : new IllegalStateException(message));
    }

    // Codes 1 and 2 report a null return value, any other code a null constructor argument.
    public static void throwReceiverValueError(int code) {
        // Code 1 names getType and code 2 names getOriginal in the return-value message; the
        // argument case fills the third placeholder with <init>, which the three-slot format
        // needs.
        boolean isReturnValue = code == 1 || code == 2;
        String format = isReturnValue ? "@NotNull method %s.%s must not return null" : "Argument for @NotNull parameter '%s' of %s.%s must not be null";
        Object[] args = new Object[isReturnValue ? 2 : 3];
        args[0] = isReturnValue ? "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue" : "receiverType";
        args[1] = (code == 1) ? "getType" : (code == 2 ? "getOriginal" : "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue");
        if (!isReturnValue) {
            args[2] = "<init>";
        }
        String message = String.format(format, args);
        throw isReturnValue ? new IllegalStateException(message) : new IllegalArgumentException(message);
    }

    /**
     * These getters require data to hold a CoreContext and pass the chosen component to
     * CoreContext.checkComponent before returning it.
     */
    public CoreConfig getCoreConfig() {
        CoreConfig coreConfig = ((CoreContext) data).coreConfig;
        CoreContext.checkComponent(coreConfig);
        return coreConfig;
    }

    public CacheConfig getCacheConfig() {
        CacheConfig cacheConfig = ((CoreContext) data).cacheConfig;
        CoreContext.checkComponent(cacheConfig);
        return cacheConfig;
    }

    /**
     * Calls mediaConfig.reset() only after CoreContext.checkInitialized has run on it, the same
     * step getMediaConfig performs.
     */
    public void reset() {
        final MediaConfig mediaConfig = ((CoreContext) data).mediaConfig;
        CoreContext.checkInitialized(mediaConfig);
        mediaConfig.reset();
    }

    /**
     * G0 and J do nothing, and Z0 always returns null in this base.
     */
    @Override
    public void G0(final f_2 value) {
    }

    @Override
    public void J(final DispatchKey key, final EntryName name) {
    }

    @Override
    public List getItems() {
        return (List) this.data;
    }

    @Override
    public m_2 Z0(final DispatchKey key) {
        return null;
    }

    @Override
    public void a0(final Object value) {
        // Only String values are added and anything else is ignored, so elements added here fit
        // the String[] copy in c(). data must be an ArrayList, as the type 10 constructor creates.
        if (value instanceof String) {
            ((ArrayList) data).add((String) value);
        }
    }

    @Override
    public boolean isEmptyOrSingle() {
        // True for an empty list or for a single element whose isBlank() is true; e.g. [blank]
        // gives true and [blank, blank] gives false. Only a lone element is cast to ValueItem.
        final List list = (List) this.data;
        return list.isEmpty() || (list.size() == 1 && ((ValueItem) list.get(0)).isBlank());
    }

    @Override
    public void c() {
        // Hands subscribeChannels a String[] snapshot of the list; later changes to the list do
        // not reach that array.
        final List arrayList = (ArrayList) this.data;
        subscribeChannels((String[]) arrayList.toArray(new String[0]));
    }

    public Object addDbJob(final com.sendbird.android.internal.caching.a_2 dbJob, final Object defaultValue) {
        AppLogger.debug("BaseDataSource::addDbJob(). useCaching: " + this.getSessionState().e.get() + ", currentUser: " + this.getSessionState().j + ", db opened: " + ((com.sendbird.android.internal.caching.n_2) this.getDbHelper()).b);
        // The job runs inline through runDbJob only when getSessionState().e.get() is true,
        // getSessionState().f() is false and the db helper's b flag is true; otherwise
        // defaultValue is returned and the job never runs.
        if (this.getSessionState().e.get() && !this.getSessionState().f() && ((com.sendbird.android.internal.caching.n_2) this.getDbHelper()).b) {
            return this.runDbJob(dbJob, defaultValue);
        }
        return defaultValue;
    }

    @Override
    public DataSourceResult createCursor(final DataSourceRequest dataSourceRequest) {
        return new CursorSource((DataSourceBase) data, 2);
    }

    public Object addDbJobForced(final Object defaultValue, final boolean useWorker, final com.sendbird.android.internal.caching.a_2 dbJob) {
        AppLogger.debug("BaseDataSource::addDbJobForced(). db opened: " + ((com.sendbird.android.internal.caching.n_2) this.getDbHelper()).b);
        // Unlike addDbJob, this checks only the db helper's b flag.
        if (!((com.sendbird.android.internal.caching.n_2) this.getDbHelper()).b) {
            return defaultValue;
        }
        // The job is wrapped in a CallableTask and handed, with the executor in data, to d_2.K,
        // and the caller blocks on future.get(). A null future or a null result throws
        // RejectedExecutionException, which the catch only logs, as it does any failure from get;
        // control then runs the job inline via runDbJob.
        if (useWorker) {
            try {
                final Future future = com.sendbird.android.internal.utils.d_2.K((ExecutorService) data, new CallableTask(this, dbJob, defaultValue, 6));
                if (future != null) {
                    final Object value = future.get();
                    if (value != null) {
                        return value;
                    }
                }
                throw new RejectedExecutionException("dbWorker is not enabled!!");
            } catch (Throwable t) {
                AppLogger.error(t);
            }
        }
        return this.runDbJob(dbJob, defaultValue);
    }

    @Override
    public g_2 getAnnotations() {
        final g_2 annotations = (g_2) this.data;
        // Null data yields an IllegalStateException via throwAnnotatedImplError(1); getType does
        // the same with throwReceiverValueError(1).
        if (annotations == null) {
            throwAnnotatedImplError(1);
            throw null;
        }
        return annotations;
    }

    @Override
    public u_2 getType() {
        final u_2 receiverValue = (u_2) this.data;
        if (receiverValue == null) {
            throwReceiverValueError(1);
            throw null;
        }
        return receiverValue;
    }

    /**
     * Subclass hooks: the session state and db helper gate the db jobs, getCacheEntry supplies the
     * job's input, the two item callbacks fire from setListenerRegistered, and subscribeChannels
     * receives the array built in c().
     */
    public abstract h_2 getSessionState();

    public abstract ChannelRequest getCacheEntry();

    public abstract com.sendbird.android.internal.caching.h_2 getDbHelper();

    public abstract void onFirstItemAdded();

    public abstract void onLastItemRemoved();

    public abstract void subscribeChannels(String[] channelUrls);

    /**
     * Synchronized on this, so concurrent failures are handled one at a time. Beyond the warning
     * log, nothing happens unless getSessionState().g(false) returns true; then, only when
     * clearData is set, l_2.a is called with getSessionState().a.b and the error it returns is
     * only logged. runDbJob passes false for SQLiteFullException and true for every other failure.
     */
    public void clearCachedData(final Throwable t, final boolean clearData) {
        synchronized (this) {
            AppLogger.warn(Log.getStackTraceString(t));
            if (this.getSessionState().g(false)) {
                AppLogger.debug("clearCachedData: " + clearData);
                if (clearData) {
                    final com.sendbird.android.internal.b_2 clientState = l_2.a;
                    final SendbirdException error = l_2.a(getSessionState().a.b, null);
                    AppLogger.info("++ clearing cached data finished.");
                    AppLogger.debug("++ clearing cached data error: " + Log.getStackTraceString(error));
                }
            }
        }
    }

    /**
     * Returns defaultValue when the helper's b flag is false, when getCacheEntry() is null, when
     * the job's n returns null, or when anything throws; only a non-null job result replaces it.
     * Failures go to clearCachedData before the default is returned.
     */
    public Object runDbJob(final com.sendbird.android.internal.caching.a_2 dbJob, final Object defaultValue) {
        try {
            AppLogger.debug("BaseDataSource::run(). db opened: " + ((com.sendbird.android.internal.caching.n_2) this.getDbHelper()).b);
            if (!((com.sendbird.android.internal.caching.n_2) this.getDbHelper()).b) {
                return defaultValue;
            }
            final ChannelRequest cacheEntry = this.getCacheEntry();
            if (cacheEntry != null) {
                final Object result;
                if ((result = dbJob.n(cacheEntry)) != null) {
                    return result;
                }
            }
        } catch (SQLiteFullException e) {
            this.clearCachedData(e, false);
        } catch (Throwable e) {
            this.clearCachedData(e, true);
        }
        return defaultValue;
    }

    /**
     * Valid only when this is an androidx.media3.exoplayer.z_2, as are the player methods below;
     * other instances fail on the cast.
     */
    public boolean isCommandAvailable(final int command) {
        final androidx.media3.exoplayer.z_2 exoPlayerImpl = (androidx.media3.exoplayer.z_2) this;
        exoPlayerImpl.m2();
        return exoPlayerImpl.q0.a.a.get(command);
    }

    public long getContentDuration() {
        final androidx.media3.exoplayer.z_2 exoPlayerImpl = (androidx.media3.exoplayer.z_2) this;
        final Timeline timeline = exoPlayerImpl.N1();
        // Returns -9223372036854775807L for an empty timeline; otherwise the window at index J1()
        // is fetched into the TimelineWindow held in data, and its durationUs is converted with
        // TimeUtils.usToMs. Every window query in this class passes that same object to getWindow.
        return timeline.isEmpty() ? -9223372036854775807L : TimeUtils.usToMs(timeline.getWindow(exoPlayerImpl.J1(), (TimelineWindow) this.data, 0L).durationUs);
    }

    public boolean isCurrentWindowSeekable() {
        final androidx.media3.exoplayer.z_2 exoPlayerImpl = (androidx.media3.exoplayer.z_2) this;
        final Timeline timeline = exoPlayerImpl.N1();
        // This check and the dynamic and live checks below return false on an empty timeline
        // before any window is read.
        return !timeline.isEmpty() && timeline.getWindow(exoPlayerImpl.J1(), (TimelineWindow) this.data, 0L).isSeekable;
    }

    public boolean isCurrentWindowDynamic() {
        final androidx.media3.exoplayer.z_2 exoPlayerImpl = (androidx.media3.exoplayer.z_2) this;
        final Timeline timeline = exoPlayerImpl.N1();
        return !timeline.isEmpty() && timeline.getWindow(exoPlayerImpl.J1(), (TimelineWindow) this.data, 0L).isDynamic;
    }

    public boolean isCurrentWindowLive() {
        final androidx.media3.exoplayer.z_2 exoPlayerImpl = (androidx.media3.exoplayer.z_2) this;
        final Timeline timeline = exoPlayerImpl.N1();
        return !timeline.isEmpty() && timeline.getWindow(exoPlayerImpl.J1(), (TimelineWindow) this.data, 0L).isLive();
    }

    public void offerItem(final TaskItem taskItem) {
        final ArrayDeque arrayDeque = (ArrayDeque) data;
        // Once 20 items are queued, further offers are dropped without error; e.g. the 21st call
        // leaves the deque unchanged.
        if (arrayDeque.size() < 20) {
            arrayDeque.offer(taskItem);
        }
    }

    public abstract void seekTo(int windowIndex, long positionMs, boolean isSameIndex);

    public void seekToOffset(final int command, final long offsetMs) {
        // The target is the current position plus the offset, capped at the duration when that is
        // not -9223372036854775807L, and floored at 0; e.g. 58000 + 5000 with duration 60000 seeks
        // to 60000, and 2000 - 5000 seeks to 0. When U1() is true, the cap is what getAdDurationUs
        // gives for the period's adGroupIndex and adIndexInAdGroup; otherwise it is
        // getContentDuration.
        final androidx.media3.exoplayer.z_2 exoPlayerImpl = (androidx.media3.exoplayer.z_2) this;
        final long currentPositionMs = exoPlayerImpl.L1();
        exoPlayerImpl.m2();
        long durationMs;
        if (exoPlayerImpl.U1()) {
            final androidx.media3.exoplayer.X_2 playbackInfo = exoPlayerImpl.K0;
            final MediaPeriodId periodId = playbackInfo.b;
            final TimelinePeriod period = exoPlayerImpl.R;
            playbackInfo.a.getPeriodByUid(periodId.periodUid, period);
            durationMs = TimeUtils.usToMs(period.getAdDurationUs(periodId.adGroupIndex, periodId.adIndexInAdGroup));
        }
        else {
            durationMs = exoPlayerImpl.getContentDuration();
        }
        long positionMs = currentPositionMs + offsetMs;
        if (durationMs != -9223372036854775807L) {
            positionMs = Math.min(positionMs, durationMs);
        }
        this.seekTo(exoPlayerImpl.J1(), Math.max(positionMs, 0L), false);
    }

    public void seekToNext() {
        final androidx.media3.exoplayer.z_2 exoPlayerImpl = (androidx.media3.exoplayer.z_2) this;
        // Does nothing on an empty timeline or when U1() is true. The next index is looked up with
        // repeat mode 1 passed as 0, together with j0. A result equal to J1() seeks with
        // isSameIndex true, and any other index seeks to that window. With no next index, only a
        // live, dynamic window is seeked in place. Every seek here uses position
        // -9223372036854775807L.
        if (!exoPlayerImpl.N1().isEmpty() && !exoPlayerImpl.U1()) {
            final Timeline timeline = exoPlayerImpl.N1();
            int nextIndex;
            if (timeline.isEmpty()) {
                nextIndex = -1;
            }
            else {
                final int currentIndex = exoPlayerImpl.J1();
                exoPlayerImpl.m2();
                final int repeatMode = exoPlayerImpl.i0;
                final int navigationRepeatMode = repeatMode == 1 ? 0 : repeatMode;
                exoPlayerImpl.m2();
                nextIndex = timeline.getNextWindowIndex(currentIndex, exoPlayerImpl.j0, navigationRepeatMode);
            }
            if (nextIndex != -1) {
                // The index is looked up again from a fresh timeline read before seeking; -1 from
                // either lookup means no seek.
                final Timeline currentTimeline = exoPlayerImpl.N1();
                int targetIndex;
                if (currentTimeline.isEmpty()) {
                    targetIndex = -1;
                }
                else {
                    final int currentIndex = exoPlayerImpl.J1();
                    exoPlayerImpl.m2();
                    final int repeatMode = exoPlayerImpl.i0;
                    final int navigationRepeatMode = repeatMode == 1 ? 0 : repeatMode;
                    exoPlayerImpl.m2();
                    targetIndex = currentTimeline.getNextWindowIndex(currentIndex, exoPlayerImpl.j0, navigationRepeatMode);
                }
                if (targetIndex != -1) {
                    if (targetIndex == exoPlayerImpl.J1()) {
                        this.seekTo(exoPlayerImpl.J1(), -9223372036854775807L, true);
                    }
                    else {
                        this.seekTo(targetIndex, -9223372036854775807L, false);
                    }
                }
            }
            else if (this.isCurrentWindowLive() && this.isCurrentWindowDynamic()) {
                this.seekTo(exoPlayerImpl.J1(), -9223372036854775807L, false);
            }
        }
    }

    public void seekToPrevious() {
        final androidx.media3.exoplayer.z_2 exoPlayerImpl = (androidx.media3.exoplayer.z_2) this;
        // Same guards and index lookup as seekToNext, but using getPreviousWindowIndex.
        if (!exoPlayerImpl.N1().isEmpty() && !exoPlayerImpl.U1()) {
            final Timeline timeline = exoPlayerImpl.N1();
            int previousIndex;
            if (timeline.isEmpty()) {
                previousIndex = -1;
            }
            else {
                final int currentIndex = exoPlayerImpl.J1();
                exoPlayerImpl.m2();
                final int repeatMode = exoPlayerImpl.i0;
                final int navigationRepeatMode = repeatMode == 1 ? 0 : repeatMode;
                exoPlayerImpl.m2();
                previousIndex = timeline.getPreviousWindowIndex(currentIndex, exoPlayerImpl.j0, navigationRepeatMode);
            }
            final boolean hasPrevious = previousIndex != -1;
            // A live window that is not seekable can only move to the previous window; without one
            // nothing happens, and no restart in place is attempted.
            if (this.isCurrentWindowLive() && !this.isCurrentWindowSeekable()) {
                if (hasPrevious) {
                    final Timeline currentTimeline = exoPlayerImpl.N1();
                    int targetIndex;
                    if (currentTimeline.isEmpty()) {
                        targetIndex = -1;
                    }
                    else {
                        final int currentIndex = exoPlayerImpl.J1();
                        exoPlayerImpl.m2();
                        final int repeatMode = exoPlayerImpl.i0;
                        final int navigationRepeatMode = repeatMode == 1 ? 0 : repeatMode;
                        exoPlayerImpl.m2();
                        targetIndex = currentTimeline.getPreviousWindowIndex(currentIndex, exoPlayerImpl.j0, navigationRepeatMode);
                    }
                    if (targetIndex != -1) {
                        if (targetIndex == exoPlayerImpl.J1()) {
                            this.seekTo(exoPlayerImpl.J1(), -9223372036854775807L, true);
                        }
                        else {
                            this.seekTo(targetIndex, -9223372036854775807L, false);
                        }
                    }
                }
            }
            else {
                if (hasPrevious) {
                    final long currentPositionMs = exoPlayerImpl.L1();
                    exoPlayerImpl.m2();
                    // Within the first 3 seconds a previous item is selected instead of restarting.
                    if (currentPositionMs <= 3000L) {
                        final Timeline currentTimeline = exoPlayerImpl.N1();
                        int targetIndex;
                        if (currentTimeline.isEmpty()) {
                            targetIndex = -1;
                        }
                        else {
                            final int currentIndex = exoPlayerImpl.J1();
                            exoPlayerImpl.m2();
                            final int repeatMode = exoPlayerImpl.i0;
                            final int navigationRepeatMode = repeatMode == 1 ? 0 : repeatMode;
                            exoPlayerImpl.m2();
                            targetIndex = currentTimeline.getPreviousWindowIndex(currentIndex, exoPlayerImpl.j0, navigationRepeatMode);
                        }
                        if (targetIndex == -1) {
                            return;
                        }
                        if (targetIndex == exoPlayerImpl.J1()) {
                            this.seekTo(exoPlayerImpl.J1(), -9223372036854775807L, true);
                            return;
                        }
                        this.seekTo(targetIndex, -9223372036854775807L, false);
                        return;
                    }
                }
                // Reached when there is no previous window or the position is past 3000 ms, and
                // the current window restarts at 0; e.g. at 4500 ms it restarts, while at 2500 ms
                // with a previous window it moves back instead.
                this.seekTo(exoPlayerImpl.J1(), 0L, false);
            }
        }
    }

    public void setListenerRegistered(final Object o, final boolean b) {
        // onFirstItemAdded fires only when the set was empty before an add, and onLastItemRemoved
        // only when a removal succeeds from a set of size 1. Re-adding a present object or
        // removing an absent one fires nothing.
        final Set set = (Set) data;
        final int size = set.size();
        if (b) {
            set.add(o);
            if (size == 0) {
                this.onFirstItemAdded();
            }
        } else if (set.remove(o) && size == 1) {
            this.onLastItemRemoved();
        }
    }

    @Override
    public Context getContext() {
        // These getters read fields straight from the CoreContext in data; of them, only
        // getMessageConfig and getMediaConfig first pass their value through
        // CoreContext.checkInitialized.
        return ((CoreContext) data).context;
    }

    @Override
    public HttpClient getHttpClient() {
        return ((CoreContext) data).httpClient;
    }

    @Override
    public ThreadCheck getFileCache() {
        return ((CoreContext) data).threadCheck;
    }

    @Override
    public MessageConfig getMessageConfig() {
        final MessageConfig messageConfig = ((CoreContext) data).messageConfig;
        CoreContext.checkInitialized(messageConfig);
        return messageConfig;
    }

    @Override
    public MediaConfig getMediaConfig() {
        final MediaConfig mediaConfig = ((CoreContext) data).mediaConfig;
        CoreContext.checkInitialized(mediaConfig);
        return mediaConfig;
    }

    @Override
    public String toString() {
        // Type 1 prints "values=" plus Arrays.toString of the list, e.g. [a, b] becomes
        // "values=[a, b]", and an empty list gives an empty string; every other type uses Object's
        // default.
        switch (this.type) {
            case 1:
                final StringBuilder sb = new StringBuilder();
                final List list = (List) this.data;
                if (!list.isEmpty()) {
                    sb.append("values=");
                    sb.append(Arrays.toString(list.toArray()));
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }
}
