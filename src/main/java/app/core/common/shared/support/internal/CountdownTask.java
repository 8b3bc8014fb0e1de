/*
 * Runs one of five background jobs, chosen by the type given at construction, each on a target of
 * a matching class. Type 0 loads emoji font metadata and type 1 posts an app indexing session
 * request. Type 2 trims a file cache to its limits and type 3 finishes preparing a media period.
 * Any other type advances a checkout retry count. Each job reads and updates fields of its target,
 * so target must be the class its branch casts to.
 */
package app.core.common.shared.support.internal;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.facebook.GraphRequest;
import com.facebook.LoggingBehavior;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;
import java.util.PriorityQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class CountdownTask implements Runnable {

    public final int type;
    public final Object target;

    public CountdownTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type){
            // Runs the emoji font loader's metadata creation on whichever thread runs this task.
            case 0:
                ((androidx.emoji2.text.FontRequestEmojiCompatConfig.FontRequestMetadataLoader)target).createMetadata();
                break;

            case 1: {
                String appId = (String) target;
                IndexingSession indexingSession = IndexingSession.INSTANCE;
                // The crash shield skips the whole request when indexing is flagged as crashing,
                // and catches anything thrown inside.
                if (!CrashShieldHandler.isObjectCrashing(IndexingSession.class)) {
                    try {
                        Bundle bundle = new Bundle();
                        Context context = SdkContext.getApplicationContext();
                        DeviceIdentifiers cached = DeviceIdentifiers.cachedIdentifiers;
                        DeviceIdentifiers identifiers = DeviceIdentifiers.Factory.fetch(context);
                        JSONArray array = new JSONArray();
                        // The extra-info array has a fixed order: device model, device id, "0",
                        // emulator flag ("1" or "0"), then locale. Missing model or id are written
                        // as empty strings, so the positions never shift.
                        String model = Build.MODEL;
                        array.put(model == null ? "" : model);
                        if ((identifiers == null ? null : identifiers.getId()) != null) {
                            array.put(identifiers.getId());
                        } else {
                            array.put("");
                        }
                        array.put("0");
                        array.put(DeviceInfo.isEmulator() ? "1" : "0");
                        StringCompanion strings = StringCompanion.INSTANCE;
                        Locale locale = null;
                        try {
                            // Reading the configured locale may throw or yield null; either way
                            // the JVM default locale is used instead.
                            locale = SdkContext.getApplicationContext().getResources().getConfiguration().locale;
                        } catch (Exception ignored) {
                        }
                        if (locale == null) {
                            locale = Locale.getDefault();
                            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                        }
                        array.put(locale.getLanguage() + "_" + locale.getCountry());
                        String extInfo = array.toString();
                        Intrinsics.checkNotNullExpressionValue(extInfo, "extInfoArray.toString()");
                        bundle.putString("device_session_id", IndexingSession.getDeviceSessionId());
                        bundle.putString("extinfo", extInfo);
                        String graphRequestConstant = GraphRequest.TAG;
                        // The app id is formatted into the request path, so app id "123" gives
                        // "123/app_indexing_session".
                        String requestPath = String.format(Locale.US, "%s/app_indexing_session",
                                Arrays.copyOf(new Object[]{appId}, 1));
                        Intrinsics.checkNotNullExpressionValue(requestPath, "java.lang.String.format(locale, format, *args)");
                        JSONObject response = GraphRequest.Companion.newPostRequestWithBundle(null, requestPath, bundle, null).executeAndWait().getJsonObject();
                        AtomicBoolean appIndexingEnabled = IndexingSession.appIndexingEnabled;
                        // A missing response, or one without a true is_app_indexing_enabled,
                        // counts as disabled.
                        appIndexingEnabled.set(response != null && response.optBoolean("is_app_indexing_enabled", false));
                        // Disabled clears the device session id; enabled starts the view indexer's
                        // schedule if one exists.
                        if (!appIndexingEnabled.get()) {
                            IndexingSession.deviceSessionId = null;
                        } else {
                            ViewIndexer viewIndexer = IndexingSession.viewIndexer;
                            if (viewIndexer != null) {
                                viewIndexer.schedule();
                            }
                        }
                        // The in-progress flag is cleared on the normal path, once the result is
                        // stored.
                        IndexingSession.isCheckingSession = false;
                    } catch (Throwable e) {
                        CrashShieldHandler.handleThrowable(e, IndexingSession.class);
                    }
                }
                break;
            }
            case 2:
                CacheTrimmer cacheTrimmer = (CacheTrimmer) target;
                AtomicLong atomicLong = CacheTrimmer.bufferIndex;
                Intrinsics.checkNotNullParameter(cacheTrimmer, "this$0");
                CacheTrimmer.Limits limits = cacheTrimmer.limits;
                Condition condition = cacheTrimmer.condition;
                ReentrantLock reentrantLock = cacheTrimmer.lock;

                // The pending flag is cleared under the lock before the trim starts.
                reentrantLock.lock();
                try {
                    cacheTrimmer.isTrimPending = false;
                    Unit unit = Unit.INSTANCE;
                } finally {
                    reentrantLock.unlock();
                }

                try {
                    TraceLogger.Logger traceLogger = TraceLogger.INSTANCE;
                    TraceLogger.Logger.log(LoggingBehavior.CACHE, "FileLruCache", "trim started");

                    PriorityQueue priorityQueue = new PriorityQueue();
                    long fileCount = 0;

                    long totalBytes = 0;

                    // Only files accepted by the cache filter are counted; a null listing, as for
                    // an unreadable directory, counts as no files.
                    File[] files = cacheTrimmer.directory.listFiles(CacheTrimmer.CacheFileFilter.FILTER);
                    if (files != null) {
                        for (File file2 : files) {
                            Intrinsics.checkNotNullExpressionValue(file2, "file");
                            CacheTrimmer.CacheEntry cacheEntry = new CacheTrimmer.CacheEntry(file2);
                            priorityQueue.add(cacheEntry);
                            TraceLogger.Logger traceLogger2 = TraceLogger.INSTANCE;
                            TraceLogger.Logger.log(LoggingBehavior.CACHE, "FileLruCache", "  trim considering time=" + Long.valueOf(cacheEntry.modified) + " name=" + file2.getName());
                            totalBytes += file2.length();
                            fileCount++;
                        }
                    }

                    // Entries are removed in the queue's priority order, defined by CacheEntry,
                    // until both limits hold. For example, 1100 files totalling 900000 bytes lose
                    // 76 entries and stop at 1024 files.
                    while (true) {
                        Objects.requireNonNull(limits);
                        if (totalBytes <= 1048576 && fileCount <= 1024) {
                            break;
                        }
                        File file = ((CacheTrimmer.CacheEntry) priorityQueue.remove()).file;
                        TraceLogger.Logger traceLogger3 = TraceLogger.INSTANCE;
                        TraceLogger.Logger.log(LoggingBehavior.CACHE, "FileLruCache", Intrinsics.stringPlus(file.getName(), "  trim removing "));
                        totalBytes -= file.length();
                        fileCount--;
                        file.delete();
                    }

                    // Waiters on the condition are woken once the trim ends.
                    reentrantLock.lock();
                    try {
                        condition.signalAll();
                        Unit unit2 = Unit.INSTANCE;
                    } finally {
                        reentrantLock.unlock();
                    }
                } catch (Throwable th) {
                    // On failure waiters are also woken before the error is rethrown, so none are
                    // left blocked on a trim that stopped.
                    reentrantLock.lock();
                    try {
                        condition.signalAll();
                        Unit unit3 = Unit.INSTANCE;
                    } finally {
                        reentrantLock.unlock();
                    }
                    throw th;
                }

                break;

            case 3:
                PreparedMedia preparedMedia = (PreparedMedia) target;
                MediaTimeline timeline = preparedMedia.timeline;

                // Preparation runs at most once: a released or already prepared period is left as
                // is, and prepared is set true further down.
                if (preparedMedia.released || preparedMedia.prepared) {
                    return;
                }

                // Nothing happens until loading has started and a timeline is known.
                if (!preparedMedia.started || timeline == null) {
                    return;
                }

                TrackOutputPort[] trackOutputPorts = preparedMedia.trackOutputs;
                for (TrackOutputPort trackOutputPort : trackOutputPorts) {
                    SampleQueue sampleQueue = trackOutputPort.sampleQueue;
                    Format format;
                    synchronized (sampleQueue) {
                        if (sampleQueue.waitingForKeyFrame) {
                            format = null;
                        } else {
                            format = sampleQueue.downstreamFormat;
                        }
                    }

                    // If any track's queue is still waiting for a key frame or has no downstream
                    // format, this run returns with nothing changed.
                    if (format == null) {
                        return;
                    }
                }

                StateLock conditionVariable = preparedMedia.loadCondition;
                synchronized (conditionVariable) {
                    // The load condition's ready flag is cleared under its own monitor before the
                    // track groups are built.
                    conditionVariable.ready = false;
                }

                int length = preparedMedia.trackOutputs.length;
                TrackGroup[] trackGroupArr = new TrackGroup[length];
                boolean[] audioVideoFlags = new boolean[length];
                preparedMedia.durationUs = timeline.getDurationUs();
                int trackIndex = 0;
                while (trackIndex < length) {
                    Format format2;
                    SampleQueue sampleQueue2 = preparedMedia.trackOutputs[trackIndex].sampleQueue;

                    synchronized (sampleQueue2) {
                        format2 = sampleQueue2.waitingForKeyFrame ? null : sampleQueue2.downstreamFormat;
                    }

                    // One track group is built per track output, from the format read under that
                    // queue's lock.
                    TrackGroup trackGroup = new TrackGroup(format2);
                    trackGroupArr[trackIndex] = trackGroup;
                    String mimeType = format2.sampleMimeType;
                    boolean isAudioOrVideo = MimeTypes.isAudio(mimeType) ||
                            MimeTypes.isVideo(mimeType);
                    audioVideoFlags[trackIndex] = isAudioOrVideo;
                    // hasAudioVideo is ORed across tracks, so one audio or video track is enough
                    // to set it.
                    preparedMedia.hasAudioVideo = isAudioOrVideo | preparedMedia.hasAudioVideo;
                    trackIndex++;
                }

                // dataType is 7 only when the content length is -1 and the duration equals the
                // sentinel value; otherwise it is 1.
                preparedMedia.dataType = (preparedMedia.contentLength == -1
                        && timeline.getDurationUs() == -9223372036854775807L)
                        ? 7 : 1;
                TrackGroupArray
                        trackGroupArray = new TrackGroupArray(trackGroupArr);
                preparedMedia.result =
                        new PreparedMedia.Result(timeline, trackGroupArray, audioVideoFlags);
                preparedMedia.prepared = true;
                long durationUs = preparedMedia.durationUs;
                boolean isSeekable = timeline.isSeekable();

                Playback playback = (Playback) preparedMedia.listener;
                // A duration equal to that sentinel is replaced by the playback's stored duration,
                // so the sentinel is never passed on.
                if (durationUs == -9223372036854775807L) {
                    durationUs = playback.durationUs;
                }
                // The playback is updated only when duration or seekability actually changed.
                if (playback.durationUs != durationUs || playback.seekable != isSeekable) {
                    playback.update(durationUs, isSeekable);
                }
                MediaPeriodCallbacks.Listener listener = preparedMedia.callback;
                // The callback must be set, since getClass() on null throws before onPrepared
                // runs.
                listener.getClass();
                listener.onPrepared(preparedMedia);
                break;

            default:
                CheckoutCountdown checkoutCountdown = (CheckoutCountdown) target;
                Intrinsics.checkNotNullParameter(checkoutCountdown, "this$0");
                // Each run adds one to lastStep, even after the limit is passed. With stepCount 3,
                // runs 1 to 3 call for a retry and the fourth and later do nothing.
                int step = checkoutCountdown.lastStep + 1;
                checkoutCountdown.lastStep = step;
                if (step <= checkoutCountdown.stepCount) {
                    OnOrderActionListener onOrderActionListener = checkoutCountdown.callback;
                    // The retry is called only when a callback is set, and that callback must be a
                    // CheckOutFragment.
                    if (onOrderActionListener != null) {
                        ((CheckOutFragment) onOrderActionListener).retryNoonpayOrder();
                    }
                }
        }
    }
}
