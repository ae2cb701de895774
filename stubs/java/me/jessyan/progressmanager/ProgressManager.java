// Stand-in for ProgressManager (me.jessyan, not served by any registry here): only the members this app calls.
package me.jessyan.progressmanager;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import android.os.Handler;
import android.os.Looper;

import me.jessyan.progressmanager.body.ProgressInfo;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Reports the progress of request bodies sent to a URL to the listeners added for that URL, on the
 * main thread.
 */
public class ProgressManager {

    /**
     * Progress goes only to request-body listeners. The library also offers listeners for response
     * bodies, so it can report downloads as well.
     */
    private static final ProgressManager INSTANCE = new ProgressManager();

    private final Map<String, List<ProgressListener>> requestListeners = new ConcurrentHashMap<>();

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addNetworkInterceptor(chain -> {
            Request request = chain.request();
            List<ProgressListener> listeners = requestListeners.get(request.url().toString());
            if (listeners == null || request.body() == null) {
                return chain.proceed(request);
            }
            RequestBody body = new ProgressRequestBody(request.body(), listeners);
            return chain.proceed(request.newBuilder().method(request.method(), body).build());
        });
    }

    public void addRequestListener(String url, ProgressListener listener) {
        requestListeners.computeIfAbsent(url, key -> new CopyOnWriteArrayList<>()).add(listener);
    }

    private static class ProgressRequestBody extends RequestBody {
        private final RequestBody delegate;
        private final List<ProgressListener> listeners;
        private final long id = System.nanoTime();

        ProgressRequestBody(RequestBody delegate, List<ProgressListener> listeners) {
            this.delegate = delegate;
            this.listeners = listeners;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = contentLength();
            Handler main = new Handler(Looper.getMainLooper());
            long[] sent = {0};
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    ProgressInfo info = new ProgressInfo(total);
                    info.addBytes(sent[0] += byteCount);
                    // A progress update is posted for every write to the sink. The library instead
                    // throttles updates to a refresh interval and always reports the final one.
                    for (ProgressListener listener : listeners) main.post(() -> listener.onProgress(info));
                }
            });
            try {
                delegate.writeTo(counting);
                counting.flush();
            } catch (IOException e) {
                for (ProgressListener listener : listeners) main.post(() -> listener.onError(id, e));
                throw e;
            }
        }
    }
}
