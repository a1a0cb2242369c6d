/*
 * Decorates another request body: content type and length come from the wrapped body, while
 * writeTo sends its bytes through a counting sink. After each write that reaches the counting
 * sink, the listener gets the running byte total and the total length.
 */
package com.welberen.commont.https;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 带上传进度的请求体
 * Wraps another body and reports the bytes written so far while OkHttp sends it.
 */

public class ProgressRequestBody extends RequestBody {

    private final RequestBody mRequestBody;

    private final ProgressListener mProgressListener;

    public ProgressRequestBody(RequestBody requestBody, ProgressListener progressListener) {
        mRequestBody = requestBody;
        mProgressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return mRequestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mRequestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once per writeTo; OkHttp bodies of unknown length report -1, which the listener
        // then receives as the total.
        final long contentLength = contentLength();
        BufferedSink progressSink = Okio.buffer(new ForwardingSink(sink) {
            // A new counter per writeTo call, so writing the body again starts the count from 0.
            private long bytesWritten = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                bytesWritten += byteCount;
                // Runs on OkHttp's thread, once per chunk written.
                if (mProgressListener != null) {
                    mProgressListener.onProgress(bytesWritten, contentLength);
                }
            }
        });
        mRequestBody.writeTo(progressSink);
        // Bytes still held in progressSink's buffer reach the real sink, and the listener, only
        // through this flush.
        progressSink.flush();
    }

    /**
     * 上传进度回调
     */
    public interface ProgressListener {
        /**
         * With a known length, bytesWritten rises until it equals contentLength.
         */
        void onProgress(long bytesWritten, long contentLength);
    }
}
