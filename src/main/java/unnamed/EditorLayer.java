package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.rd.xpk.editor.modal.ImageObject;

/**
 * A parcelable editor layer of type image, video or text, with its scale, effect and text settings.
 * The shape is not written to the parcel.
 */
public class EditorLayer implements Parcelable
{

    /** The kinds of {@link EditorLayer}. */
    public static enum LayerType{ IMAGE, VIDEO, TEXT};
    public LayerType type = LayerType.IMAGE;
    public Shape shape;
    public ImageObject image;
    public MediaClip mediaObject;
    public float scaleX=1, scaleY=1;

    public String text;
    public String fontFamily;
    public String label;
    public int fontStyle;

    public void setMediaObject(MediaClip mediaObject) {
        this.mediaObject = mediaObject;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setLabel(String txt){label=txt;}

    public void setFont(String fontFamily, int fontStyle)
    {
        this.fontFamily=fontFamily;
        this.fontStyle=fontStyle;
    }

    public LayerType getType() {
        return type;
    }
    public int getFontStyle() {
        return fontStyle;
    }
    public String getLabel() {
        return label;
    }
    public String getText() {
        return text;
    }

    public ImageObject getImage() {
        return image;
    }

    public float getScaleX() {
        return scaleX;
    }

    public Shape getShape() {
        return shape;
    }

    public MediaClip getMediaObject() {
        return mediaObject;
    }

    public String getFontFamily() {
        return fontFamily;
    }

    // A template's media slot in the image editor: the template layer it fills, the clip put in
    // it, its shape and length, and for a text slot the text's colours and font.
    public AeFragmentInfo.LayerInfo layerInfo;
    public TextLayerInfo aeTextLayerInfo;
    public float aspectRatio;
    public float duration;
    public String imagePath;
    public String font;
    public int textColor;
    public int strokeColor;

    /** A media slot of a template layer. */
    public EditorLayer(AeFragmentInfo.LayerInfo layerInfo, LayerType type, float aspectRatio, float duration, MediaClip clip) {
        this.layerInfo = layerInfo;
        this.type = type;
        this.aspectRatio = aspectRatio;
        this.duration = duration;
        this.mediaObject = clip;
    }

    /** A text slot: its clip is the text drawn to an image. */
    public EditorLayer(TextLayerInfo textLayerInfo, LayerType type, float aspectRatio, float duration, MediaClip clip) {
        this.aeTextLayerInfo = textLayerInfo;
        this.type = type;
        this.aspectRatio = aspectRatio;
        this.duration = duration;
        this.mediaObject = clip;
    }

    public LayerType getLayerType() {
        return type;
    }

    public AeFragmentInfo.LayerInfo getLayerInfo() {
        return layerInfo;
    }

    public TextLayerInfo getAeTextLayerInfo() {
        return aeTextLayerInfo;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    /** The image that shows the slot, drawn from its scene; null shows the clip itself. */
    public void setThumbPath(String path) {
        this.imagePath = path;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getFont() {
        return font;
    }

    public void setColors(int textColor, int strokeColor) {
        this.textColor = textColor;
        this.strokeColor = strokeColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(type.ordinal());

        dest.writeParcelable(image, flags);
        dest.writeFloat(scaleX);
        dest.writeFloat(scaleY);
        dest.writeParcelable(mediaObject,flags);

        dest.writeString(text);
        dest.writeString(fontFamily);
        dest.writeInt(fontStyle);
        dest.writeString(label);
    }
    public EditorLayer(Parcel in)
    {
        type = LayerType.values()[in.readInt()];

        image = in.readParcelable(ImageObject.class.getClassLoader());
        scaleX = in.readFloat();
        scaleY = in.readFloat();
        mediaObject = in.readParcelable(MediaClip.class.getClassLoader());

        text=in.readString();
        fontFamily=in.readString();
        fontStyle=in.readInt();
        label=in.readString();
    }

    public static final Creator CREATOR = new Creator()
    {
        @Override
        public EditorLayer createFromParcel(Parcel source) {
            return new EditorLayer(source);
        }
        @Override
        public EditorLayer[] newArray(int size) {
            return new EditorLayer[size];
        }
    };


    /** Creates a layer of the given type with its scale and effect.
     *
     * @param type
     * @param scaleX
     * @param effect
     */
    public EditorLayer(LayerType type, float scaleX, float scaleY, MediaClip effect) {
        this.type = type;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.mediaObject = effect;
    }

    /** Creates a layer holding an image.
     *
     * @param image the image associated with this EditorLayer
     * @param type
     * @param scaleX
     * @param effect
     */
    public EditorLayer(ImageObject image, LayerType type, float scaleX, float scaleY, MediaClip effect) {
        this(type, scaleX,scaleY, effect);
        this.image = image;
    }

    /** Creates a layer holding a shape.
     *
     * @param shape the shape associated with this EditorLayer
     * @param type
     * @param scaleX
     * @param effect
     */
    public EditorLayer(Shape shape, LayerType type, float scaleX, float scaleY, MediaClip effect) {

        this(type, scaleX,scaleY, effect);
        this.shape = shape;

    }


}
