/*
 * Copies the settings of a parsed media item onto a MediaClip. The item's type picks a filter
 * ("none", "template" or "tone"). For video items the code also copies playback speed, a crop
 * rectangle, four corner vertices and a trim range. applyMediaItems pairs item i with clip i and
 * calls applyMediaItem for each pair, with zipFile as the directory where template filter files
 * are looked up. Nested try blocks keep one bad value from stopping the rest of the work. Most
 * failures are logged through AnalyticsTracker, but crop and vertex failures are dropped without a
 * log.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.RectF;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

final public class MediaTimelineApplier {
    public static final MediaTimelineApplier INSTANCE = new MediaTimelineApplier();

    /**
     * Does nothing when the item has no filter data or the clip is null. The speed, crop, vertex
     * and trim steps also sit under that check, so a video item with no filter data gets none of
     * them.
     */
    public final void applyMediaItem(BaseItem baseMediaItem, MediaClip mediaClip, String zipFile) {
        Intrinsics.checkNotNullParameter(baseMediaItem, "baseMediaItem");
        Intrinsics.checkNotNullParameter(zipFile, "zipFile");
        try {
            FilterItem filterData = baseMediaItem.getFilterItem();
            if (filterData != null && mediaClip != null) {
                try {
                    String stringCompanionValue = filterData.getType();
                    // Types match ignoring case, so "NONE" or "Template" also match. An unknown
                    // type sets no filter but still reaches the video steps below.
                    if (StringsKt.equals(stringCompanionValue, "none", true)) {
                        // "none" applies no filter.
                    }
                    else if (StringsKt.equals(stringCompanionValue, "template", true)) {
                        String fileNameCompanion = filterData.getFileName();
                        // Set to 1 for a missing or empty file name, which skips the template
                        // branch.
                        int intCompanionValue = (fileNameCompanion == null || fileNameCompanion.length() == 0) ? 1 : 0;
                        if (intCompanionValue == 0) {
                            // The file name is resolved under zipFile. If no such file exists, the
                            // clip keeps whatever filter it already had.
                            File file = new File(zipFile, fileNameCompanion);
                            if (file.exists()) {
                                Filter filterItem = new Filter(file.getAbsolutePath());
                                int intValue = filterData.getIndex();
                                // Only non-negative indices are passed on, so -1 and below leave
                                // the Filter's own index untouched.
                                if (intValue > -1) {
                                    filterItem.setIndex(intValue);
                                }
                                mediaClip.setFilter(filterItem);
                            }
                        }
                    }
                    else if (StringsKt.equals(stringCompanionValue, "tone", true)) {
                        ToneSettings toneSettings = new ToneSettings();
                        Float filterItem2 = filterData.getBrightness();
                        // A null tone component throws here. The catch around the whole filter
                        // block logs it, and the speed, crop, vertex and trim steps for this item
                        // are then skipped too.
                        Intrinsics.checkNotNullExpressionValue(filterItem2, "filterDataItem.brightness");
                        toneSettings.setBrightness(filterItem2.floatValue());
                        Float filterItem3 = filterData.getContrast();
                        Intrinsics.checkNotNullExpressionValue(filterItem3, "filterDataItem.contrast");
                        toneSettings.setContrast(filterItem3.floatValue());
                        Float filterItem4 = filterData.getSaturation();
                        Intrinsics.checkNotNullExpressionValue(filterItem4, "filterDataItem.saturation");
                        toneSettings.setSaturation(filterItem4.floatValue());
                        Float filterItem5 = filterData.getSharpen();
                        Intrinsics.checkNotNullExpressionValue(filterItem5, "filterDataItem.sharpen");
                        toneSettings.setSharpen(filterItem5.floatValue());
                        Float filterItem6 = filterData.getWhite();
                        Intrinsics.checkNotNullExpressionValue(filterItem6, "filterDataItem.white");
                        toneSettings.setWhite(filterItem6.floatValue());
                        Float filterItem7 = filterData.getVignette();
                        Intrinsics.checkNotNullExpressionValue(filterItem7, "filterDataItem.vignette");
                        toneSettings.setVignette(filterItem7.floatValue());
                        int tint = filterData.getTint();
                        toneSettings.setTint(tint);
                        // Tone settings are passed to setFilters in serialized form, separately
                        // from the single Filter that the template branch passes to setFilter.
                        mediaClip.setFilters(FilterSerializer.serialize(toneSettings));
                    }
                    if (baseMediaItem instanceof VideoMediaItem) {
                        // The old speed is read before setSpeed so the ratio below can compare the
                        // new speed with the old one.
                        float speed = mediaClip.getSpeed();
                        mediaClip.setSpeed(filterData.getSpeed());
                        // The clip's user data is cast to VideoAdParams. Any other type throws,
                        // and the outer catch logs it and skips the remaining video steps.
                        VideoAdParams videoAdParams = (VideoAdParams) mediaClip.getUserData();
                        if (videoAdParams != null) {
                            float speedCompanionValue = mediaClip.getSpeed();
                            // Ratio of the new speed to the previous one.
                            float speed2 = speedCompanionValue / speed;
                            // Example: an old speed of 1.0 and a new speed of 2.0 give a ratio of
                            // 2, so a stored right of 10 becomes 5, and bottom is halved the same
                            // way.
                            videoAdParams.right = (float) (videoAdParams.right / speed2);
                            videoAdParams.bottom = (float) (videoAdParams.bottom / speed2);
                            mediaClip.setUserData(videoAdParams);
                        }
                        // Failures in the crop step are swallowed without logging, so the vertex
                        // and trim steps still run.
                        try {
                            List<Float> list = (((VideoMediaItem) baseMediaItem).getCropRect());
                            int intCompanionValue2 = (list == null || list.isEmpty()) ? 1 : 0;
                            // At least four values are needed. In list order they become left,
                            // top, right and bottom of the RectF, and any extra values are
                            // ignored.
                            if (intCompanionValue2 == 0 && ((VideoMediaItem) baseMediaItem).getCropRect().size() >= 4) {
                                List<Float> cropRect = ((VideoMediaItem) baseMediaItem).getCropRect();
                                Float f3 = cropRect.get(0);
                                Intrinsics.checkNotNullExpressionValue(f3, "temp1[0]");
                                float floatValue = f3.floatValue();
                                Float f4 = cropRect.get(1);
                                Intrinsics.checkNotNullExpressionValue(f4, "temp1[1]");
                                float floatValue2 = f4.floatValue();
                                Float f5 = cropRect.get(2);
                                Intrinsics.checkNotNullExpressionValue(f5, "temp1[2]");
                                float floatValue3 = f5.floatValue();
                                Float f6 = cropRect.get(3);
                                Intrinsics.checkNotNullExpressionValue(f6, "temp1[3]");
                                mediaClip.setCropRect(new RectF(floatValue, floatValue2, floatValue3, f6.floatValue()));
                            }
                        }
                        catch (Exception unused) {
                        }
                        try {
                            List<List<Float>> list2 = (((VideoMediaItem) baseMediaItem).getVertices());
                            int intCompanionValue3 = (list2 == null || list2.isEmpty()) ? 1 : 0;
                            // At least four points are needed. Each point's first two values
                            // become x and y, and the points go to setVertices in list order. A
                            // point with fewer than two values throws and is dropped silently,
                            // like a crop failure.
                            if (intCompanionValue3 == 0 && ((VideoMediaItem) baseMediaItem).getVertices().size() >= 4) {
                                List<List<Float>> vertices = ((VideoMediaItem) baseMediaItem).getVertices();
                                Float f7 = vertices.get(0).get(0);
                                Intrinsics.checkNotNullExpressionValue(f7, "temp1[0][0]");
                                float floatValue4 = f7.floatValue();
                                Float f8 = vertices.get(0).get(1);
                                Intrinsics.checkNotNullExpressionValue(f8, "temp1[0][1]");
                                PointF pointF = new PointF(floatValue4, f8.floatValue());
                                Float f9 = vertices.get(1).get(0);
                                Intrinsics.checkNotNullExpressionValue(f9, "temp1[1][0]");
                                float floatValue5 = f9.floatValue();
                                Float f10 = vertices.get(1).get(1);
                                Intrinsics.checkNotNullExpressionValue(f10, "temp1[1][1]");
                                PointF pointF2 = new PointF(floatValue5, f10.floatValue());
                                Float f11 = vertices.get(2).get(0);
                                Intrinsics.checkNotNullExpressionValue(f11, "temp1[2][0]");
                                float floatValue6 = f11.floatValue();
                                Float f12 = vertices.get(2).get(1);
                                Intrinsics.checkNotNullExpressionValue(f12, "temp1[2][1]");
                                PointF pointF3 = new PointF(floatValue6, f12.floatValue());
                                Float f13 = vertices.get(3).get(0);
                                Intrinsics.checkNotNullExpressionValue(f13, "temp1[3][0]");
                                float floatValue7 = f13.floatValue();
                                Float f14 = vertices.get(3).get(1);
                                Intrinsics.checkNotNullExpressionValue(f14, "temp1[3][1]");
                                mediaClip.setVertices(pointF, pointF2, pointF3, new PointF(floatValue7, f14.floatValue()));
                            }
                        }
                        catch (Exception unused2) {
                        }
                        try {
                            List<Float> list3 = (((VideoMediaItem) baseMediaItem).getTimelineRange());
                            int intCompanionValue4 = (list3 == null || list3.isEmpty()) ? 1 : 0;
                            // The first two values become the start and end of the trim range.
                            // Unlike crop and vertex errors, a failure here is logged.
                            if (intCompanionValue4 == 0 && ((VideoMediaItem) baseMediaItem).getTimelineRange().size() >= 2) {
                                Float f15 = ((VideoMediaItem) baseMediaItem).getTimelineRange().get(0);
                                Intrinsics.checkNotNullExpressionValue(f15, "baseMediaItem.timelineRange[0]");
                                float floatValue8 = f15.floatValue();
                                Float f16 = ((VideoMediaItem) baseMediaItem).getTimelineRange().get(1);
                                Intrinsics.checkNotNullExpressionValue(f16, "baseMediaItem.timelineRange[1]");
                                mediaClip.setTrimRange(floatValue8, f16.floatValue());
                            }
                        }
                        catch (Exception e) {
                            AnalyticsTracker.logException$default(AnalyticsTracker.INSTANCE, e, false, 2, null);
                        }
                    }
                }
                catch (Exception e) {
                    AnalyticsTracker.logException$default(AnalyticsTracker.INSTANCE, e, false, 2, null);
                }
            }
        }
        catch (Exception e2) {
            AnalyticsTracker.logException$default(AnalyticsTracker.INSTANCE, e2, false, 2, null);
        }
    }
    
    /**
     * Walks the clip list by index and applies item i to clip i, ignoring items beyond the clip
     * count. If there are fewer items than clips, each missing index throws inside the loop's own
     * catch and is skipped, so later indices are still tried.
     */
    public final void applyMediaItems(List<? extends BaseItem> list, ArrayList<MediaClip> arrayList, String zipFile) {
        Intrinsics.checkNotNullParameter(zipFile, "zipFile");
        // A null item list or a null clip list makes the call a no-op.
        if (arrayList != null && list != null) {
            try {
                int intCompanionValue = arrayList.size();
                int intCompanionValue2 = 0;
                while (intCompanionValue2 < intCompanionValue) {
                    try {
                        applyMediaItem(list.get(intCompanionValue2), arrayList.get(intCompanionValue2), zipFile);
                    }
                    catch (Exception unused) {
                    }
                    intCompanionValue2++;
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
