/*
 * RecyclerView adapter that lists editor layers, numbering them from 1. The view type is the
 * layer's LayerType ordinal: TEXT layers get a text holder and every other type gets an image
 * holder. onBindViewHolder fills each holder according to whether the layer already has a media
 * object. Glide requests come from a request manager that is created lazily and tied to the
 * activity given at construction. Clicks and long clicks report the adapter position to whichever
 * listener is set when the click happens. setItems replaces the list and updateItem swaps one
 * entry, and both redraw every row.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.pelledex.video.status.maker.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.OrderViewHolder> {
    /**
     * Created from the first parent's context in onCreateViewHolder and reused for every later
     * holder.
     */
    public LayoutInflater inflater;
    /**
     * Lazy over GlideRequestProvider, so GlideApp.with runs only on the first getGlideRequest
     * call.
     */
    public final Lazy glideLazy$delegate;
    public final List<EditorLayer> items;
    /**
     * May be null. The row handlers read it on each event rather than capturing it at bind time,
     * so setListener also takes effect for rows already on screen.
     */
    public OnItemActionListener listener;

    public interface OnItemActionListener {
        void onItemClick(int i);

        void onItemLongClick(int i);
    }

    /**
     * Base holder with the order-number view; it installs the click and long-click handlers, so
     * both subclasses share them.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder {
        public TextView orderText;

        public OrderViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.txtOrder);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.txtOrder)");
            this.orderText = (TextView) findViewById;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (MediaAdapter.getListener(MediaAdapter.this) != null) {
                        OnItemActionListener itemListener = MediaAdapter.getListener(MediaAdapter.this);
                        Intrinsics.checkNotNull(itemListener);
                        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a change
                        // is pending; getItem returns null for that value instead of throwing.
                        itemListener.onItemClick(OrderViewHolder.this.getAdapterPosition());
                    }
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View v) {
                    if (MediaAdapter.getListener(MediaAdapter.this) != null) {
                        OnItemActionListener itemListener = MediaAdapter.getListener(MediaAdapter.this);
                        Intrinsics.checkNotNull(itemListener);
                        itemListener.onItemLongClick(OrderViewHolder.this.getAdapterPosition());
                    }
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }

        public final TextView getOrderText() {
            return this.orderText;
        }
    }

    public final class ImageViewHolder extends OrderViewHolder {
        public ImageView addButton;
        public ImageView imageView;

        public ImageViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.ivAddItem);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.ivAddItem)");
            this.addButton = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.ivItemImage);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.ivItemImage)");
            this.imageView = (ImageView) findViewById2;
        }

        public final ImageView getAddButton() {
            return this.addButton;
        }

        public final ImageView getImageView() {
            return this.imageView;
        }
    }

    public final class TypeViewHolder extends OrderViewHolder {
        public TextView typeText;

        public TypeViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.tvMediaType);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.tvMediaType)");
            this.typeText = (TextView) findViewById;
        }

        public final TextView getTypeText() {
            return this.typeText;
        }
    }

    public MediaAdapter(BaseActivity baseActivity) {
        Intrinsics.checkNotNullParameter(baseActivity, "baseActivity");
        this.glideLazy$delegate = LazyKt.lazy(new GlideRequestProvider(baseActivity));
        this.items = new ArrayList<>();
    }

    /**
     * Static accessor that the holder's anonymous handlers use to read the adapter's current
     * listener.
     */
    public static final OnItemActionListener getListener(MediaAdapter adapter) {
        return adapter.listener;
    }

    public final ImageRequestManager getGlideRequest() {
        return (ImageRequestManager) this.glideLazy$delegate.getValue();
    }

    public final EditorLayer getItem(int i) {
        // Valid indices run from 0 to size-1; e.g. with three items, both -1 and 3 return null.
        if (i < 0 || i > getItemCount() + -1) {
            return null;
        }
        return this.items.get(i);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Depends on the declaration order of LayerType, which onCreateViewHolder and the no-media
        // branch of onBindViewHolder compare against.
        return this.items.get(i).getLayerType().ordinal();
    }

    @Override
    public void onBindViewHolder(OrderViewHolder orderViewHolder, int i) {
        Intrinsics.checkNotNullParameter(orderViewHolder, "holder");
        EditorLayer editorLayer = this.items.get(i);
        // The position is shown one-based, so the first row reads 1.
        orderViewHolder.getOrderText().setText(String.valueOf(i + 1));
        if (editorLayer.getMediaObject() != null) {
            if (orderViewHolder instanceof ImageViewHolder) {
                ViewUtils.beGone(((ImageViewHolder) orderViewHolder).getAddButton());
                ViewUtils.beVisible(((ImageViewHolder) orderViewHolder).getImageView());
                ImageRequestManager glideRequest = getGlideRequest();
                String path;
                // An explicit image path wins; otherwise the media object's own path is loaded.
                if (!TextUtils.isEmpty(editorLayer.getImagePath())) {
                    path = editorLayer.getImagePath();
                } else {
                    MediaClip mediaObject = editorLayer.getMediaObject();
                    Intrinsics.checkNotNullExpressionValue(mediaObject, "vidoMediaInfo.mediaObject");
                    path = mediaObject.getPath();
                }
                // The image cross-fades in and is center-cropped to fill the view.
                Intrinsics.checkNotNullExpressionValue(glideRequest.load(path).transition(DrawableTransitionOptions.withCrossFade()).centerCrop().into(((ImageViewHolder) orderViewHolder).getImageView()), "glideRequest.load(if (!T\u2026.into(holder.ivItemImage)");
            } else if (orderViewHolder instanceof TypeViewHolder && !TextUtils.isEmpty(editorLayer.getText())) {
                ((TypeViewHolder) orderViewHolder).getTypeText().setTextSize(13.0f);
                ((TypeViewHolder) orderViewHolder).getTypeText().setText(editorLayer.getText());
                // A font value containing "/" is used as given, while an empty value or a bare
                // name without "/" is replaced by the font path from the text layer info.
                String fontPath = editorLayer.getFont();
                // Fall back to the text layer's font when no absolute font path is set
                if (!TextUtils.isEmpty(fontPath)) {
                    Intrinsics.checkNotNullExpressionValue(fontPath, "");
                    if (!StringsKt.contains(fontPath, "/", false)) {
                        TextLayerInfo textLayerInfo = editorLayer.getAeTextLayerInfo();
                        Intrinsics.checkNotNullExpressionValue(textLayerInfo, "vidoMediaInfo.aeTextLayerInfo");
                        fontPath = textLayerInfo.getFontPath();
                    }
                } else {
                    TextLayerInfo textLayerInfo = editorLayer.getAeTextLayerInfo();
                    Intrinsics.checkNotNullExpressionValue(textLayerInfo, "vidoMediaInfo.aeTextLayerInfo");
                    fontPath = textLayerInfo.getFontPath();
                }
                // Each typeface load sits in its own try, so an unreadable or missing file is
                // printed and skipped without stopping the rest of the binding.
                try {
                    ((TypeViewHolder) orderViewHolder).getTypeText().setTypeface(Typeface.createFromFile(fontPath));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    ((TypeViewHolder) orderViewHolder).getTypeText().setTypeface(Typeface.createFromFile(editorLayer.getFont()));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                ((TypeViewHolder) orderViewHolder).getTypeText().setHorizontallyScrolling(true);
                ((TypeViewHolder) orderViewHolder).getTypeText().setSelected(true);
            }
        } else if (orderViewHolder instanceof ImageViewHolder) {
            // No media yet: show the add button and hide the image. For IMAGE or VIDEO layers, the
            // image is then shown again with the layer's own media path as a preview.
            ViewUtils.beVisible(((ImageViewHolder) orderViewHolder).getAddButton());
            ViewUtils.beGone(((ImageViewHolder) orderViewHolder).getImageView());
            int itemViewType = getItemViewType(i);
            if (itemViewType == EditorLayer.LayerType.IMAGE.ordinal() || itemViewType == EditorLayer.LayerType.VIDEO.ordinal()) {
                ViewUtils.beVisible(((ImageViewHolder) orderViewHolder).getImageView());
                ImageRequestManager glideRequest2 = getGlideRequest();
                AeFragmentInfo.LayerInfo layerInfo = editorLayer.getLayerInfo();
                Intrinsics.checkNotNullExpressionValue(layerInfo, "vidoMediaInfo.layerInfo");
                glideRequest2.load(layerInfo.getMediaPath()).transition(DrawableTransitionOptions.withCrossFade()).centerCrop().into(((ImageViewHolder) orderViewHolder).getImageView());
            }
        }
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "var1");
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(viewGroup.getContext());
        }
        OrderViewHolder orderViewHolder = null;
        // Only TEXT gets the word layout; all other ordinals use the image layout.
        if (i == EditorLayer.LayerType.TEXT.ordinal()) {
            LayoutInflater layoutInflater = this.inflater;
            Intrinsics.checkNotNull(layoutInflater);
            View inflate = layoutInflater.inflate(R.layout.item_media_word_layout, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "layoutInflater!!.inflate\u2026word_layout, var1, false)");
            orderViewHolder = new TypeViewHolder(inflate);
        } else {
            LayoutInflater layoutInflater2 = this.inflater;
            Intrinsics.checkNotNull(layoutInflater2);
            View inflate2 = layoutInflater2.inflate(R.layout.item_media_image_layout, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate2, "layoutInflater!!.inflate\u2026mage_layout, var1, false)");
            orderViewHolder = new ImageViewHolder(inflate2);
        }
        return orderViewHolder;
    }

    public final void setItems(List<? extends EditorLayer> list) {
        this.items.clear();
        List<EditorLayer> list2 = this.items;
        // The list must not be null. Its elements are copied into the adapter's own list, so later
        // changes to the caller's list are not seen.
        Intrinsics.checkNotNull(list);
        list2.addAll(list);
        notifyDataSetChanged();
    }

    public final void setListener(OnItemActionListener onItemActionListener) {
        this.listener = onItemActionListener;
    }

    public final void updateItem(int i, EditorLayer editorLayer) {
        // A negative index or a null layer leaves the list unchanged, but the redraw still
        // happens. An index at or past the size throws from ArrayList.set.
        if (!(i < 0 || editorLayer == null)) {
            this.items.set(i, editorLayer);
        }
        notifyDataSetChanged();
    }
}
