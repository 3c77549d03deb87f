/*
 * Reads a media stream through an ExoPlayer DataSource and an extractor until stopped, reopening
 * the source whenever the extractor asks to seek. waitFor runs the loop on the calling thread.
 * start sets the volatile flag that both loops check and that isReady reports, and seekTo queues
 * an offset for the next open. Progress goes to the listener and to the loader's handler.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.util.Util;

import android.net.Uri;

import java.io.IOException;
import java.util.Objects;

public final class HttpLoadTask implements Closeable2 {
    /**
     * 长度无效
     */
    private static final int NO_DATA_LENGTH = -1;

    public final MediaLoader loader;
    public final Uri uri;
    public final DataSource dataSource;
    public final ProgressListener listener;
    public final ExtractorFactory extractors;

    /**
     * Shared with the extractor, which writes the next byte offset here on a seek request; waitFor
     * opens the source from it.
     */
    public final PositionHolder positionHolder;

    public boolean seekPending;
    public long seekPosition;
    public long dataLength;

    public volatile boolean cancelled;

    public HttpLoadTask(MediaLoader loader, Uri uri,
                        DataSource dataSource,
                        ExtractorFactory extractors,
                        ProgressListener listener) {
        this.loader = loader;
        this.uri = Objects.requireNonNull(uri);
        this.dataSource = Objects.requireNonNull(dataSource);
        this.extractors = Objects.requireNonNull(extractors);
        this.listener = listener;
        this.positionHolder = new PositionHolder();
        this.seekPending = true;
        this.dataLength = NO_DATA_LENGTH;
    }

    @Override
    public void start() {
        cancelled = true;
    }

    @Override
    public boolean isReady() {
        return cancelled;
    }

    @Override
    public void waitFor() throws IOException, InterruptedException {
        // 0: 继续读取, 1: 需要跳转后重新打开
        int result = 0;
        while (result == 0 && !cancelled) {
            ExtractorInput input = null;
            try {
                // 数据开始的偏移点
                long startPosition = positionHolder.position;
                // 打开数据源
                dataLength =
                        dataSource.open(
                                new DataSpec(uri, null,
                                        startPosition, startPosition, -1L,
                                        null, 0));
                // 存在有效长度就加上获取到的长度
                if (dataLength != NO_DATA_LENGTH) {
                    // open returns the length counted from startPosition, so the total is the
                    // offset plus that length: start 1000 with 5000 returned gives 6000. An
                    // unknown length stays -1.
                    dataLength += startPosition;
                }
                // 从数据源创建流数据
                input = new DefaultExtractorInput(dataSource, startPosition, dataLength);
                // 创建提取器
                Extractor extractor = extractors
                        .createExtractor(input, dataSource.getUri());
                // 需要重新跳转进度
                if (seekPending) {
                    // Each open creates a new extractor, which is moved only by a pending seek,
                    // set at construction and by seekTo, and then only once.
                    extractor.seek(startPosition, seekPosition);
                    seekPending = false;
                }
                // 循环读取
                long prevPosition = startPosition;
                // 接收到停止请求
                while (result == 0 && !cancelled) {
                    // onStart fires before every read, not once per open.
                    listener.onStart();
                    // 0 keeps reading, and 1 (Extractor.RESULT_SEEK) means positionHolder now
                    // holds a new offset. Any other value, such as end of input, ends both loops.
                    result = extractor.read(input, positionHolder);
                    // 发送进度信息
                    if (input.getPosition() > MediaLoader.getProgressInterval(loader) + prevPosition) {
                        prevPosition = input.getPosition();
                        listener.onProgress();
                        MediaLoader.getHandler(loader).post(MediaLoader.getProgressTask(loader));
                    }
                }
            } finally {
                // A seek result is reset to 0 so the outer loop reopens at the extractor's offset;
                // otherwise the input position is saved so a later pass resumes there. The source
                // is closed on every pass, including when open or read throws.
                if (result == 1) {
                    result = 0;
                } else if (input != null) {
                    positionHolder.position = input.getPosition();
                }
                Util.closeQuietly(dataSource);
            }
        }
    }

    /**
     * 返回数据长度
     */
    public static long getDataLength(HttpLoadTask task) {
        return task.dataLength;
    }

    /**
     * 跳转进度
     */
    public void seekTo(long timeUs, long position) {
        // The first argument becomes the next open offset, and the second is what extractor.seek
        // receives after that open.
        positionHolder.position = timeUs;
        this.seekPosition = position;
        this.seekPending = true;
    }
}
