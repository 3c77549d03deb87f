/*
 * Holds one caption's timing, text, style and normalized placement, and turns it into rendered
 * images for a composer. applyCaption renders an optional background image and then a text image,
 * each through a throwaway CaptionLayout saved as a PNG. It stores both as children, marks the
 * caption applied and can add it to the composer. exitEditMode pulls geometry and text back from
 * an on-screen edit view before re-applying or re-attaching. The object is Parcelable, and its
 * reader and writer keep the same field order.
 */
package unnamed;

import com.rd.xpk.editor.modal.SEO;

import java.util.HashMap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Layout;
import android.util.Log;
import android.util.SparseArray;

import com.c.core.VirtualVideoView;

import java.util.ArrayList;

public class CaptionObject implements Parcelable{
   public String logTag="CaptionObject";
    public VirtualVideoView videoView;
    public VirtualVideoComposer player;
    public int videoWidth;
    public int videoHeight;

    public CaptionLayout editView=null;//编辑窗口
    public enum CaptionType {
        sub,//一般字幕
        special,//特殊效果
    }

    /**
     * <p>起始时间
     */
    public float startTime;
    public float endTime;
    public CaptionBitmap textImage;
    public CaptionBitmap bgImage;
    public CaptionType type = CaptionType.sub;

    public Point size = new Point(1, 1);//生成字幕的参考视频画面大小
    public RectF bounds = new RectF();//将要绘制的字幕的坐标，归一化的坐标
    public float scale = 1.0f;
    public RectF relativeBounds = new RectF(0.3f, 0.3f, 0.6f, 0.7f);//当前生成时候的相对比坐标
    public float density=1f;

    /**
     * Starts as relativeBounds scaled by 640 on each side, so (0.3, 0.3, 0.6, 0.7) gives Rect(192,
     * 192, 384, 448); each render passes a copy of it to the CaptionLayout.
     */
    public Rect displayRect = new Rect((int) (relativeBounds.left * 640), (int) (relativeBounds.top * 640), (int) (relativeBounds.right * 640), (int) (relativeBounds.bottom * 640));

    /**
     * Rendered results for this caption: at most a background entry followed by a text entry,
     * rebuilt by setChildren on each apply.
     */
    public ArrayList<CaptionResult> children=new ArrayList<>();

    public String text;

    //居左右,居中
    public int alignment = Layout.JUSTIFICATION_MODE_INTER_WORD;
    public boolean italic=false;//是否是斜体
    public  boolean underline=false;//是否下划线
    public boolean shadow=false;
    public int index=-1;

    public int textAlpha=255;//文字透明度
    public int strokeAlpha=255;//描边透明度
    public float strokeWidth=2f;//strokewidth 描边宽度
    public int mode=0;//显示模式

   public float textSize=14f;

    public String typeface;

    /**
     * Styled text taken from the edit view; when non-null, applyText uses it instead of text. It
     * is not written to the parcel.
     */
    public CharSequence editedText;
    public RectF margin=new RectF(0.01f,0.01f,0.99f,0.99f);
    /**
     * applyCaption treats the path of the entry at position 0 as the background image file.
     */
    public SparseArray<CaptionSpan> spans=new SparseArray<>();
    public ArrayList<CaptionEffect> effects = new ArrayList<>();

    public boolean flagP=false;
    public boolean flagQ=false;

    /**
     * Normalized center; multiplied by size, it gives the pixel point that applyCaption passes to
     * renderCaption.
     */
    public PointF center = new PointF(0.5f, 0.5f);
    public int layer;//层级
    @Deprecated
    public Rect oldBounds = new Rect();
    @Deprecated public Rect oldPadding = new Rect(1, 1, 2, 2);
    @Deprecated public int legacyLayer;
    public RectF textBounds = new RectF(0.1f, 0.1f, 0.99f, 0.99f);
    public String fontName=null;   //字体名
    @Deprecated public int legacyIndex=0;
    /**
     * Set to true by applyCaption; nothing in this class sets it back to false.
     */
    public boolean editing=false;
    public Point offset=new Point();//偏移量
    public float rotation;//旋转角度
   /**
    * True once applyCaption has produced children; attachPlayer adds the caption to a composer
    * only after that.
    */
   public boolean applied=false;

    @Deprecated public float legacyScale;
    public Object tag;//用户标定

    public ArrayList<CaptionResult> getChildren() {
        return children;
    }

    /**
     * The engine objects built from each child, by child id, while the caption is on a composer.
     */
    public HashMap<String, ArrayList<SEO>> effectGroups;

    public HashMap<String, ArrayList<SEO>> getEffectGroups() {
        return effectGroups;
    }

    public void setEffectGroups(HashMap<String, ArrayList<SEO>> effectGroups) {
        this.effectGroups = effectGroups;
    }

    public float getRotation() {
        return rotation;
    }

    /**
     * While an edit view is open, this reads the view's scale and also stores it in the scale
     * field, so the getter has a side effect.
     */
    public float getScale(){
        if(editView!=null){
            return scale=editView.getScale();
        }
        return scale;
    }
    public int getMode(){
        return mode;
    }
    public String getText(){
        return text;
    }

    public int  getIndex(){
    return index ;
}
    public float getEndTime() {
        return endTime;
    }

    public float getStartTime() {
        return startTime;
    }

    /**
     * 退出编辑
     */
    public void exitEditMode(boolean merge) {
        // Geometry and text are copied back only when both the video view and its word layout
        // exist, yet a present edit view is always released and dropped. For example, with size
        // 1280x720 and a view spanning 320,180 to 960,540, bounds become 0.25 to 0.75 on both
        // axes, center becomes (0.5, 0.5) and offset becomes (640, 360).
        if (editView!=null) {
            if(videoView !=null){
                if (videoView.getWordLayout() != null) {
                    updateBoundsFromView();
                    center = new PointF(bounds.centerX(), bounds.centerY());
                    offset.set((int) (center.x * size.x), (int) (center.y * size.y));
                    scale = editView.getScale();
                    mode = editView.getMode();
                    editedText = editView.getEditedText();
                    text = editedText.toString();
                    typeface = editView.getFontName();
                    videoView.getWordLayout().removeView(editView);
                } else {
                    Log.e(logTag, "quitEditCaptionMode: >>wordlayout is null");
                }
            }
            editView.release();
            editView = null;
        }
        // Merging re-renders through apply, and any failure is only printed, including
        // InvalidPlayerException when the view or composer is missing. Without merge, output that
        // was already applied is re-attached to the stored composer.
        if(merge){
            try {
                apply();
                if(videoView!=null){
                    videoView.refresh();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            if(player!=null){
                attachPlayer(player);
            }
            if(videoView!=null){
                videoView.refresh();
            }
        }
    }

    /**
     * Uses Object's identity hash because hashCode is not overridden here, so a clone or an
     * unparceled copy gets a different id; the id also goes into PNG file names.
     */
    public final int getCaptionObjectId() {
        return hashCode();
    }

    /**
     * The composer is stored even when nothing is added. The caption is added only if applyCaption
     * has run, the composer is non-null, and the video view exists and is not playing.
     */
    public void attachPlayer(VirtualVideoComposer composer) {
        this.player=composer;
        //已经执行 applyCaption
        if (applied&&composer!=null) {
            if (videoView != null && !videoView.isPlaying()) {
                composer.addComposite(videoView,this);

            }
        }
    }

    public final
    Layout.Alignment getAlignment() {
        // Maps the stored int: 0 gives ALIGN_NORMAL, 2 gives ALIGN_OPPOSITE and any other value
        // centers. The default field value, Layout.JUSTIFICATION_MODE_INTER_WORD, is 1, so it
        // centers.
        Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;

        int align = this.alignment;
        if (align == 0) {
            alignment = Layout.Alignment.ALIGN_NORMAL;
        } else if (align == 2) {
            alignment = Layout.Alignment.ALIGN_OPPOSITE;
        }
        return alignment;
    }

    /**
     * 将字幕绘制到画面上
     * @param fontScale 文字缩放
     * @param state  绘制的状态
     * @param viewWidth 绘制显示区域的大小
     * @param viewHeight 绘制显示区域的大小
     */
    public final
    CaptionResult renderCaption(Point size, float fontScale, CaptionLayout.State state,  float viewWidth,float viewHeight) {
        // A new layout is built for every render from copies of this caption's state. The size
        // parameter shadows the field and carries the pixel center from applyCaption, while
        // this.size stays the reference frame.
        CaptionLayout editcaption=new CaptionLayout(videoView.getContext(),0, getText(), getIndex(), (String) getTypeface(),density, new Point(this.size), new Point(size), (int) getTextSize(), getMode(), fontName, layer, this.margin, flagP, flagQ, this.spans, effects, this.type, new PointF(center.x, center.y), textBounds, getAlignment(),new Rect(displayRect),textAlpha,strokeAlpha,strokeWidth,underline,shadow,italic);
        editcaption.setState(state);
        editcaption.updateFrom(layer,margin,spans,effects,flagP,flagQ,new PointF(center.x, center.y),textBounds,displayRect,density);
        applyText(editcaption);
        editcaption.setAlignment(getAlignment());
        editcaption.setIndex(getIndex());
        editcaption.setMaxWidth(fontScale);
        editcaption.setOffset(size);
        editcaption.setRotation(getRotation());
        Rect rect = new Rect(editcaption.getLeft(), editcaption.getTop(), editcaption.getRight(), editcaption.getBottom());
        // The bounds field is overwritten on every render and normalized by the view size; for
        // example, left 320 in a 1280-wide view gives 0.25.
        bounds.set(rect.left/viewWidth, rect.top/viewHeight, rect.right/viewWidth, rect.bottom/viewHeight);
        boolean flagText = state == CaptionLayout.State.STATE_SAVE_TEXT;
        // Text renders get a text_ marker, and the nanoTime suffix keeps repeated renders of one
        // caption from reusing a name, e.g. sub_text_<id>_<nanos>.png.
        String fileName = "sub_" +(flagText?"text_":"")+ getCaptionObjectId() + "_" + System.nanoTime();
        String bitmapFilePath=PathUtils.getFilePath(fileName, "png");
        editcaption.save(bitmapFilePath);
        // The layout is released only after its box has been read and its image saved.
        editcaption.release();
        return createCaptionImage(bitmapFilePath, rect, flagText,viewWidth,viewHeight);
    }

    /**
     * 存入图片信息
     */
    public final CaptionResult createCaptionImage(String bitmapFilePath, Rect rect, boolean flagText,  float viewWidth,float viewHeight) {
        // The result carries the PNG path and this caption's time range.
        CaptionResult captionSpecialEffect = new CaptionResult(null,bitmapFilePath);
        captionSpecialEffect.setTimeRange(getStartTime(), getEndTime());

        RectF rectF = new RectF();
        // 比例不一致时，把字幕位置换算到按视频比例铺满后的画面中
        if (videoView.getAspectRatioFitMode() == AspectMode.KEEP_ASPECTRATIO_EXPANDING) {
            // The video size is filled in from the view only while either stored dimension is
            // still 0.
            if (videoWidth == 0 || videoHeight == 0) {
                    videoWidth = videoView.getVideoWidth();
                    videoHeight = videoView.getVideoHeight();
            }
            float orgRatio = videoWidth / (videoHeight + 0.0f);
            float screenRatio = viewWidth / (viewHeight + 0.0f);
            if (orgRatio != screenRatio) {
                float imageWidth, imageHeight;
                // The scale at which the video covers the view decides which side matches. For a
                // 1920x1080 video in a 1000x1000 view, 0.52 is below 0.93, so the height matches
                // at 1000 and the width becomes 1777.8.
                if (viewWidth / (videoWidth + 0.0f) >= viewHeight / (videoHeight + 0.0f)) {
                    imageWidth = viewWidth;
                    imageHeight = imageWidth / orgRatio;
                } else {
                    imageHeight = viewHeight;
                    imageWidth = imageHeight * orgRatio;
                }
                // Half the overflow on each axis, truncated: 388 horizontally and 0 vertically in
                // that example. The rect is shifted by these amounts and normalized by the
                // expanded image, so (100,100,300,200) becomes about (0.27, 0.10, 0.39, 0.20).
                // When both truncate to 0, the view-normalized bounds are used.
                int hlineLength = (int) ((imageWidth - viewWidth) / 2);
                int vlineLength = (int) ((imageHeight - viewHeight) / 2);
                if (hlineLength > 0 || vlineLength>0) {
                    rect= new Rect(rect.left+hlineLength, rect.top+vlineLength, rect.right+hlineLength, rect.bottom+vlineLength);
                    rectF.set(rect.left / imageWidth, rect.top / imageHeight, rect.right / imageWidth, rect.bottom / imageHeight);
                } else {
                    rectF.set(bounds);
                }
            } else {
                rectF.set(bounds);
            }
        } else {
            rectF.set(bounds);
        }


        // Uses whatever textImage or bgImage holds at call time; this method does not set either
        // field.
        if (flagText) {
            captionSpecialEffect.setImage(textImage);
        } else {
            captionSpecialEffect.setImage(bgImage);
        }
        captionSpecialEffect.setDisplayRect(rectF);
        return captionSpecialEffect;
    }

    public final void updateBoundsFromView() {
        // Normalizes the edit view's pixel box by the reference size. Because this is float
        // division, a 0 dimension gives infinite or NaN values rather than an exception. Without
        // an edit view, bounds stays unchanged.
        float width = size.x + 0.0f, height = size.y + 0.0f;
        if(editView!=null) {
            float left = editView.getLeft() / width;
            float top = editView.getTop() / height;
            float right = editView.getRight() / width;
            float bottom = editView.getBottom() / height;
            bounds.set(left, top, right, bottom);
        }
    }

    public final void applyText(CaptionLayout capturionBuild) {
        if (capturionBuild != null) {
            if (editedText != null) {
                capturionBuild.setSpannedText(editedText);
            } else {
                capturionBuild.setPlainText(getText());
            }
        }
    }

    public final void setChildren(CaptionResult bg, CaptionResult text) {
        // The list is cleared first and then gets the background and the text in that order, each
        // only if non-null, so it holds 0 to 2 entries.
        children.clear();
        if (bg != null) {
            children.add(bg);
        }
        if (text != null) {
            children.add(text);
        }
    }

    public final float getTextSize() {
        return textSize;
    }

    public void apply() throws InvalidPlayerException {
        applyCaption(true);
    }

    /**
     * apply的时候，动态判断是否需要生成
     * @param flag 当player设置了,自动添加一遍
     */
    public void applyCaption(boolean flag) throws InvalidPlayerException {
        // Both a video view and a composer are required; otherwise nothing is rendered and
        // InvalidPlayerException is thrown.
        if (videoView!=null&&this.player!=null) {
            editing = true;
            float width = size.x;
            float height = size.y;
            float fontScale = getScale();
            // Pixel center in the reference frame; for example, center (0.5, 0.5) in 1280x720
            // gives (640, 360).
            Point maxSize = new Point((int) (center.x * width), (int) (center.y * height));
            CaptionResult bg = null;
            // The background is rendered only when a first span exists and its path is an existing
            // file. The text is always rendered, and rendered last, so bounds ends up holding the
            // text's box.
            if(this.spans.size()>=1&&FileUtils.exists(this.spans.valueAt(0).path)){//背景
                bg = renderCaption(maxSize, fontScale, CaptionLayout.State.STATE_SAVE_BG, width, height);
            }
            CaptionResult text = renderCaption(maxSize, fontScale, CaptionLayout.State.STATE_SAVE_TEXT, width, height);

            setChildren(bg, text);
            applied=true;
            // apply passes true, so the fresh children reach the composer whenever attachPlayer's
            // conditions hold.
            if(flag&&this.player!=null){
                attachPlayer(this.player);
            }
        } else {
            throw new InvalidPlayerException("apply " + "  invalid  player. .");
        }
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    @Override
    public CaptionObject clone() {
        // Copies timing, geometry, text, font name, type and effects. Spans are re-keyed by
        // position 0..n-1 but share their values, effects share their elements, and children are
        // cloned one by one. Other fields, such as the view, composer, images, style flags,
        // alignment and layer, keep constructor defaults.
        CaptionObject captionObject=new CaptionObject();
        captionObject.startTime=startTime;
        captionObject.endTime=endTime;
        captionObject.scale=scale;
        captionObject.videoWidth=videoWidth;
        captionObject.videoHeight=videoHeight;

        captionObject.bounds=new RectF(bounds);
        captionObject.displayRect=new Rect(displayRect);
        if(spans!=null) {
            int size = spans.size();
            for (int i = 0; i < size; i++) {
                captionObject.spans.append(i, spans.valueAt(i));
            }
        }
        captionObject.effects.addAll(effects);

        captionObject.center=new PointF(center.x,center.y);
        captionObject.size=new Point(size);

        captionObject.editedText=editedText;
        captionObject.text=text;
        captionObject.fontName=fontName;
        captionObject.type=type;
        if(children!=null) {
            int t = children.size();
            for (int i = 0; i < t; i++) {
                captionObject.children.add(children.get(i).clone());
            }
        }
        return captionObject;
    }

    @Override
    public String toString() {
        return "CaptionObject{" +
                "mStartTimeline=" + startTime +
                ", mEndTimeline=" + endTime +
                ", mText='" + text + '\'' +
                ", captionObjectId=" + getCaptionObjectId() +
                '}';
    }

    public String getTypeface() {
        return typeface;
    }

    public CaptionObject() {

    }

    public CaptionObject(Parcel in) {
        // Reads fields in exactly the order writeToParcel writes them, and a type of -1 restores
        // null. The view, composer, edit view, edited text, effect groups, tag and video size are
        // not in the stream, so they keep their defaults.
        startTime = in.readFloat();
        endTime = in.readFloat();
        textImage = in.readParcelable(CaptionBitmap.class.getClassLoader());
        bgImage = in.readParcelable(CaptionBitmap.class.getClassLoader());
        int tmpType = in.readInt();
        type = tmpType == -1 ? null : CaptionType.values()[tmpType];
        size = in.readParcelable(Point.class.getClassLoader());
        bounds = in.readParcelable(RectF.class.getClassLoader());
        scale = in.readFloat();
        relativeBounds = in.readParcelable(RectF.class.getClassLoader());
        displayRect = in.readParcelable(Rect.class.getClassLoader());
        children=  in.createTypedArrayList(CaptionResult.CREATOR);
        text = in.readString();
        alignment = in.readInt();
        italic=in.readByte()!=0;
        underline=in.readByte()!=0;
        shadow=in.readByte()!=0;
        index =in.readInt();
        textAlpha = in.readInt();
        strokeAlpha = in.readInt();
        strokeWidth = in.readFloat();
        mode = in.readInt();
        textSize = in.readFloat();
        typeface = in.readString();
        margin = in.readParcelable(RectF.class.getClassLoader());
        spans=in.readSparseArray(CaptionSpan.class.getClassLoader());
        effects = new ArrayList<>();
        in.readList(effects, CaptionEffect.class.getClassLoader());
        layer = in.readInt();
        flagP = in.readByte() != 0;
        flagQ = in.readByte() != 0;
        center = in.readParcelable(PointF.class.getClassLoader());
        // The deprecated fields still occupy their slots in the stream; removing one on only one
        // side would shift every later value.
        oldBounds = in.readParcelable(Rect.class.getClassLoader());
        legacyLayer = in.readInt();
        oldPadding = in.readParcelable(Rect.class.getClassLoader());
        textBounds = in.readParcelable(RectF.class.getClassLoader());
        fontName = in.readString();
        legacyIndex = in.readInt();
        legacyScale = in.readFloat();
        rotation = in.readFloat();
        offset = in.readParcelable(Point.class.getClassLoader());
        applied=in.readByte() != 0;
        editing=in.readByte() != 0;
        density=in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must mirror the Parcel constructor field for field. The type enum is written
        // as its ordinal, so reordering CaptionType changes how stored values read back.
        dest.writeFloat(this.startTime);
        dest.writeFloat(this.endTime);
        dest.writeParcelable(this.textImage, flags);
        dest.writeParcelable(this.bgImage, flags);
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeParcelable(this.size, flags);
        dest.writeParcelable(this.bounds, flags);
        dest.writeFloat(this.scale);
        dest.writeParcelable(this.relativeBounds, flags);
        dest.writeParcelable(this.displayRect, flags);
        dest.writeTypedList(children);
        dest.writeString(this.text);
        dest.writeInt(this.alignment);
        dest.writeByte((byte) (this.italic?1:0));
        dest.writeByte((byte) (this.underline?1:0));
        dest.writeByte((byte) (this.shadow?1:0));
        dest.writeInt(this.index);
        dest.writeInt(this.textAlpha);
        dest.writeInt(this.strokeAlpha);
        dest.writeFloat(this.strokeWidth);
        dest.writeInt(this.mode);
        dest.writeFloat(this.textSize);
        dest.writeString(this.typeface);
        dest.writeParcelable(this.margin, flags);
        dest.writeSparseArray((SparseArray) this.spans);
        dest.writeList(this.effects);
        dest.writeInt(this.layer);
        dest.writeByte(this.flagP ? (byte) 1 : (byte) 0);
        dest.writeByte(this.flagQ ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.center, flags);
        dest.writeParcelable(this.oldBounds, flags);
        dest.writeInt(this.legacyLayer);
        dest.writeParcelable(this.oldPadding, flags);
        dest.writeParcelable(this.textBounds, flags);
        dest.writeString(this.fontName);
        dest.writeInt(this.legacyIndex);
        dest.writeFloat(this.legacyScale);
        dest.writeFloat(this.rotation);
        dest.writeParcelable(this.offset, flags);
        dest.writeByte((byte) (this.applied?1:0));
        dest.writeByte((byte) (this.editing?1:0));
        dest.writeFloat(this.density);
    }

    public static final Creator<CaptionObject> CREATOR = new Creator<CaptionObject>() {
        @Override
        public CaptionObject createFromParcel(Parcel in) {
            return new CaptionObject(in);
        }

        @Override
        public CaptionObject[] newArray(int size) {
            return new CaptionObject[size];
        }
    };
}
