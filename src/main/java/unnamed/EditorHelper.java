/*
 * Helps the video editor by giving its library paths from ImageFiles, clearing temp and cache
 * files, probing media length, rendering views to bitmaps or PNG files, writing cover text and
 * building an ImageObject's filter chain. Every method is static, and the only shared state is the
 * path provider. probeMediaDuration also fills an optional ExportParams with media and audio
 * details as a side effect of probing. applyClipFilters uses roundFloat for its ratio comparisons,
 * and it ends each filter chain with a single addFilterTypeFinished call after all filters have
 * been added.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import com.rd.xpk.editor.EnhanceVideoEditor;
import com.rd.xpk.editor.modal.ImageObject;
import com.rd.xpk.editor.modal.VisualM;
import com.rd.xpk.editor.modal.AudioConfig;
import com.rd.xpk.editor.modal.VideoConfig;
import com.rd.xpk.editor.utils.EditorUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 编辑器帮助类
 */
public class EditorHelper {


    /**
     * 路径提供器，用于提供Editor库中所需的一些路径
     */
    public static EditorUtils.PathProvider pathProvider=new EditorUtils.PathProvider() {
        // Every method of this provider passes its arguments unchanged to the matching ImageFiles
        // method, so the editor's paths change only through ImageFiles.
        @Override
        public String getAssetsPath() {
            return ImageFiles.getAssetsPath();
        }

        @Override
        public String getFileLogPath() {
            return ImageFiles.getFileLogPath();
        }

        @Override
        public String getTempFileNameForSdcard(String name, String extName) {
            return ImageFiles.getTempFileNameForSdcard(name, extName);
        }

        @Override
        public String getTempPath() {
            return ImageFiles.getTempPath();
        }
    };

    /**
     * 获取路径提供器
     */
    public static EditorUtils.PathProvider getPathProvider(){
        return EditorHelper.pathProvider;
    }


    public static void clearSubtitleCache() {
        ImageFiles.deleteTempFilesByPrefix("sub_");
        ImageFiles.deleteTempFilesByPrefix("sub_text_");
    }

    /**
     * 对浮点型数据按指定小数位数向下取整，NaN原样返回
     */
    public static float roundFloat(float value, int scale) {
        // The NaN check is needed because new BigDecimal(NaN) throws NumberFormatException.
        if (!Float.isNaN(value)) {
            BigDecimal bd = new BigDecimal(value);
            // Rounding mode 3 is BigDecimal.ROUND_FLOOR, toward negative infinity: 1.239 at scale
            // 2 gives 1.23 and -1.231 gives -1.24. The float is converted exactly, so 0.7f, stored
            // as 0.69999998..., floors to 0.6 at scale 1.
            BigDecimal bd1 = bd.setScale(scale, 3);
            return bd1.floatValue();
        } else {
            return value;
        }
    }

    /**
     * 获取视频/音频长度
     */
    public static float probeMediaDuration(String path, ExportParams para,boolean notProbeAudio) {
        // One-element array that getMediaInfo fills as an out parameter with media info text,
        // which is then copied into para.
        String[] value=new String[1];
        VideoConfig videoConfig=null;
        AudioConfig audioConfig=null;
        if (para != null) {
            videoConfig = para.getVideoConfig();
            // An audio config is supplied, and later read back, only when notProbeAudio is true; a
            // missing one is replaced by a new AudioConfig so the probe has somewhere to write.
            if(notProbeAudio) {
                audioConfig=para.getAudioConfig();
                if(audioConfig == null)
                    audioConfig = new AudioConfig();
            }
        }
        int position= EnhanceVideoEditor.getMediaInfo(path, videoConfig,
                audioConfig,value, notProbeAudio);
        if (para != null) {
            para.setMediaInfo(value[0]);
        }
        // audioConfig can be non-null only when para was non-null, so para cannot be null here.
        if (notProbeAudio && audioConfig != null) {
            para.setAudioInfo(audioConfig.getNumChannels(), audioConfig.getInSamplerate(), audioConfig.getBitrate());
        }
        // Positive results are divided by 1000, so 2500 becomes 2.5; zero or negative results from
        // getMediaInfo are returned unchanged.
        return (float) (position > 0 ? (position / 1000.0f) : position);
    }

    /**
     * 截取View为Bitmap
     *
     * @param view 需要截取的View
     * @return Bitmap
     */
    public static Bitmap captureViewBitmap(View view) {
        final int w = view.getWidth();
        final int h = view.getHeight();
        // createBitmap throws IllegalArgumentException when the width or height is zero, so the
        // view must already have a size.
        final Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bmp);
        // Lays the view out at the origin with its current size so that it draws into the bitmap's
        // top-left corner.
        view.layout(0, 0, w, h);
        view.draw(canvas);
        return bmp;
    }


    /**
     * Writes the cover's text along the bottom of the cover picture at path (a PNG, rewritten in
     * place). Nothing changes without text or a readable picture.
     */
    public static void applyCover(String info, String path) {
        if (info == null || info.isEmpty() || path == null)
            return;
        Bitmap cover = android.graphics.BitmapFactory.decodeFile(path);
        if (cover == null)
            return;
        // Decoded bitmaps can be immutable and a Canvas needs a mutable one, so the text is drawn
        // on a mutable ARGB_8888 copy.
        Bitmap out = cover.copy(Bitmap.Config.ARGB_8888, true);
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setColor(android.graphics.Color.WHITE);
        // Text height is a twelfth of the picture height and the baseline sits one text height
        // above the bottom edge: a 1200-pixel-tall cover gets 100-pixel text, centred
        // horizontally, with its baseline at y=1100.
        paint.setTextSize(out.getHeight() / 12f);
        paint.setTextAlign(android.graphics.Paint.Align.CENTER);
        new Canvas(out).drawText(info, out.getWidth() / 2f, out.getHeight() - paint.getTextSize(), paint);
        // Opening the stream truncates the original file; try-with-resources closes the stream
        // even if compress fails.
        try (java.io.FileOutputStream stream = new java.io.FileOutputStream(path)) {
            out.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空编辑器相关缓存
     */
    public static void clearEditorCache(Context context, String assetPath) throws IllegalAccessException {
        File fileAsset = null;
        if (assetPath != null)
            fileAsset = new File(assetPath);
        context.getSharedPreferences(
                "coreData", Context.MODE_PRIVATE);
        // A null assetPath reaches clearCache as a null File.
        ImageFiles.clearCache(context, fileAsset);
        ImageFiles.deleteTempFilesByPrefix("sub_");
        ImageFiles.deleteTempFilesByPrefix("sub_text_");

    }

    /**
     * 保存View为png文件
     */
    public static void saveViewAsPng(View v, String filePath) {
        //保存水印图片
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // Size-0 UNSPECIFIED specs let the view report its own preferred size, which then becomes
        // both the layout bounds and the bitmap size.
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        v.measure(w, h);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        Bitmap bmp = captureViewBitmap(v);
        try {
            String status = Environment.getExternalStorageState();
            // If external storage is not mounted, the exception thrown here is caught and logged
            // below, so no file is written and the method returns normally.
            if (!status.equals(Environment.MEDIA_MOUNTED)) {
                throw (new Exception("水印文件创建失败!"));
            }
            File file = new File(filePath);
            FileOutputStream fos;
            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        v.destroyDrawingCache();
    }

    /**
     * 根据视频剪辑和当前比例，在ImageObject中添加滤镜
     */
    public static void applyClipFilters(ImageObject imageObject,MediaClip mClip,float rate) {
        if (imageObject != null && mClip != null) {
            // The ratio is floored to two decimals before any comparison, so 1.7777 becomes 1.77.
            rate = roundFloat(rate, 2);
            List<Filter> filters=mClip.getFilters();
            // A clip without filters gets a single Filter(0), so the first loop always makes at
            // least one addFilterType call.
            if(filters == null || filters.size() == 0) {
                filters=new ArrayList<>();
                filters.add(new Filter(0));
            }
            VisualM.FilterParams fp;
            // isFirst is true only for the first addFilterType call across both loops, counting
            // time-range filters.
            boolean isFirst=true;
            for(int i=0;i<filters.size();i++) {
                Filter item=filters.get(i);
                fp = item.getParams();

                if(i == 0) {
                    // 保持宽高比模式下，显示比例明显小于目标比例时启用羽化混合
                    if(mClip.isTrimmed() && mClip.getAspectMode() != null && mClip.getAspectMode() == AspectMode.KEEP_ASPECTRATIO) {
                        // Feathering applies only to the first filter. The rate must be at least
                        // 0.7, the clip's floored display ratio plus 0.05 must still be below it,
                        // and the filter must have no feather set: rate 1.0 with ratio 0.5625
                        // floors to 0.56, and 0.61 < 1.0 passes.
                        if (rate >= 0.7 && (roundFloat(mClip.getDisAspectRatio(0), 2) + 0.05f) < rate && Float.isNaN(item.getFeather())) {
                            // The default feather is stored only when it is a number. The clip is
                            // then marked as PNG and blending is turned on for the image object.
                            if(!Float.isNaN(VideoCore.getDefaultFeather())) {
                                fp.put("feather", VideoCore.getDefaultFeather());
                                mClip.setPng(true);
                                imageObject.setBlendEnabled(true);
                            }
                        }
                    }
                }
                imageObject.addFilterType(item.getType(), fp, isFirst);
                isFirst=false;
            }


            // 按时间范围添加片段滤镜
            ArrayList<TimeRange> arr = mClip.copyTimeRanges();
            if (arr != null) {

                int count = arr.size();

                for (int i = 0; i < count; i++) {
                    TimeRange timeRange = arr.get(i);
                    // Ranges whose filter id is -1 add no filter and do not change isFirst.
                    if (timeRange.getFilterId() != -1) {
                        // A range with start before end and a positive end gets its span converted
                        // with TimeUtils.toTimelineTime; any other range is added with empty
                        // params.
                        if (timeRange.getStart() < timeRange
                                .getEnd() && timeRange.getEnd() > 0) {
                            imageObject.addFilterType(timeRange.getFilterId(), new VisualM.FilterParams().setTimelineRange(
                                    TimeUtils
                                            .toTimelineTime(timeRange.getStart()),
                                    TimeUtils
                                            .toTimelineTime(timeRange.getEnd())
                            ),isFirst);
                        } else {
                            imageObject.addFilterType(timeRange.getFilterId(), new VisualM.FilterParams(),isFirst);
                        }
                        isFirst=false;
                    }
                }
            }
            // Called exactly once, after every addFilterType call in both loops.
            imageObject.addFilterTypeFinished();
        }
    }

    public static String getDefaultPath() {
        return ImageFiles.getDefaultPath();
    }
}
