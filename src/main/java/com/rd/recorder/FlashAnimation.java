/*
 * Loads a frame-based overlay animation from a directory and draws its current frame onto a
 * Canvas. setSource takes the directory path. load then reads params.json for frameDuration and
 * itemList, and buildFrames decodes each item's numbered PNGs into OsdItem lists, stored in
 * frameGroups and keyed by frame index. Callers add time through advance; drawCurrent turns the
 * total into a frame index and hands it to drawFrame, which places each item of that frame against
 * a target RectF and three point arrays. ready only says the source path existed, while loaded
 * says at least one frame was built, and drawing checks loaded.
 */
package com.rd.recorder;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlashAnimation {

    private Context context;
    private final String tag = toString();

    /**
     * Set only by load, true when frameCount is above 0. ready is set by setSource whenever the
     * path exists, even if load failed.
     */
    private boolean loaded;
    private SourceType sourceType;
    private boolean ready = false;
    private JSONObject params = null;
    private AssetManager assets;
    public final String defaultName;
    private String mFlashDir;
    /**
     * Keys run from 0 to the largest item frame count minus one, and each list holds one item per
     * itemList entry in file order.
     */
    private HashMap<Integer, ArrayList<OsdItem>> frameGroups;
    /**
     * Stays -1 until buildFrames runs, then holds the number of keys in frameGroups.
     */
    private int frameCount = -1;
    /**
     * Read as an int from params and used as the divisor that maps elapsedTime to a frame, so dt
     * passed to advance must use the same unit.
     */
    private double frameDuration = -1;
    private int currentFrame = 0;
    private double elapsedTime = 0;
    private Paint paint;
    private String fileName;
    /**
     * 二进制/文本读取模式
     */
    public enum ReadMode {
        TEXT, BYTES
    }

    public enum SourceType {
        /**
         * NONE, the constructor's value, makes readFile return empty results; in this class only
         * setSource switches the value, to FILE.
         */
        ASSET, FILE,NONE,
    }

    public class ReadResult {
        /**
         * json处理后的文本
         */
        public String text;
        /***
         * png序列,二进制处理
         */
        public byte[] bytes;

        private ReadResult() {}
    }


    /**
     * Nothing is loaded until setSource is given an existing path, so drawing returns early until
     * then.
     */
    public FlashAnimation(Context context){
        this.loaded=false;
        this.defaultName="frame_shot";
        this.fileName=null;
        this.mFlashDir="frame_shot";
        this.sourceType= SourceType.NONE;
        init(context);
    }


    private JSONObject loadParams() {
        // A source of /data/fx/heart gives mFlashDir /data/fx and fileName heart, so this reads
        // /data/fx/heart/params.json.
        String fns=mFlashDir +"/"+fileName +"/params.json";

        JSONObject params = null;
        try {
            String json = readFile(fns, ReadMode.TEXT).text;
            // a missing or unreadable file yields null, reported by the caller
            if (json != null) {
                params = new JSONObject(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Rebuilds frameGroups from params: key j holds one OsdItem per itemList entry, in itemList
     * order, for each j below the largest "frames" count.
     */
    private void buildFrames() {
        if (this.frameGroups != null) {
            for (int i = 0; i < this.frameGroups.size(); i++) {
                ArrayList<OsdItem> temp = this.frameGroups.remove(0);
                if (temp != null && temp.size() > 0) {
                    for (int j = 0; j < temp.size(); j++) {
                        OsdItem tAE = temp.get(0);
                        tAE.recycleBitmap();
                    }
                }
            }
            this.frameGroups.clear();
        }
        try {
            // A missing key or wrong type throws JSONException, which stops the build but keeps
            // items already added; frameCount below then counts only those frame keys.
            this.frameDuration = this.params.getInt("frameDuration");
            JSONArray jArray = this.params.getJSONArray("itemList");
            int itc = jArray.length();
            int maxFrames = 0;
            for (int i = 0; i < itc; i++) {
                // The longest sequence sets the length, and every item gets an entry at every
                // frame index up to it.
                maxFrames = Math.max(maxFrames, jArray.getJSONObject(i).getInt("frames"));
            }

            for (int i = 0; i < itc; i++) {
                JSONObject jo = jArray.getJSONObject(i);
                int frames = jo.getInt("frames");
                for (int j = 0; j < maxFrames; j++) {
                    OsdItem ae = new OsdItem(jo);
                    // Shorter sequences loop: with frames 3 and maxFrames 8, j=0..7 loads name_0,
                    // 1, 2, 0, 1, 2, 0, 1.png, while path always names name_0.png.
                    if (frames != maxFrames) {
                        ae.path = mFlashDir +"/"+fileName +"/"+ ae.name + "/" + ae.name + "_0.png";
                        ae.bitmap = loadBitmap(ae.name + "/" + ae.name + "_" + j % frames + ".png");
                        ae.index = j;
                    } else {
                        // Items with the longest sequence load one PNG per frame, name_j.png.
                        ae.path = mFlashDir +"/"+fileName +"/". concat(ae.name + "/" + ae.name + "_" + j + ".png");
                        ae.bitmap = loadBitmap(ae.name + "/" + ae.name + "_" + j + ".png");
                        ae.index = j;
                    }
                    addFrame(j, ae);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A null map, as after a first build with an empty itemList, gives 0.
        this.frameCount=frameGroups==null?0:frameGroups.size();
    }

    /**
     * Needs fileName and mFlashDir set; it logs and returns false when either is null or
     * params.json cannot be read or parsed.
     */
    private boolean load() {
        this.loaded=false;
        if(this.fileName==null||this.mFlashDir==null){
            Log.e("init","[ERROR] mFlashName/mFlashDir is null");
            return  false;
        }
        // The AssetManager is fetched once and reused by readFile for ASSET sources.
        if (this.assets == null) {
            this.assets = context.getAssets();
        }

        this.params=loadParams();
        if(params==null){
            Log.e("mjson","[ERROR] flajson file read error");
            return false;
        }
        buildFrames();
        this.loaded=this.frameCount>0;
        return this.loaded;
    }

     public boolean isReady(){
        return this.ready;
     }


    /**
     * @return 持续时间
     */
    public double getDuration() {
        // Returns the per-frame value from params, not the span of the whole sequence, and 0 until
        // loaded.
        return loaded ? this.frameDuration : 0;
    }

    /**
     * 加载图片
     */
    private Bitmap loadBitmap(String file) {
        // Names are resolved under mFlashDir/fileName. BitmapFactory returns null for bytes it
        // cannot decode, and drawFrame skips items whose bitmap is null.
        byte[] bytes = readFile(mFlashDir+"/" +fileName+"/"+file,ReadMode.BYTES).bytes;
        if (bytes == null) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Bitmaps of the previous animation are recycled first, even when the new path is rejected. A
     * null, empty or missing path sets ready to false and keeps the previous fileName and
     * mFlashDir. For an existing path, ready becomes true whatever load returns.
     */
    public void setSource(String file){
        this.ready=false;
        if (this.frameGroups != null && this.frameGroups.size() > 0) {
            Iterator<Map.Entry<Integer, ArrayList<OsdItem>>> it = this.frameGroups.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, ArrayList<OsdItem>> entry = it.next();
                ArrayList<OsdItem> temp = entry.getValue();
                for (int j = 0; j < temp.size(); j++) {
                    OsdItem tAE = temp.get(j);
                    if (tAE != null) {
                        tAE.recycleBitmap();
                    }
                }
                temp.clear();
            }
            this.frameGroups.clear();
        }

        if(file==null||TextUtils.isEmpty(file)){this.ready=false;return;}
        File infile = new File(file);
        if(infile.exists()){
            this.sourceType= SourceType.FILE;
            this.fileName=infile.getName();
            this.mFlashDir=infile.getParent();
            this.load();
            this.ready=true;
        }else{
            this.ready=false;
        }
    }


    /**
     * Sizes the array from available() and reads once into it; if available() throws, the result
     * is null.
     */
    private byte[] readBytes(InputStream input) {
        byte[] bytes = null;
        try {
            bytes = new byte[input.available()];
            input.read(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bytes;
    }

   

    /**
     * Called by the constructor; stores the context that load uses for assets and sets up the
     * paint shared by every draw call.
     */
    public void init(Context context){
        this.context=context;
        this.paint=new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setColor(Color.BLACK);
    }

    /**
     *
     * @param dt   跳跃时间
     */
    public void advance(double dt){
        // dt is added to a running total, and drawCurrent derives the frame from that total.
        this.elapsedTime+=dt;
    }

    /**
     * Appends to the list for index and creates it on first use, so list order follows the order
     * in which buildFrames adds items.
     */
    private void addFrame(int index, OsdItem ae) {
        if (this.frameGroups == null) this.frameGroups = new HashMap<Integer, ArrayList<OsdItem>>();
        if (this.frameGroups.containsKey(index)) {
            ArrayList<OsdItem> temp = this.frameGroups.get(index);
            temp.add(ae);
        } else {
            ArrayList<OsdItem> temp = new ArrayList<OsdItem>();
            temp.add(ae);
            this.frameGroups.put(index, temp);
        }
    }

    /**
     * @param path     读取文件完整名
     * @param mode     读取模式
     */
    private ReadResult readFile(String path, ReadMode mode) {
        // Never throws. A path that is not a regular file, an IO error or a NONE source leaves the
        // matching field null, and the stream is closed in finally.
        byte[] bytes = null;
        String text = null;
        InputStream inputStream = null;
        switch (this.sourceType) {
            case FILE:
                File file = new File(path);
                if (file.isFile()) {
                    try {
                        inputStream = new FileInputStream(file);
                        switch (mode) {
                            case TEXT:
                                text = readText(inputStream);
                                break;
                            case BYTES:
                                bytes = readBytes(inputStream);
                                break;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            case ASSET:
                try {
                    inputStream = this.assets.open(path);
                    switch (mode) {
                        case TEXT:
                            text = readText(inputStream);
                            break;
                        case BYTES:
                            bytes = readBytes(inputStream);
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }

        ReadResult ret = new ReadResult();
        ret.bytes = bytes;
        ret.text = text;
        return ret;
    }

    /**
     * @description 通过流读取文本
     */
    private String readText(InputStream input) {
        // Reads 8096-byte chunks until read returns 0 or -1 and decodes them with the platform
        // default charset; returns null on IOException.
        String text = null;
        StringBuilder builder = null;
        try {
            byte[] buffer = new byte[8096];
            builder = new StringBuilder();
            int len;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            while ((len = input.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            builder.append(new String(out.toByteArray()));
        } catch (IOException e) {
            e.printStackTrace();
            builder = null;
        }

        if (builder != null) text = builder.toString();
        return text;
    }


    /**
     * @description 渲染当前帧
     *
     * @param canvas  画布
     */
    public boolean drawCurrent(Canvas canvas,int rotation,int w,int h,int cW,int cH,int[] l,int[] r,int[] m,RectF area){

        if (!this.loaded) return false;
        // The local shadows the field, which is left untouched. With frameDuration 40, 1000
        // elapsed gives step 25, and frame 5 when frameCount is 10.
        int currentFrame = ((int)(this.elapsedTime / this.frameDuration)) % this.frameCount;
        this.drawFrame(canvas,currentFrame,true,rotation,w,h,cW,cH,l,r,m,area);
        return true;
    }

    /**
     * frameIndex must be a key of frameGroups and area must be non-null. Items are drawn into a
     * fresh w by h layer, which is then drawn onto canvas.
     */
    public void drawFrame(Canvas canvas, int frameIndex,boolean isPreview,int rotation,int w,int h,int cW,int cH,int[] l,int[] r,int[] m,RectF area) {
        if (!this.loaded) return;
        ArrayList<OsdItem> ret = this.frameGroups.get(frameIndex);
        Bitmap  bitmap= Bitmap.createBitmap(w,h,Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(bitmap);
        Matrix matrix;
        // Item sizes scale with the area's width: a 780-wide area gives 2.0, so a 100x50 item
        // becomes 200x100.
        double sizef = area.width() / 390d;
        // Point-based placement needs l to be non-null, and then also reads m and r.
        boolean has = l!= null ;

        // Walks the list backwards, so the first itemList entry is drawn last and ends up on top.
        for (int i = ret.size() - 1; i >= 0; i--) {
            OsdItem ae = ret.get(i);
            Rect rect = null;
            //位置处理
            if (has) {
                if (ae.pPoint == 3) {
                    int mp = (int) (ae.height * sizef);
                    int mc = (int) (ae.width * sizef);
                    // pPoint 3 centres the item on m.
                    int mY =  m[1] - mp / 2;
                    int mX =  m[0] - mc / 2;
                    rect = new Rect(mX, mY, mX + mc, mY + mp);
                } else if (ae.pPoint == 4) {
                    int mp = (int) (ae.height * sizef);
                    int mc = (int) (ae.width * sizef);
                    // pPoint 4 centres x between l and r and y halfway between m and the higher of
                    // l and r; l=(100,200), r=(300,180) and m=(200,300) give a centre of
                    // (200,240).
                    int mX = (l[0] + r[0]) / 2 - mc / 2;
                    int mY =  m[1]- (m[1] - Math.min(l[1], r[1])) / 2 - mp / 2;
                    rect = new Rect(mX, mY, mX + mc, mY + mp);
                }
            }
            /*
             * 从上而下
             */
            if (ae.pPoint == 5) {
                int mp = (int) (ae.height * sizef);
                int mc = (int) (ae.width * sizef);
                // pPoint 5 centres the item horizontally on area, with its bottom edge on
                // area.top, so it sits just above the area.
                int mX = (int) (area.left + area.width() / 2) - mc / 2;
                int mY = (int) (area.top - mp);
                rect = new Rect(mX, mY, mX + mc, mY + mp);
            } else if (ae.pPoint == 6) {
                int mp = (int) (ae.height * sizef);
                int mc = (int) (ae.width * sizef);
                int mX = (int) (area.left + area.width() / 2 - mc / 2);
                // pPoint 6 hangs the item below area, with its top edge on area.bottom.
                int mY = (int) (area.bottom);
                rect = new Rect(mX, mY, mX + mc, mY + mp);
            }
            /*
             * 在录制区域内的图片
             */
            else if (ae.pPoint == 0) {
                int mp = (int) (ae.height * sizef);
                int mc = (int) (ae.width * sizef);
                int mX = (int) (area.left + area.width() / 2 - mc / 2);
                int mY = (int) (area.top + area.height() / 2 - mp / 2);
                rect = new Rect(mX, mY, mX + mc, mY + mp);
            } else if (ae.type == 1) {
                // This chain runs after the point block, so a type-1 item with pPoint 3 or 4 is
                // placed here. position holds fractions of w and h, and the size is not scaled:
                // 0.1 and 0.2 in 720x1280 give (72,256).
                int mX = (int) (w * ae.position[0]);
                int mY = (int) (h * ae.position[1]);
                rect = new Rect(mX, mY, mX + ae.width, mY + ae.height);
            }
            /*
             * 动态位置调整
             */
            if (rect != null && ae.bitmap != null && !ae.bitmap.isRecycled()) {
                matrix = new Matrix();
                // END scales the bitmap uniformly to fit inside rect and aligns it to the right
                // and bottom edges when the aspect ratios differ.
                matrix.setRectToRect(new RectF(0, 0, ae.bitmap.getWidth(), ae.bitmap.getHeight()), new RectF(rect), Matrix.ScaleToFit.END);
                if (ae.type == 2 && has) {
                    // Type-2 items with points turn by rotation degrees about (2·l + r) / 3,
                    // computed with integer division.
                    matrix.postRotate(rotation, (l[0] + l[0] + r[0]) / 3, (l[1] + l[1] + r[1]) / 3);

                }
                this.paint.setTextSize(40f);
                this.paint.setStyle(Paint.Style.STROKE);
                cv.drawBitmap(ae.bitmap, matrix, this.paint);
            }


        }
        cv.save();
        //画面适配
        matrix=new Matrix();
        // Identical source and destination rects give an identity matrix, so the layer lands at
        // the canvas origin at its own size.
        matrix.setRectToRect(new RectF(0, 0, w, h), new RectF(0, 0, w, h),Matrix.ScaleToFit.CENTER);
        canvas.drawBitmap(bitmap, matrix, this.paint);

    }



}
