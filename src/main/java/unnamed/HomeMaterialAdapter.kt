/*
 * Binds many kinds of list entries into one RecyclerView adapter built on the native-ad adapter:
 * home templates, hot and history search tags, media picker cells, album folders and
 * selected-media slots. The init block maps each ListEntry type to a layout, and convert lets the
 * superclass bind first and then branches on item.type. All images load through one lazily built
 * Glide request manager tied to activity2, with a colour drawable as placeholder and error image.
 * Some branches depend on the host activity's type, so the same adapter behaves differently inside
 * MaterialSearchActivity and MediaSelectActivity.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.drawable.toDrawable
import androidx.core.graphics.toColorInt
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.flexbox.FlexboxLayout
import com.pelledex.video.status.maker.R
import com.pelledex.video.status.maker.databinding.BrsItemMultiImageBinding
import com.pelledex.video.status.maker.databinding.BrsItemVideoBinding
import com.pelledex.video.status.maker.databinding.HomeMaterialListItemBinding
import com.pelledex.video.status.maker.databinding.ItemMediaImageLayoutBinding
import com.pelledex.video.status.maker.databinding.SearchHotWordsLayout3Binding
import com.pelledex.video.status.maker.recycleview.adapter.viewholder.BaseViewHolder
import defpackage.MaterialSearchActivity
import defpackage.MediaSelectActivity
import unnamed.ViewUtils.beGone
import unnamed.ViewUtils.beVisible
import unnamed.ViewUtils.beVisibleIf

/**
 * When autoLoadAds is true, init calls loadAds right after it registers the view types; otherwise
 * the caller must start ad loading itself.
 */
class HomeMaterialAdapter(val activity2: BaseActivity, autoLoadAds: Boolean = false) :
    HomeNativeAdAdapter(activity2, ArrayList()), SectionedItems {

    /**
     * A translucent tint with alpha 0x1A out of 0xFF. It is the placeholder and error drawable for
     * every media, album and clip thumbnail.
     */
    private var placeholderColor = "#1A6200EE".toColorInt()
    /**
     * Created on first use, so no Glide request manager exists until a row that loads an image is
     * bound.
     */
    val glideRequests: ImageRequestManager by lazy { GlideApp.with(activity2) }
    /**
     * Declared without an initializer, so init must assign it before any bind reads it as the
     * template fallback colour.
     */
    private var greyColor: Int
    /**
     * One listener is shared by every hot-tag chip. It trims the chip's text and starts a search
     * only when the host is a MaterialSearchActivity; in any other activity a tap does nothing.
     */
    private val tagClickListener by lazy {
        View.OnClickListener {
            if(it is TextView) {
                val text = it.text.trim().toString()
                if(activity2 is MaterialSearchActivity) {
                    activity2.searchFor(text)
                }
            }
        }
    }

    /**
     * Both header types use search_hot_words_layout. They differ only in which views convert makes
     * visible, so new header types can reuse a layout the same way.
     */
    init {
        addItemType(ListEntry.ListEntryType.Home_Template.viewType(), R.layout.home_material_list_item)
        addItemType(ListEntry.ListEntryType.Home_Ad.viewType(), R.layout.item_native_ad_placeholder)
        addItemType(ListEntry.ListEntryType.Search_Hot_Header.viewType(), R.layout.search_hot_words_layout)
        addItemType(ListEntry.ListEntryType.Search_Hot_Tag.viewType(), R.layout.search_hot_words_layout_2)
        addItemType(ListEntry.ListEntryType.Search_History_Header.viewType(), R.layout.search_hot_words_layout)
        addItemType(ListEntry.ListEntryType.Search_History_Tag.viewType(), R.layout.search_hot_words_item_layout)
        addItemType(ListEntry.ListEntryType.Select_Media_Pic.viewType(), R.layout.brs_item_pic)
        addItemType(ListEntry.ListEntryType.Select_Media_Video.viewType(), R.layout.brs_item_video)
        addItemType(ListEntry.ListEntryType.Selected_Media.viewType(), R.layout.brs_item_multi_image)
        addItemType(ListEntry.ListEntryType.SelectedMediaEdit.viewType(), R.layout.item_media_image_layout)
        addItemType(ListEntry.ListEntryType.Album_List.viewType(), R.layout.brs_item_folder)
        greyColor = ContextCompat.getColor(activity2, R.color.grey)
        if(autoLoadAds) {
            loadAds()
        }
    }

    /**
     * super.convert runs first so the ad adapter can bind its own rows. Types with no branch below
     * fall into the empty else and are left as inflated.
     */
    override fun convert(holder: BaseViewHolder, item: ListEntry) {
        super.convert(holder, item)
        when (item.type) {

            ListEntry.ListEntryType.Home_Template -> {
                val viewBinding = HomeMaterialListItemBinding.bind(holder.itemView)
                // Hidden on every bind, so a recycled template row never keeps a visible hot
                // label.
                beGone(viewBinding.materialHotTv)
                // Starts as grey and changes only when the template supplies a background colour
                // that parses.
                var color = greyColor
                if(item.data is TemplateItem) {
                    val templateItem = item.data as TemplateItem

                    templateItem.getAssetData(activity2.app).also {
                        beVisibleIf(viewBinding.ivTypeImage, it.extra.imageVisible)
                        beVisibleIf(viewBinding.ivTypeVideo, it.extra.videoVisible)
                    }

                    // Height over width as doubles, for example 1280 / 720 ≈ 1.78, so the cover
                    // keeps the template's aspect ratio. A width of 0 gives Infinity rather than
                    // an exception.
                    val ratio = (templateItem.height.toDouble() / templateItem.width.toDouble())
                    viewBinding.materialCoverIv.setHeightRatio(ratio)
                    // toColorInt throws on a malformed string such as "#zz". The empty catch keeps
                    // grey as the placeholder and error colour in that case.
                    try {
                        if(!templateItem.backgroundColor.isNullOrEmpty()) {
                            color = templateItem.backgroundColor?.toColorInt()?:greyColor
                        }
                    } catch (e: Exception) { }

                    viewBinding.materialTitleTv.text = templateItem.title
                    viewBinding.materialTitleTv.isSelected = true
                    viewBinding.materialUsageTv.text = FormatKt.formatCount(templateItem.usage)+" usage"
                    // Posting defers the load until after the current layout pass, so the height
                    // ratio set above applies before Glide targets the view.
                    viewBinding.materialCoverIv.post {
                        glideRequests
                            .loadUrl(HttpClientHolder.instance.buildRequest(templateItem.url))
                            .centerCrop()
                            .placeholder(color.toDrawable())
                            .error(color.toDrawable())
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(viewBinding.materialCoverIv)
                    }
                }
            }

            ListEntry.ListEntryType.Search_Hot_Header ->{
                holder.setVisible(R.id.mHotSearchLabelTv,true)
            }

            ListEntry.ListEntryType.Search_Hot_Tag ->{
                val flexBoxLayout = holder.getView<FlexboxLayout>(R.id.flexboxLayout)
                // Used below to inflate a fresh chip binding for each keyword.
                val inflater = activity2.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // Recycled holders still hold chips from an earlier binding. Without this call,
                // tags from several responses would pile up in one row.
                flexBoxLayout.removeAllViews()

                if(item.data is TradingKeywordResponse) {
                    val tagText = item.data as TradingKeywordResponse

                    // Each keyword inflates a new chip with no parent, so the chip takes its
                    // layout params from the FlexboxLayout when it is added.
                    tagText.info.forEach {
                        val binding = SearchHotWordsLayout3Binding.inflate(inflater)
                        binding.wordsTv.text = it.text
                        binding.wordsTv.setOnClickListener(tagClickListener)
                        // With no backgroundId the chip gets the default shape, grey text and no
                        // overlay.
                        if (it.backgroundId.isNullOrEmpty()) {
                            binding.xuanCornerImageView.setImageResource(R.drawable.search_words_bg_shape)
                            binding.wordsTv.setTextColor("#ff666666".toColorInt())
                            beGone(binding.viewOverlay)
                        } else {
                            // backgroundId holds JSON that Gson maps to BackgroundData. The type
                            // is matched case-insensitively against "img", "color" and "gradient".
                            // Any other type leaves the image view as inflated, but the text
                            // colour, tint and alpha below are still applied.
                            val bgData = activity2.app.gson.fromJson(it.backgroundId, BackgroundData::class.java)
                            if (bgData.type.equals("img", true)) {

                                glideRequests.loadPath(bgData.src)
                                    .centerCrop()
                                    .placeholder(ColorDrawable(ContextCompat.getColor(activity2, R.color.colorPrimary)))
                                    .error(ColorDrawable(ContextCompat.getColor(activity2, R.color.colorPrimary)))
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .into(binding.xuanCornerImageView)

                            } else if (bgData.type.equals("color", true)) {
                                binding.xuanCornerImageView.setImageDrawable(bgData.src.toColorInt().toDrawable())

                            } else if (bgData.type.equals("gradient", true)) {
                                // The source is a comma-separated colour list. For example,
                                // "#FF0000, #0000FF" becomes a left-to-right red-to-blue gradient
                                // once each entry is trimmed. Color.parseColor throws here on a
                                // bad entry, with no catch around it.
                                val colorArray = bgData.src.split(",")
                                val colors = colorArray.map { it.trim() }.map { Color.parseColor(it) }
                                val gradientDrawable = GradientDrawable(
                                    GradientDrawable.Orientation.LEFT_RIGHT,
                                    colors.toIntArray()
                                )
                                binding.xuanCornerImageView.setImageDrawable(gradientDrawable)
                            }
                            // This runs for every non-empty backgroundId, whatever the type, so
                            // textColor and tintColor must always be valid colour strings.
                            binding.wordsTv.setTextColor(bgData.textColor.toColorInt())
                            beVisible(binding.viewOverlay)

                            // The drawable is wrapped before tinting so DrawableCompat.setTint
                            // works on all API levels.
                            AppCompatResources.getDrawable(activity2,R.drawable.search_words_grad_bg_shape)?.also {
                                val wrapped = DrawableCompat.wrap(it)
                                DrawableCompat.setTint(wrapped, Color.parseColor(bgData.tintColor))
                                binding.viewOverlay.background = wrapped
                            }
                            // alpha is a percentage. For example, 40 gives an overlay opacity of
                            // 0.4f.
                            binding.viewOverlay.alpha = bgData.alpha.toFloat() / 100f
                        }
                        flexBoxLayout.addView(binding.root)
                    }
                }
            }

            // The history header shows its label and the delete-history button.
            ListEntry.ListEntryType.Search_History_Header ->{
                holder.setVisible(R.id.mHistoryLabelTv,true)
                holder.setVisible(R.id.mBtnDeleteHistoryIv,true)
            }

            ListEntry.ListEntryType.Search_History_Tag ->{
                // Data that is not a SearchTagItem leaves the recycled text unchanged.
                if(item.data is SearchTagItem) {
                    val dataSource = (item.data as SearchTagItem)
                    holder.setText(R.id.words_tv,dataSource.text)
                }
            }

            ListEntry.ListEntryType.Select_Media_Pic ->{
                // The safe cast means non-MediaItem data reaches Glide as a null model instead of
                // throwing.
                val mediaItem = item.data as? MediaItem
                val thumbnailImg = holder.getView<ImageView>(R.id.thumbnail_img)
                glideRequests.load(mediaItem?.uri)
                    .placeholder(placeholderColor.toDrawable())
                    .error(placeholderColor.toDrawable())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .centerCrop().into(thumbnailImg)
            }

            ListEntry.ListEntryType.Select_Media_Video ->{
                val binding = BrsItemVideoBinding.bind(holder.itemView)
                if(item.data is MediaItem) {
                    val mediaItem = item.data as MediaItem
                    // The duration is in milliseconds, and integer division turns it into whole
                    // seconds. For example, 75999 becomes 75 and shows as "01:15".
                    binding.resourceDurationTv.text = DateUtils.formatElapsedTime(mediaItem.duration / DateUtils.SECOND_IN_MILLIS)
                    glideRequests.load(mediaItem.uri)
                        .placeholder(placeholderColor.toDrawable())
                        .error(placeholderColor.toDrawable())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .centerCrop().into(binding.thumbnail)
                }
            }

            ListEntry.ListEntryType.Album_List ->{
                // A null album skips all binding, so the views keep whatever a recycled holder
                // last showed.
                val album: Album? = item.data as? Album

                val folderCoverImage = holder.getView<ImageView>(R.id.folder_cover)
                val folderNameTxt = holder.getView<TextView>(R.id.folder_name_tv)
                val imageNumTxt = holder.getView<TextView>(R.id.image_num_tv)
                val selectMarkImage = holder.getView<ImageView>(R.id.selected_tag)

                album?.let {alb->

                    if (alb.isSelected) {
                        selectMarkImage.visibility = View.VISIBLE
                    } else {
                        selectMarkImage.visibility = View.GONE
                    }

                    folderNameTxt.text = alb.name
                    // Shows how many items the album holds, not a count of selected items.
                    imageNumTxt.text = "${alb.items.size}"
                    glideRequests.load(alb.cover)
                        .placeholder(placeholderColor.toDrawable())
                        .error(placeholderColor.toDrawable())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .centerCrop().into(folderCoverImage)
                }
            }

            ListEntry.ListEntryType.Selected_Media ->{
                val selectedBinding = BrsItemMultiImageBinding.bind(holder.itemView)
                // The order label is 1-based. Position 0 shows "1".
                selectedBinding.order.text = "${holder.adapterPosition + 1}"

                // This cast is not checked, so Selected_Media entries may only be shown while the
                // host is a MediaSelectActivity; any other host throws ClassCastException.
                val selectedPosition = (activity2 as MediaSelectActivity).getSelectedPosition()
                // The order badge and the item container both go into the selected state only for
                // the slot at the activity's selected position.
                selectedBinding.order.isSelected = holder.adapterPosition == selectedPosition
                selectedBinding.itemContainer.isSelected = holder.adapterPosition == selectedPosition

                val selectedMedia = item.data as? SelectedMediaItem

                selectedMedia?.let {
                    with(selectedBinding) {
                        // An empty slot shows the picture or video placeholder according to
                        // isVideo, hides the delete button and clears the image so a recycled
                        // thumbnail does not linger.
                        if (it.mediaObject == null) {
                            beVisible(selectedBinding.placeholder)
                            beGone(selectedBinding.del)
                            selectedBinding.img.setImageDrawable(null)
                            selectedBinding.placeholder.setImageResource(
                                if (!it.isVideo) R.drawable.input_multi_image_item_placeholder else
                                    R.drawable.input_multi_video_item_placeholder
                            )
                        } else {
                            beGone(selectedBinding.placeholder)
                            beVisible(selectedBinding.del)

                            // A filled slot hides the placeholder, shows delete and loads the
                            // media object's file path.
                            glideRequests.loadPath(it.mediaObject?.path)
                                .placeholder(placeholderColor.toDrawable())
                                .error(placeholderColor.toDrawable())
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .centerCrop().into(selectedBinding.img)
                        }
                    }
                }
            }

            ListEntry.ListEntryType.SelectedMediaEdit ->{
                val selectedMediaEdit = ItemMediaImageLayoutBinding.bind(holder.itemView)
                // This label is also 1-based from the holder's adapter position.
                selectedMediaEdit.txtOrder.text = "${holder.adapterPosition + 1}"

                // A present clip shows its image and hides the add icon. With null data, the row
                // becomes an add slot that always uses the video placeholder.
                val mediaClip = item.data as? MediaClip
                mediaClip?.let {
                    selectedMediaEdit.ivAddItem.visibility = View.GONE
                    selectedMediaEdit.ivItemImage.visibility = View.VISIBLE

                    glideRequests.loadPath(it.path)
                        .placeholder(placeholderColor.toDrawable())
                        .error(placeholderColor.toDrawable())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .centerCrop().into(selectedMediaEdit.ivItemImage)
                }?:let {
                    selectedMediaEdit.ivAddItem.setImageResource(
                        R.drawable.input_multi_video_item_placeholder
                    )
                    selectedMediaEdit.ivAddItem.visibility = View.VISIBLE
                    selectedMediaEdit.ivItemImage.visibility = View.GONE
                }
            }

            else -> { }
        }
    }
}
