/*
 * Packs a dozen callback interfaces into one final adapter. The integer kind picks which behaviour
 * runs, and the single target object supplies that behaviour's context, cast to whatever type each
 * callback needs. The callbacks build track-selection entries, turn a finished registration task
 * into an id string, POST batched events as gzip-compressed JSON, and run transactional SQLite
 * maintenance on an event store. Others map a time to a clamped sample index, commit IME content
 * into a text view, and forward player events to listeners. Instances hold only the two final
 * fields, so an instance whose kind and target do not match fails with ClassCastException when the
 * callback runs.
 */
package app.dispatch;

import analytics.PlaybackRecord;
import analytics.StatsCollector;

import android.app.usage.UsageStatsManager;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.LocationManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import androidx.core.view.T_2;
import androidx.media3.common.N_2;
import androidx.media3.common.PlaybackException;

import codec.CodecInfo;
import codec.CodecLookup;
import codec.CodecScorer;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped$Reason;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.P3_2;
import com.google.firebase.encoders.EncodingException;

import common.ByteReader;
import common.ListenerEvent;
import common.MathUtil;

import container.SampleMessageConsumer;

import content.InputContent;

import events.BatchedRequest;
import events.LogResponse;

import extractor.CaptionSamples;
import extractor.SampleOutput;
import extractor.StreamMetadata;
import extractor.TimestampConverter;

import functions.QueryFunction;

import inputcontent.CommitContentListener;
import inputcontent.ContentInfo;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.coreapi.internal.servicecomponents.ActivationBarrierCallback;
import io.appmetrica.analytics.impl.B2_2;
import io.appmetrica.analytics.impl.M5_2;
import io.appmetrica.analytics.impl.d2_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import json.EncoderConfig;
import json.JsonEventWriter;

import logging.Logging;

import metrics.ClientMetrics;

import persistence.EventCleaner;
import persistence.EventStore;
import persistence.MetricsStore;

import runtime.DestinationContext;

import scheduling.Uploader;
import scheduling.WorkInitializer;

import selection.SelectionParameters;
import selection.TrackInfo;
import selection.TrackInfoFactory;

import support.ContentHolder;

import sync.GuardedWork;

import tasks.CompleteListener;
import tasks.ResultContinuation;
import tasks.TaskImpl;

import transport.HttpRequest;
import transport.HttpResponse;
import transport.TransportBackend;

import upload.CallbackAdapter;

import widget.EditTextView;

public final class DispatchAdapter implements SampleMessageConsumer, FunctionWithThrowable, ListenerEvent, CodecScorer, TrackInfoFactory, GuardedWork, com.google.common.base.o_2, CompleteListener, ResultContinuation, TimestampConverter, ActivationBarrierCallback, CommitContentListener {
    // Selects which of the callbacks below this instance performs.
    public final int kind;
    /**
     * Context for the callback. Its runtime type must match the cast that the called method, or
     * the method's kind branch, applies to it.
     */
    public final Object target;

    public DispatchAdapter(StatsCollector collector, Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Only apply, execute, invoke and onComplete read kind; every other callback behaves the same
     * for any kind value.
     */
    public DispatchAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final ImmutableList createTrackInfos(int index, N_2 group, int[] supports) {
        ImmutableList.Builder builder = ImmutableList.builder();
        for (int trackIndex = 0; trackIndex < group.a; trackIndex++) {
            int support = supports[trackIndex];
            builder.add(new TrackInfo(index, group, trackIndex, (SelectionParameters) this.target, support));
        }
        return builder.build();
    }

    @Override
    public final Object extractRegistrationId(Task task) throws IOException {
        ((com.google.crypto.tink.internal.u) this.target).getClass();
        TaskImpl completed = (TaskImpl) task;
        Object result;
        // Completion flag, cancel flag, exception and result are read under the task's own lock,
        // so they form one consistent snapshot.
        synchronized (completed.lock) {
            if (!completed.complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (completed.canceled) {
                throw new CancellationException("Task is already canceled.");
            }
            // A stored IOException is rethrown unchanged through the declared throws clause; any
            // other stored exception is wrapped in the unchecked RuntimeExecutionException.
            if (IOException.class.isInstance(completed.exception)) {
                throw IOException.class.cast(completed.exception);
            }
            Exception exception = completed.exception;
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            result = completed.result;
        }
        BaseBundle bundle = (Bundle) result;
        if (bundle == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        // Lookup order is registration_id, then unregistered; the first non-null value becomes the
        // result. The error key is consulted only when both are absent.
        String string = bundle.getString("registration_id");
        if (string == null) {
            string = bundle.getString("unregistered");
            if (string == null) {
                String error = bundle.getString("error");
                // RST becomes INSTANCE_ID_RESET, and any other non-null error text becomes the
                // exception message. A bundle with none of the three keys is logged with a stack
                // trace and reported as SERVICE_NOT_AVAILABLE, the same message as a null bundle.
                if ("RST".equals(error)) {
                    throw new IOException("INSTANCE_ID_RESET");
                }
                if (error != null) {
                    throw new IOException(error);
                }
                Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
        }
        return string;
    }

    @Override
    public final Object apply(Object obj) {
        // Kinds 1, 19 and 20 are handled explicitly. Every other kind takes the default branch,
        // which casts target to d2_2 and obj to UsageStatsManager.
        switch (this.kind) {
            case 1:
                return io.appmetrica.analytics.location.impl.u.a((io.appmetrica.analytics.location.impl.u) this.target, (LocationManager) obj);
            // Passes obj to m on the target's b field and then returns obj itself, so the call
            // works as a side effect inside a function chain.
            case 19:
                ((com.google.common.cache.v) this.target).b.m(obj);
                return obj;
            case 20:
                return ((com.google.common.collect.B_2) ((P3_2) ((com.google.common.collect.h_2) this.target).c).e).get(obj);
            default:
                return B2_2.c((d2_2) this.target, (UsageStatsManager) obj);
        }
    }

    @Override
    public final int matchScore(Object obj) {
        // Scores 1 when the codec's MIME type equals either the format's sample MIME type (field
        // n) or the alternative type CodecLookup derives from the format, and
        // supportsFormat(format, false) also accepts it; otherwise it scores 0. The getClass call
        // makes a null obj fail at once with NullPointerException. Example: codec type
        // audio/mp4a-latm matching the sample type, with supportsFormat true, scores 1; the same
        // codec with supportsFormat false scores 0.
        CodecInfo codecInfo = (CodecInfo) obj;
        codecInfo.getClass();
        androidx.media3.common.n_2 format = (androidx.media3.common.n_2) this.target;
        String sampleMimeType = format.n;
        String codecMimeType = codecInfo.mimeType;
        return (codecMimeType.equals(sampleMimeType) || codecMimeType.equals(CodecLookup.alternativeMimeType(format))) && codecInfo.supportsFormat(format, false) ? 1 : 0;
    }

    @Override
    public final void queueSamples(long time, ByteReader data) {
        CaptionSamples.consume(time, data, (SampleOutput[]) ((com.google.common.reflect.w) this.target).c);
    }

    /**
     * POSTs request.body to request.url as gzip-compressed JSON and maps the outcome to
     * HttpResponse(status, redirect URL, wait millis). Failures while connecting during the write
     * become a synthetic 500. Encoding failures and other write IOExceptions become a synthetic
     * 400, so callers can handle both like server replies. IOExceptions from openConnection, or
     * from reading the status or body, propagate to the caller.
     */
    public final HttpResponse sendRequest(Object obj) throws IOException {
        TransportBackend backend = (TransportBackend) this.target;
        HttpRequest request = (HttpRequest) obj;
        URL url = request.url;
        String requestTag = Logging.tag("CctTransportBackend");
        if (Log.isLoggable(requestTag, 4)) {
            Log.i(requestTag, String.format("Making request to: %s", url));
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) request.url.openConnection();
        // The connect timeout is fixed at 30 seconds; the read timeout comes from the backend
        // configuration.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(backend.readTimeout);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed automatically. Statuses 301, 302 and 307 are returned below
        // with their Location URL, so the caller decides whether to send there.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");
        // The gzip Content-Encoding matches the GZIPOutputStream that wraps the body below.
        // Accept-Encoding lets the server compress its reply, and that case is handled when
        // reading.
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = request.apiKey;
        // The API key header is sent only when the request carries a key.
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        try {
            // The nested try blocks close the gzip stream before the raw stream, and add any
            // failure while closing as a suppressed exception on the original throwable, mirroring
            // try-with-resources.
            OutputStream outputStream = httpURLConnection.getOutputStream();
            try {
                GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream);
                try {
                    ContentHolder encoder = backend.encoder;
                    BatchedRequest events = request.body;
                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gzipOutputStream));
                    EncoderConfig config = (EncoderConfig) encoder.payload;
                    JsonEventWriter eventWriter = new JsonEventWriter(bufferedWriter, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
                    eventWriter.add(events);
                    eventWriter.finish();
                    // Flushing moves text still held in the BufferedWriter into the gzip stream.
                    // Closing only the gzip stream below would not drain the writer's buffer.
                    eventWriter.jsonWriter.flush();
                } catch (Throwable t) {
                    try {
                        gzipOutputStream.close();
                    } catch (Throwable suppressed) {
                        t.addSuppressed(suppressed);
                    }
                    throw t;
                }
                // Closing the gzip stream writes its trailer; the request body is complete only
                // after this call.
                gzipOutputStream.close();
            } catch (Throwable t) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable suppressed) {
                        t.addSuppressed(suppressed);
                    }
                }
                throw t;
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (ConnectException | UnknownHostException e) {
            Logging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new HttpResponse(500, null, 0L);
        } catch (EncodingException | IOException e) {
            Logging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new HttpResponse(400, null, 0L);
        }
        // getResponseCode blocks until the status line arrives; an IOException here is not caught
        // and reaches the caller.
        int responseCode = httpURLConnection.getResponseCode();
        Integer code = Integer.valueOf(responseCode);
        String statusTag = Logging.tag("CctTransportBackend");
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", code));
        }
        Logging.debug("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        Logging.debug("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        // Example: a 307 with a Location header returns 307, that URL and a wait of 0. new URL
        // throws MalformedURLException if the header value is not a valid URL.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            String headerField = httpURLConnection.getHeaderField("Location");
            return new HttpResponse(responseCode, new URL(headerField), 0L);
        } else if (responseCode != 200) {
            return new HttpResponse(responseCode, null, 0L);
        } else {
            InputStream inputStream = httpURLConnection.getInputStream();
            HttpResponse response;
            try {
                // The body is unzipped only when the server labels it gzip, because
                // Accept-Encoding permits compression but does not require it.
                InputStream bodyStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
                try {
                    // Only waitMillis is kept from the parsed reply; together with the 200 status
                    // it forms the successful response.
                    long waitMillis = LogResponse.parse(new BufferedReader(new InputStreamReader(bodyStream))).waitMillis;
                    response = new HttpResponse(responseCode, null, waitMillis);
                } catch (Throwable t) {
                    if (bodyStream != null) {
                        try {
                            bodyStream.close();
                        } catch (Throwable suppressed) {
                            t.addSuppressed(suppressed);
                        }
                    }
                    throw t;
                }
                if (bodyStream != null) {
                    bodyStream.close();
                }
            } catch (Throwable t) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable suppressed) {
                        t.addSuppressed(suppressed);
                    }
                }
                throw t;
            }
            if (inputStream != null) {
                inputStream.close();
            }
            return response;
        }
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 9: {
                // Reads every row of log_event_dropped inside one transaction. The cursor goes to
                // CallbackAdapter kind 3 along with droppedBySource and the builder, and the
                // ClientMetrics that call yields is returned.
                EventStore store = (EventStore) ((MetricsStore) this.target);
                store.getClass();
                int unusedCount = ClientMetrics.defaultCount;
                // The builder starts with null b and d, an empty list in c and an empty string in
                // a before it is handed to the cursor callback.
                com.google.firebase.messaging.v metricsBuilder = new com.google.firebase.messaging.v();
                metricsBuilder.b = null;
                metricsBuilder.c = new ArrayList();
                metricsBuilder.d = null;
                metricsBuilder.a = "";
                HashMap droppedBySource = new HashMap();
                SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();
                try {
                    ClientMetrics metrics = (ClientMetrics) EventStore.tryWithCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new CallbackAdapter(store, 3, droppedBySource, metricsBuilder));
                    // The transaction is marked successful only after the cursor callback returns;
                    // if the callback throws, endTransaction rolls the transaction back.
                    database.setTransactionSuccessful();
                    return metrics;
                } finally {
                    database.endTransaction();
                }
            }
            case 10: {
                EventStore store = (EventStore) ((EventCleaner) this.target);
                // The cutoff is the current time minus the configured clean-up age, and events
                // strictly older than it are removed. Example: a time of 1,000,000 and an age of
                // 600,000 give a cutoff of 400,000. An event at 399,999 is deleted and one at
                // 400,000 is kept.
                long cutoff = store.clock.getTime() - store.config.cleanUpAge;
                SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();
                try {
                    String[] args = {String.valueOf(cutoff)};
                    // Before deleting, old events are counted per transport_name and each count is
                    // recorded as dropped with reason MESSAGE_TOO_OLD. The count and the delete
                    // share the transaction and the same args, so both see the same rows.
                    Cursor cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args);
                    try {
                        while (cursor.moveToNext()) {
                            int count = cursor.getInt(0);
                            String transportName = cursor.getString(1);
                            store.recordDropped(count, LogEventDropped$Reason.MESSAGE_TOO_OLD, transportName);
                        }
                        // The cursor is closed before the delete. On an exception the catch closes
                        // it instead, adds any close failure as suppressed, and rethrows.
                        cursor.close();
                        int delete = database.delete("events", "timestamp_ms < ?", args);
                        database.setTransactionSuccessful();
                        // Returns the number of rows deleted, boxed as an Integer.
                        return Integer.valueOf(delete);
                    } catch (Throwable t) {
                        try {
                            cursor.close();
                        } catch (Throwable suppressed) {
                            t.addSuppressed(suppressed);
                        }
                        throw t;
                    }
                } finally {
                    database.endTransaction();
                }
            }
            case 11: {
                EventStore store = (EventStore) ((Uploader) this.target).eventStore;
                SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();
                try {
                    // Clears all dropped-event counts and stamps last_metrics_upload_ms with the
                    // current clock time. Both run in one transaction, so either both changes are
                    // kept or neither is.
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()).execute();
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
            default: {
                // Queries the store with QueryFunction(4) and schedules each DestinationContext it
                // yields with arguments 1 and false. Returns null after the loop, including when
                // the query yields nothing.
                WorkInitializer initializer = (WorkInitializer) this.target;
                for (DestinationContext context : (Iterable<DestinationContext>) ((EventStore) initializer.store).query(new QueryFunction(4))) {
                    initializer.scheduler.schedule(context, 1, false);
                }
                return null;
            }
        }
    }

    @Override
    public final long scaleAndClamp(long time) {
        StreamMetadata metadata = (StreamMetadata) this.target;
        return MathUtil.constrain((time * metadata.sampleRate) / 1000000, 0L, metadata.totalSamples - 1);
    }

    @Override
    public final boolean onCommitContent(InputContent content, int flags, Bundle bundle) {
        // On API 25 or later with flag bit value 1 set, read permission for the content is
        // requested first; if that request fails, the method returns false. The unwrapped content
        // info is then stored under a fixed key in a copy of the extras, so the caller's bundle is
        // not modified.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                ((ContentInfo) content.impl).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) ((ContentInfo) content.impl).unwrap();
            Bundle extras = bundle == null ? new Bundle() : new Bundle(bundle);
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
            bundle = extras;
        }
        // The clip holds a single item, the content URI, under the content's own description.
        ClipData clipData = new ClipData(((ContentInfo) content.impl).getDescription(), new ClipData.Item(((ContentInfo) content.impl).getContentUri()));
        androidx.core.view.c_2 impl;
        // API 31 and later use ContentHolder with 2, while older releases fill a d_2 field by
        // field with the same clip and 2. Both are then given the link URI and the extras through
        // the shared c_2 interface.
        if (Build.VERSION.SDK_INT >= 31) {
            impl = new ContentHolder(clipData, 2);
        } else {
            androidx.core.view.d_2 compat = new androidx.core.view.d_2();
            impl = compat;
            compat.b = clipData;
            compat.c = 2;
        }
        impl.i(((ContentInfo) content.impl).getLinkUri());
        impl.c(bundle);
        // Reports success exactly when T_2.g returns null for the built payload.
        return T_2.g((EditTextView) this.target, impl.build()) == null;
    }

    @Override
    public final void invoke(Object obj) {
        // Kinds 2 and 3 update a PlaybackRecord. Kinds 13 to 16 and every unlisted kind call a G_2
        // listener with data taken from target.
        switch (this.kind) {
            case 2:
                ((PlaybackRecord) obj).playbackError = (PlaybackException) this.target;
                return;
            case 3: {
                PlaybackRecord record = (PlaybackRecord) obj;
                androidx.media3.exoplayer.g_2 counters = (androidx.media3.exoplayer.g_2) this.target;
                // Adds the target's g and e counters to the record's running totals, so repeated
                // calls accumulate rather than overwrite.
                record.accumulatedCount += counters.g;
                record.accumulatedSecondaryCount += counters.e;
                return;
            }
            case 13:
                ((androidx.media3.common.G_2) obj).onMediaMetadataChanged((androidx.media3.common.z_2) this.target);
                return;
            case 14:
                ((androidx.media3.common.G_2) obj).onCues((I0.c_2) this.target);
                return;
            // Reads the metadata through target.a.N on each call instead of holding a copy taken
            // earlier.
            case 15:
                ((androidx.media3.common.G_2) obj).onMediaMetadataChanged(((androidx.media3.exoplayer.v) this.target).a.N);
                return;
            case 16:
                ((androidx.media3.common.G_2) obj).onMetadata((androidx.media3.common.B_2) this.target);
                return;
            // For any unlisted kind, target must be a List, which is passed to onCues.
            default:
                ((androidx.media3.common.G_2) obj).onCues((List) this.target);
                return;
        }
    }

    @Override
    public final void onComplete(Task task) {
        // Only the default kind uses the task, passing it to f.a along with the CountDownLatch
        // target. Kinds 22 to 24 ignore the task's outcome.
        switch (this.kind) {
            case 22:
                com.google.firebase.messaging.E_2.b((Intent) this.target);
                return;
            case 23:
                ((com.google.firebase.messaging.G_2) this.target).b.d(null);
                return;
            // cancel(false) stops the scheduled future without interrupting it if it is already
            // running.
            case 24:
                ((ScheduledFuture) this.target).cancel(false);
                return;
            default:
                io.appmetrica.analytics.push.provider.firebase.impl.f.a((CountDownLatch) this.target, task);
                return;
        }
    }

    @Override
    public final void onWaitFinished() {
        // Runs when the activation barrier wait ends and hands the M5_2 target to M5_2.a; kind is
        // not consulted.
        M5_2.a((M5_2) this.target);
    }
}
