/*
 * Holds one overlay item read from a JSON object, plus a bitmap that the caller attaches and frees
 * through recycleBitmap.
 */
package com.rd.recorder;

import android.graphics.Bitmap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OsdItem {
    /**
     * 组件ID
     */
    public String id;
    public String name;
    public int type;
    // 定位
    public int pPoint;
    public double[] position;
    public int width;
    public int height;
    public Bitmap bitmap;
    public int alpha;
    // 帧图片路径及序号
    public String path;
    public int index;

    /**
     * width, height and id use throwing getters, and the JSONException is swallowed, so a missing
     * key leaves that field and every later one at its default. For example, no "id" leaves id and
     * name null and type 0. type defaults to 1: type 2 reads pPoint, type 1 reads a two-number
     * position array, and any other type sets neither.
     */
    public OsdItem(JSONObject json) {
        try {
            width = json.getInt("width");
            height = json.getInt("height");
            this.id = json.getString("id");
            this.name = json.optString("name", id);
            type = json.optInt("type",1);
            if (type == 2) {
                pPoint = json.getInt("pPoint");
            }else if(type == 1){
                position = new double[2];
                JSONArray jsonArray = json.getJSONArray("position");
                position[0] = jsonArray.getDouble(0);
                position[1] = jsonArray.getDouble(1);
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Recycles the bitmap only if it is not already recycled, then nulls the field so repeated
     * calls do nothing.
     */
    public void recycleBitmap() {
        if (bitmap != null) {
            if (!bitmap.isRecycled())
                bitmap.recycle();
            bitmap = null;
        }
    }
}
