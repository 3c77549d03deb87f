/*
 * Hosts the preview-and-edit screen for an image template: it loads the template's layer
 * description, binds the incoming clips to its editable layers, plays the composition and exports
 * it. Incoming clips are split into an image-slot list and a video-slot list, which
 * layoutMediaSlots turns into EditorLayer rows shown in a horizontal list. When repeat is on,
 * cloned fragments take the clips that overflow one pass. Any edit (new clip, text, scene or
 * music) updates a row and then runs showLoading, which fits clips off the main thread, syncs them
 * into the cloned fragments and calls reapplyComposition to rebuild the composer and restart the
 * player. prepareComposer is shared by preview and export, so both see the same fragments, music,
 * overlays and effects.
 */
package defpackage

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.c.core.VirtualVideoView
import com.pelledex.video.status.maker.R
import java.io.File
import unnamed.AeFragmentInfo
import unnamed.AeFragmentLoader
import unnamed.ActivityImagePreviewLayoutBinding
import unnamed.AeTemplateInfo
import unnamed.AnalyticsTracker
import unnamed.AspectMode
import unnamed.BackgroundTask
import unnamed.BaseActivity
import unnamed.BitmapUtils
import unnamed.EditorLayer
import unnamed.ExportException
import unnamed.InvalidPlayerException
import unnamed.MediaAdapter
import unnamed.MediaClip
import unnamed.MediaConstants
import unnamed.DragHelper
import unnamed.RecyclerDragCallback
import unnamed.MediaTimelineApplier
import unnamed.TemplateType
import unnamed.MusicInfo
import unnamed.MusicRequest
import unnamed.PathUtils
import unnamed.ResolutionDialog
import unnamed.RewardedAdDialog
import unnamed.SceneItem
import unnamed.TempVideoParams
import unnamed.TemplateItem
import unnamed.TimeUtils
import unnamed.VideoAdParams
import unnamed.VideoExporter
import unnamed.VirtualVideoComposer
import unnamed.WatermarkConfig
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * Keeps all editing state in fields, so callbacks from pickers, background tasks and the player
 * all read and write the same lists.
 */
class ImagePreviewActivity : BaseActivity() {

    companion object {
        /**
         * Starts this screen for a result; a null template info shows a toast and starts nothing.
         * The template item travels as a JSON string under "tdi" and is parsed back with the same
         * Gson instance in onCreate, while its id goes separately under "tid".
         */
        fun launch(
            context: Context,
            info: AeTemplateInfo?,
            list: ArrayList<MediaClip>,
            repeat: Boolean,
            requestCode: Int,
            templateDataItem: TemplateItem
        ) {
            if (info == null) {
                Toast.makeText(
                    context,
                    context.getString(R.string.sorry_somethin_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            val intent = Intent(context, ImagePreviewActivity::class.java).apply {
                putExtra("info", info)
                putExtra("media", list)
                putExtra("repeat", repeat)
                putExtra("tid", templateDataItem.id)
                putExtra("tdi", App.getInstance().gson.toJson(templateDataItem))
            }
            (context as Activity).startActivityForResult(intent, requestCode)
        }
    }

    // ---- Core ----
    private val binding: ActivityImagePreviewLayoutBinding by lazy {
        ActivityImagePreviewLayoutBinding.inflate(layoutInflater)
    }

    private lateinit var mAETemplateInfo: AeTemplateInfo
    private var tid = ""
    private lateinit var templateDataItem: TemplateItem
    /**
     * Clips in row order as of the last showLoading run; it is handed to the media picker and also
     * assigned as the template's mediaObjects, so both share this one list.
     */
    private val selectedMediaList = ArrayList<MediaClip?>()

    // ---- Player & compose ----
    private var playerView: VirtualVideoView? = null
    private var playStateIcon: ImageView? = null
    private var videoComposer: VirtualVideoComposer? = null
    /**
     * Music actually added to the composer: either the template's own track or selectedMusic,
     * chosen anew in each prepareComposer call.
     */
    private var backgroundMusic: MusicRequest? = null

    // ---- Flags ----
    private var repeatEnabled = false
    /**
     * Set for 500 ms after a tap on the player so that further taps within that window are
     * ignored.
     */
    private var clickLocked = false

    // ---- Preview session ----
    private var aeFragment: AeFragmentInfo? = null
    /**
     * Clips for image slots (ReplaceablePic and other non-text edit layers), read in order by
     * layoutMediaSlots.
     */
    private val mediaObjects = ArrayList<MediaClip?>()
    /**
     * Clips for ReplaceableVideoOrPic slots; filled from the intent when the template has only
     * videos, or moved here from mediaObjects by fillMediaSlots.
     */
    private val spareMediaObjects = ArrayList<MediaClip?>()
    /**
     * Holds only the cloned fragments made for repeat mode; the main fragment lives in
     * mAETemplateInfo.aeFragmentInfo.
     */
    private val aeFragments = ArrayList<AeFragmentInfo>()
    /**
     * One EditorLayer per edit layer across the main fragment and all clones, in the order
     * layoutMediaSlots appended them; it backs the adapter and is indexed by syncLayerMedia.
     */
    private lateinit var layerMedia: MutableList<EditorLayer>
    private var mediaAdapter: MediaAdapter? = null
    /**
     * Adapter position of the row being edited; result handlers write the returned clip or text
     * back to this row.
     */
    private var selectedIndex: Int = 0

    // ---- Music ----
    private var selectedMusic: MusicRequest? = null
    /**
     * Mix factor shared by the seek bar and every music request used in the composition.
     */
    private var musicFactor: Int = 50

    // ---- Export / watermark ----
    private var showWatermark = true
    /**
     * When true, the export runs without the watermark; set by a zero watermarkType or by a
     * completed rewarded ad.
     */
    private var watermarkRemoved = false
    private var exportDialog: Dialog? = null
    private var previewHelper: VideoExporter? = null
    private var watermarkAdDialog: RewardedAdDialog? = null

    // Software decoder size limit for the preview player
    private val maxDecoderSize: Int = 3688320
    /**
     * Export resolution chosen in ResolutionDialog; startExport also uses it to pick the watermark
     * size.
     */
    private var targetResolution = 720

    // Request codes
    private val requestCodeReplaceScene = 14
    private val requestCodeEditScene = 16
    private val requestCodeMusic = 20
    private val requestCodeText = 21

    /**
     * Called from the rewarded-ad callback once the reward is earned.
     */
    fun setWatermarkRemoved(value: Boolean) {
        watermarkRemoved = value
    }


    /**
     * Parses the template's fragment from dataPath and rebuilds layerMedia from it. On success the
     * card's ratio is set from the fragment size, clips are assigned to slots and, in repeat mode,
     * enough clones are added to hold all image clips; showLoading(false) then builds the preview.
     * On failure the composer is rebuilt from whatever state exists.
     */
    private fun loadTemplateLayers() {
        try {
            // Cleared so a reload does not keep clones from an earlier load.
            aeFragments.clear()
            AeFragmentLoader.load(
                mAETemplateInfo.dataPath,
                object : AeFragmentLoader.Callback {
                    override fun onSuccess(fragment: AeFragmentInfo) {
                        // layoutMediaSlots only appends, so old rows are dropped first.
                        layerMedia.clear()
                        if (fragment != null) {
                            // In repeat mode clips stay in the lists onCreate put them in;
                            // otherwise clips bound for video-or-picture slots are first moved to
                            // spareMediaObjects.
                            if (!repeatEnabled) {
                                fillMediaSlots(fragment)
                            }

                            aeFragment = fragment
                            mAETemplateInfo.aeFragmentInfo = fragment

                            val layoutParams =
                                binding.materialCardView.layoutParams as ConstraintLayout.LayoutParams
                            // Gives the preview card the template's shape, e.g. a 720x1280
                            // fragment yields "720:1280".
                            layoutParams.dimensionRatio =
                                "${mAETemplateInfo.aeFragmentInfo!!.width}:${mAETemplateInfo.aeFragmentInfo!!.height}"

                            // Returns the number of edit layers in one fragment, text layers
                            // included, not the number of clips placed.
                            val mediaCount =
                                layoutMediaSlots(
                                    0,
                                    0,
                                    mediaObjects,
                                    spareMediaObjects,
                                    fragment
                                )

                            mAETemplateInfo.editLayerCount = mediaCount

                            // Clones needed beyond the first fragment to hold all image clips.
                            // Example: 7 clips and 3 edit layers give ceil(7 / 3.0) = 3, minus 1 =
                            // 2 clones.
                            val extraFragmentCount =
                                Math.ceil(
                                    (mediaObjects.size / (mediaCount + 0.0f)).toDouble()
                                ).toInt() - 1

                            if (repeatEnabled && extraFragmentCount > 0) {
                                for (repeatIndex in 0 until extraFragmentCount) {
                                    val clone = fragment.clone()
                                    // Clone n starts reading image clips at mediaCount * n, so
                                    // with mediaCount 3 clone 1 starts at index 3 and clone 2 at
                                    // index 6; video clips restart at index 0 for each clone.
                                    layoutMediaSlots(
                                        mediaCount * (repeatIndex + 1),
                                        0,
                                        mediaObjects,
                                        spareMediaObjects,
                                        clone
                                    )
                                    aeFragments.add(clone)
                                }
                            }

                            // The adapter receives the same list object, so later edits to rows
                            // show up in layerMedia without copying.
                            mediaAdapter!!.setItems(layerMedia)
                        }

                        // Passing false skips restarting the animation, which onCreate already
                        // started, but still runs the background fit and the composition rebuild.
                        showLoading(false)
                    }

                    override fun onFail(code: Int, message: String) {
                        // Playback is rebuilt from the current state even though the fragment
                        // could not be loaded.
                        reapplyComposition()
                    }
                })
        } catch (e: InvalidPlayerException) {
            e.printStackTrace()
        }
    }

    /**
     * Wires the reset button, which clears user-picked music and rebuilds the preview.
     */
    private fun initHooks() {
        // remove music
        binding.btnResetMusic.setOnClickListener {
            resetMusic()
        }
    }

    /**
     * Appends an EditorLayer to layerMedia for each edit layer of fragment, pulling clips through
     * two cursors: startPreview into imageList and startSlot into videoList. A slot past the end
     * of its list gets a null clip. Text layers get a freshly rendered text image instead of a
     * list clip. Returns how many edit layers were seen.
     */
    private fun layoutMediaSlots(
        startPreview: Int,
        startSlot: Int,
        imageList: ArrayList<MediaClip?>,
        videoList: ArrayList<MediaClip?>,
        fragment: AeFragmentInfo
    ): Int {
        var imageCount = startPreview
        var mediaSlotCount = startSlot
        var cursor = 0
        val layers = fragment.layers
        for (layer in layers) {
            val layerInfo = layer
            // Non-edit layers get no row and advance no cursor.
            if (layerInfo.layerType != AeFragmentInfo.LayerType.EDIT) continue
            cursor++
            val resourceName = layerInfo.name
            // Layer span (end minus start), stored on the row.
            val endTime = layerInfo.end - layerInfo.start
            when {
                // Video-or-picture slots draw only from videoList and advance only its cursor.
                resourceName.contains("ReplaceableVideoOrPic") -> {
                    val clip = if (mediaSlotCount < videoList.size) videoList[mediaSlotCount] else null
                    layerMedia.add(
                        EditorLayer(
                            layerInfo,
                            EditorLayer.LayerType.VIDEO,
                            layerInfo.aspectRatio,
                            endTime,
                            clip
                        )
                    )
                    mediaSlotCount++
                }

                resourceName.contains("ReplaceablePic") -> {
                    val clip =
                        if (imageCount < imageList.size) imageList[imageCount] else null
                    layerMedia.add(
                        EditorLayer(
                            layerInfo,
                            EditorLayer.LayerType.IMAGE,
                            layerInfo.aspectRatio,
                            endTime,
                            clip
                        )
                    )
                    imageCount++
                }

                // Text rows render the template's default text and font to an image; if building a
                // clip from it throws, the row is still added with a null clip. Text layers
                // advance neither cursor.
                resourceName.contains("ReplaceableText") -> {
                    val textLayerInfo = mAETemplateInfo.getTextLayerInfo(layerInfo.name)
                    val imagePath = TextActivity.createTextImage(
                        textLayerInfo,
                        textLayerInfo.text,
                        textLayerInfo.font
                    )
                    var clip: MediaClip? = null
                    try {
                        clip = MediaClip(this, imagePath)
                    } catch (e: InvalidPlayerException) {
                        e.printStackTrace()
                    }
                    val textLayer = EditorLayer(
                        textLayerInfo,
                        EditorLayer.LayerType.TEXT,
                        layerInfo.aspectRatio,
                        endTime,
                        clip
                    )
                    textLayer.setText(textLayerInfo.text)
                    layerMedia.add(textLayer)
                }

                else -> {
                    val clip =
                        if (imageCount < imageList.size) imageList[imageCount] else null
                    layerMedia.add(
                        EditorLayer(
                            layerInfo,
                            EditorLayer.LayerType.IMAGE,
                            layerInfo.aspectRatio,
                            layerInfo.end - layerInfo.start,
                            clip
                        )
                    )
                    // Layers whose names start with filterpic reuse the current image clip without
                    // advancing, so the next image layer receives the same clip.
                    if (!layerInfo.name.startsWith("filterpic")) {
                        imageCount++
                    }
                }
            }
        }
        // Counts every edit layer, including text and filterpic layers, not only those that
        // received clips.
        return cursor
    }

    /**
     * Recreates the composer with current layers and reattaches playback.
     */
    private fun reapplyComposition() {
        // Order matters: the project and player are cleared before prepareComposer refills the
        // composer, and the aspect ratio is zeroed here and set again from the fragment inside
        // prepareComposer. The loading animation shown below is hidden by the player's onPrepared
        // callback.
        try {
            val composer = videoComposer
            composer!!.resetProject()
            playerView!!.reset()
            playerView!!.setAspectRatioFitMode(AspectMode.IGNORE_ASPECTRATIO)
            playerView!!.setPreviewAspectRatio(0.0f)
            prepareComposer(videoComposer)

            binding.lottieAnimation.visibility = View.VISIBLE
            binding.lottieAnimation.playAnimation()

            // An ExportException from startPreview is printed and playback is not resumed; any
            // other exception is reported through AnalyticsTracker and swallowed.
            try {
                videoComposer!!.startPreview(playerView)
                resumePlayback()
            } catch (e: ExportException) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            AnalyticsTracker.INSTANCE.logException(e, true)
        }
    }

    /**
     * Stops the preview, configures the watermark and video settings, then hands the job to
     * VideoExporter. Its onPrepare fills the export composer through prepareComposer and its
     * onExportEnd rebuilds the preview. watermarkRemoved is passed along with the watermark, so
     * the exporter decides whether to apply it.
     */
    private fun startExport() {
        resetPlayer()
        // The watermark's right and bottom edges grow with resolution: 1080 gives 0.75, 720 gives
        // 0.5, any other value 0.35.
        val watermarkSize = when (targetResolution) {
            1080 -> 0.75f
            720 -> 0.5f
            else -> 0.35f
        }
        val watermarkDir = filesDir.absolutePath + "/Watermark"
        val watermarkPath = File(watermarkDir, "watermark.png").absolutePath
        val watermark = WatermarkConfig(watermarkPath)
        watermark.setShowRect(RectF(0.01f, 0.01f, watermarkSize, watermarkSize))
        val listener = object : VideoExporter.ExportListener {
            override fun onExportEnd() {
                reapplyComposition()
            }

            override fun onPrepare(composer: VirtualVideoComposer) {
                prepareComposer(composer)
            }
        }
        previewHelper = VideoExporter(this, listener)
        // Fallback ratio used when neither the fragment nor the template item yields width and
        // height.
        var aspectRatio = 0.5625f
        // Width over height of the fragment, e.g. 720x1280 gives 0.5625; a null fragment throws
        // and falls back to 0.5625.
        val configAspectRatio: Float = try {
            mAETemplateInfo.aeFragmentInfo!!.width.toFloat() / mAETemplateInfo.aeFragmentInfo!!.height
        } catch (e: Exception) {
            e.printStackTrace()
            0.5625f
        }
        val videoConfig = VideoExporter.createVideoConfig(configAspectRatio)
        videoConfig.setHardwareEncode(true)
        videoConfig.videoConfig.enableHWDecoder(false)
        videoConfig.videoConfig.setVideoFrameRate(mAETemplateInfo.frameRate)
        // Computed again for setAspectRatio; if the fragment is missing, the template item's width
        // and height are tried, and if those fail too the 0.5625 default stays.
        try {
            aspectRatio =
                mAETemplateInfo.aeFragmentInfo!!.width.toFloat() / mAETemplateInfo.aeFragmentInfo!!.height
        } catch (e: Exception) {
            try {
                val width = templateDataItem.width.toFloat()
                aspectRatio = templateDataItem.height.toFloat()
                aspectRatio = width / aspectRatio
            } catch (e2: Exception) {
            }
        }
        videoConfig.setAspectRatio(aspectRatio)
        previewHelper!!.export(
            watermarkRemoved,
            videoConfig,
            watermark,
            getSceneDuration(),
            targetResolution
        )
    }

    /**
     * Gives media without a clip rect one fitted to the given aspect ratio.
     */
    private fun fitMediaClip(clip: MediaClip, aspectRatio: Float) {
        // Only clips without a usable display rect are changed, so a rect set earlier is kept. For
        // 90 or 270 degree rotation width and height are swapped first, e.g. a 1920x1080 clip
        // rotated 90 is fitted as 1080x1920.
        if (clip.displayRect == null || clip.displayRect.isEmpty) {
            var right = clip.width
            var bottom = clip.height
            if (clip.rotation == 90 || clip.rotation == 270) {
                val swap = bottom
                bottom = right
                right = swap
            }
            val destinationRect = Rect()
            TimeUtils.fitAspectRect(
                aspectRatio,
                right,
                bottom,
                destinationRect,
                true
            )
            // User data is set from the clip path only when it is not already VideoAdParams.
            if (clip.userData !is VideoAdParams) {
                clip.setUserData(VideoAdParams.fromString(clip.path))
            }
            clip.setDisplayRect(destinationRect)
        }
    }



    /**
     * Copies row clips into the cloned fragments' edit layers. The counter starts at the
     * template's layerStartIndex and advances once per edit layer across all clones in order, so
     * it relies on layerMedia holding a row for each of those layers from that index on.
     */
    private fun syncLayerMedia() {
        var indexCounter = mAETemplateInfo.layerStartIndex
        for (fragment in aeFragments) {
            for (layerInfo in fragment.layers) {
                if (layerInfo.layerType != AeFragmentInfo.LayerType.EDIT) continue
                layerInfo.mediaClip = layerMedia[indexCounter].mediaObject
                indexCounter++
            }
        }
    }

    /**
     * Must run before loadTemplateLayers, because it creates layerMedia and mediaAdapter, which
     * the load callback uses, and it finds playerView, which onCreate uses right after.
     */
    private fun setupViews() {
        layerMedia = ArrayList()

        binding.include2.btnLeft.setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.tvTitle)!!.text = mAETemplateInfo.name
        playerView = findViewById(R.id.player)
        playStateIcon = findViewById(R.id.ivPlayerState)

        binding.include2.btnRight.setText(R.string.export)
        binding.include2.btnRight.visibility = View.VISIBLE
        binding.include2.btnRight.setOnClickListener {
            // Choosing a resolution stores it and starts the export in one step.
            exportDialog = ResolutionDialog(this) { resolution ->
                setTargetResolution(resolution)
                startExport()
            }
            exportDialog?.show()
        }

        musicFactor = 50
        binding.sbMusicFactor.progress = musicFactor

        // Only user drags change the factor; it is applied at once to the music in use and to
        // later music requests through musicFactor.
        binding.sbMusicFactor.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    musicFactor = progress
                    binding.tvMusicFactor.text = progress.toString()
                    if (backgroundMusic != null) {
                        backgroundMusic!!.setMixFactor(musicFactor)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        binding.btnChangeMusic.isSelected = true
        binding.btnChangeMusic.setOnClickListener {
            openMusicPicker()
        }

        binding.recyclerViewMedia.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.recyclerViewMedia.itemAnimator = DefaultItemAnimator()

        mediaAdapter = MediaAdapter(this)

        // Tapping a row opens the editor that matches its layer type; a long press does nothing.
        mediaAdapter!!.setListener(object : MediaAdapter.OnItemActionListener {
            override fun onItemClick(position: Int) {
                openMediaEditor(position, mediaAdapter!!.getItem(position))
            }

            override fun onItemLongClick(position: Int) {}
        })

        binding.recyclerViewMedia.adapter = mediaAdapter

        DragHelper(RecyclerDragCallback(binding.recyclerViewMedia))
    }

    private fun openMusicPicker() {
        // The result arrives in onActivityResult under requestCodeMusic.
        MusicPickActivity.companion.start(this, requestCodeMusic)
    }

    /**
     * Video and image rows both open MediaSelectActivity through mediaPickLauncher with the same
     * arguments, including the current selectedMediaList and selectedIndex. Text rows open
     * TextActivity for a result under requestCodeText, using the row's own font or, when that is
     * empty, the template's font.
     */
    private fun openMediaEditor(index: Int, selectedLayer: EditorLayer?) {
        selectedIndex = index
        // A null row throws here before any screen opens.
        if (selectedLayer!!.type === EditorLayer.LayerType.VIDEO) {
            MediaSelectActivity.LAUNCHER.launch(
                this,
                templateDataItem,
                TemplateType.IMAGE,
                mediaPickLauncher,
                selectedIndex,
                selectedMediaList,
                false,
                false,
                true
            )
        } else if (selectedLayer.type === EditorLayer.LayerType.IMAGE) {
            MediaSelectActivity.LAUNCHER.launch(
                this,
                templateDataItem,
                TemplateType.IMAGE,
                mediaPickLauncher,
                selectedIndex,
                selectedMediaList,
                false,
                false,
                true
            )
        } else {
            // Re-reads the row from the adapter at selectedIndex instead of using selectedLayer.
            val textLayer: EditorLayer = mediaAdapter!!.getItem(selectedIndex)!!
            var font: String? = textLayer.font
            if (TextUtils.isEmpty(font)) {
                font = textLayer.aeTextLayerInfo.font
            }

            TextActivity.startForResult(
                this,
                textLayer.aeTextLayerInfo,
                textLayer.textColor,
                textLayer.strokeColor,
                font,
                requestCodeText
            )
        }
    }

    /**
     * A watermarkType of 0 means no watermark and an export without one. Otherwise app config
     * decides whether to show it, whether rewarded ads are on and the ad interval; if reading the
     * config throws, the defaults stay: shown, ads on, interval 7200000.
     */
    private fun setupWatermark() {
        var adsEnabled = true
        var adInterval: Long = 7200000
        if (templateDataItem.watermarkType == 0) {
            showWatermark = false
            watermarkRemoved = true
        } else {
            try {
                val appConfigData = app.appConfigData
                val removeWatermark = appConfigData!!.getRemoveWatermark(app)
                val settings = removeWatermark.settings
                showWatermark = settings.showWatermark
                adsEnabled = settings.rewardEnabled
                adInterval = settings.adInterval
            } catch (e: Exception) {
            }
        }
        if (showWatermark) {
            binding.flWatermark.visibility = View.VISIBLE
            // Copied to vals so the click lambda captures the values settled above.
            val rewardAdsEnabled = adsEnabled
            val nextAdInterval = adInterval
            binding.flWatermark
                .setOnClickListener {
                    watermarkAdDialog = RewardedAdDialog(
                        this@ImagePreviewActivity,
                        "Remove Watermark",
                        "Watch a short video to remove the watermark from video.",
                        "Cancel",
                        { _, _ ->
                            watermarkAdDialog!!.dismiss()
                        }, "Watermark Removed",
                        "You have successfully remove watermark from video. Now you can save video without watermark.",
                        "Ok",
                        "\nNext video ads available after",
                        { removed ->
                            if (removed) {
                                // Only a true result removes the watermark and hides its overlay;
                                // false leaves both as they were.
                                setWatermarkRemoved(true)
                                binding.flWatermark.visibility =
                                    View.GONE
                            }
                        }, rewardAdsEnabled, nextAdInterval, "Image Template"
                    )
                    stopPlayback()
                    val dialog = watermarkAdDialog
                    dialog!!.show()
                }
        }
    }

    /**
     * Hooks player events to the progress bar: positions are converted by TimeUtils.toMillis,
     * completion seeks back to the start, and errors reset progress and return false. onPrepared
     * sets the bar's maximum to the duration, shares it through TempVideoParams and hides the
     * loading animation started by reapplyComposition.
     */
    private fun setupPlayer(player: VirtualVideoView?) {
        player!!.setOnPlaybackListener(object : VirtualVideoView.PlaybackListener() {
            override fun onPosition(position: Float) {
                updateProgress(TimeUtils.toMillis(position))
            }

            override fun onCompletion() {
                player.seekTo(0f);
                updateProgress(0)
            }

            override fun onError(what: Int, extra: Int): Boolean {
                updateProgress(0);
                return false
            }

            override fun onPrepared() {
                val durationMs = TimeUtils.toMillis(player.duration)
                TempVideoParams.getInstance().duration = durationMs
                binding.ahProgressBar.max = durationMs
                updateProgress(0)
                binding.lottieAnimation.cancelAnimation()
                binding.lottieAnimation.visibility = View.GONE
            }
        })

        player.setOnInfoListener(object : VirtualVideoComposer.ProgressListener {
            override fun onProgress(what: Int, extra: Int, obj: Any?): Boolean {
                return true
            }
        })

        // Taps toggle between play and pause, with the lock dropping taps that arrive within 500
        // ms of the last accepted one.
        player.setOnClickListener(View.OnClickListener {
            if (clickLocked) {
                return@OnClickListener
            }
            clickLocked = true;
            // Released by a posted runnable, so the lock follows elapsed time and not the playback
            // state.
            player.postDelayed(Runnable { clickLocked = false }, 500)
            if (player.isPlaying()) {
                stopPlayback();
            } else {
                resumePlayback();
            }
        })
    }

    private fun isPlaying(): Boolean {
        return playerView!!.isPlaying()
    }

    /**
     * Pauses and shows the play icon; resumePlayback does the reverse.
     */
    private fun stopPlayback() {
        playerView!!.pause()
        playStateIcon!!.clearAnimation()
        playStateIcon!!.visibility = View.VISIBLE
    }

    private fun resumePlayback() {
        playerView!!.start()
        playStateIcon!!.visibility = View.INVISIBLE
    }

    /**
     * Stops rather than pauses and rewinds the progress bar to zero; used before export.
     */
    private fun resetPlayer() {
        playerView!!.stop()
        updateProgress(0)
        playStateIcon!!.clearAnimation()
        playStateIcon!!.visibility = View.VISIBLE
    }

    private fun updateProgress(progress: Int) {
        binding.ahProgressBar.setProgress(progress)
    }

    /**
     * Fills a composer for preview or export from the current template state. It picks the music,
     * sets the main fragment, appends each clone at consecutive offsets, then adds music, overlays
     * and effects. Nothing happens when the template has no fragment, and only for the preview
     * composer is the player's aspect ratio set.
     */
    private fun prepareComposer(composer: VirtualVideoComposer?) {

        if (mAETemplateInfo.aeFragmentInfo != null) {
            val duration = getSceneDuration()
            var totalDuration: Float = duration
            // With no user pick, the template's own music is trimmed to end no later than one
            // fragment's duration or the music file's length, whichever is shorter.
            if (selectedMusic == null) {
                backgroundMusic = mAETemplateInfo.music
                if (backgroundMusic != null) {
                    backgroundMusic!!
                        .setTimeRange(
                            backgroundMusic!!.trimStart,
                            Math.min(duration, VirtualVideoComposer.getMediaDuration(backgroundMusic!!.path, null))
                        );
                    backgroundMusic!!.setMixFactor(musicFactor)
                }
            } else {
                selectedMusic!!.setMixFactor(musicFactor)
                backgroundMusic = selectedMusic
            }

            composer!!.setFragmentInfo(mAETemplateInfo.aeFragmentInfo)
            var index = 0
            for (fragment in aeFragments) {
                // Each clone starts where the previous one ends: with a 10 s fragment the first
                // clone is added at 10 and the second at 20, and totalDuration reaches 30.
                composer.addFragmentInfo(
                    fragment,
                    duration * ++index
                )
                totalDuration += duration
            }

            // attachMusic adds whichever track was chosen above as backgroundMusic.
            attachMusic(composer, duration)
            bindMediaToComposer(composer, totalDuration)

            if (composer == videoComposer) {
                playerView!!.setPreviewAspectRatio(
                    mAETemplateInfo.aeFragmentInfo!!
                        .width * 1.0f / mAETemplateInfo.aeFragmentInfo!!.height
                )
            }
        }
    }

    /**
     * Adds every non-null template clip as an overlay; when clones exist, each overlay is
     * stretched over the whole repeated length. Effects without hardware support switch the player
     * to the software decoder size only while the preview composer is being built, but the
     * template's force flag applies it on any call.
     */
    private fun bindMediaToComposer(composer: VirtualVideoComposer, totalDuration: Float) {
        for (mediaClip in mAETemplateInfo.mediaObjects) {
            if (mediaClip != null) {
                if (aeFragments.size > 0) {
                    mediaClip.setPlaybackRange(0f, totalDuration)
                }

                composer.addOverlay(mediaClip)
            }
        }

        for (effect in mAETemplateInfo.effects) {
            composer.addEffect(effect)
            if (!effect.isHardwareSupported && composer == videoComposer) {
                playerView!!.setSWDecoderSize(maxDecoderSize)
            }
        }

        if (mAETemplateInfo.isForceSWDecoder) {
            playerView!!.setSWDecoderSize(maxDecoderSize)
        }

        // The player's frame rate follows the template on every call, whichever composer is being
        // built.
        playerView!!.setPreviewFrameRate(mAETemplateInfo.frameRate)
    }

    /**
     * A music track the composer rejects with InvalidPlayerException is printed and left out, and
     * the rest of the build continues.
     */
    private fun attachMusic(composer: VirtualVideoComposer, duration: Float) {
        try {
            if (backgroundMusic != null) {
                composer.addMusicTrack(backgroundMusic, true)
            }
        } catch (e: InvalidPlayerException) {
            e.printStackTrace()
        }
    }


    /**
     * Length of one fragment; a missing fragment is logged and yields 0, which music trimming and
     * the exporter then receive.
     */
    private fun getSceneDuration(): Float {
        var duration: Float
        try {
            duration = mAETemplateInfo.aeFragmentInfo!!.duration
        } catch (e: Exception) {
            AnalyticsTracker.INSTANCE.logException(e, true)
            duration = 0f
        }

        return duration
    }

    fun setTargetResolution(resolution: Int) {
        this.targetResolution = resolution
    }

    private fun setAeFragmentPlaceholder() {

    }

    /**
     * Handles music, scene and text results, plus a picker result under code 10; anything but
     * RESULT_OK is ignored. Each branch that changes a row ends in showLoading(true) to rebuild
     * the preview, while the music branch keeps the rows and calls reapplyComposition directly.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                requestCodeMusic -> {
                    if (data != null) {
                        val musicInfo = data.getParcelableExtra<MusicInfo>("musicinfo")
                        if (musicInfo != null) {
                            // The picked start and end times are converted by TimeUtils.toSeconds
                            // before becoming the request's range.
                            selectedMusic = VirtualVideoComposer.createMusicRequest(musicInfo.path)
                            val end = TimeUtils.toSeconds(musicInfo.endTime)
                            if (selectedMusic != null) {
                                selectedMusic!!
                                    .setTimeRange(TimeUtils.toSeconds(musicInfo.startTime), end)
                            }
                            selectedMusic?.setMixFactor(musicFactor)
                            binding.btnChangeMusic.text = musicInfo.title
                            binding.btnResetMusic.visibility = View.VISIBLE
                        } else {
                            // A result with no music info clears the pick, so the template's music
                            // returns on the next rebuild.
                            binding.btnChangeMusic.setText(R.string.preview_change_music)
                            selectedMusic = null
                        }
                    }
                    // Runs for any OK music result, even one without data.
                    reapplyComposition()
                }

                requestCodeEditScene, requestCodeReplaceScene -> {
                    if (data != null) {
                        val sceneItem = data.getParcelableExtra<SceneItem>("intent_extra_scene")
                        if (sceneItem != null) {
                            val layer: EditorLayer? = mediaAdapter!!.getItem(selectedIndex)
                            if (layer != null) {
                                // Only the first media of the returned scene is used.
                                val clip = sceneItem.mediaList[0] as MediaClip?
                                if (clip != null && renderSceneToMedia(clip, layer)) {
                                    // Reached only when renderSceneToMedia returns true, which
                                    // happens for a clip without effects; with effects, its
                                    // background task sets the clip, updates the row and rebuilds
                                    // instead.
                                    layer.setMediaObject(clip)
                                    mediaAdapter!!.updateItem(selectedIndex, layer)
                                    showLoading(true)
                                }
                            } else {
                                // With no row to update, the preview is still rebuilt.
                                showLoading(true)
                            }
                        } else {
                            showLoading(true)
                        }
                    }
                }

                else -> {
                    if (requestCode == requestCodeText) {
                        if (data != null) {
                            val textResult = TextActivity.getResult(data)
                            val layer: EditorLayer? = mediaAdapter!!.getItem(selectedIndex)
                            if (layer != null) {
                                val textLayerInfo = layer.aeTextLayerInfo
                                if (textLayerInfo != null) {
                                    // The new text and colors are stored on the row and a fresh
                                    // image is rendered with the row's font; if wrapping that
                                    // image throws, the row keeps its old clip but the rebuild
                                    // still runs.
                                    layer.setText(textResult!!.text)
                                    layer.setColors(textResult.textColor, textResult.strokeColor)
                                    val imagePath = TextActivity.createTextImage(
                                        textLayerInfo,
                                        textResult.text,
                                        layer.font
                                    )

                                    try {
                                        layer.setMediaObject(MediaClip(imagePath))
                                        mediaAdapter!!.updateItem(
                                            selectedIndex,
                                            layer
                                        )
                                    } catch (e: InvalidPlayerException) {
                                        e.printStackTrace()
                                    }
                                    showLoading(true)
                                }
                            }
                        }
                    } else if (requestCode == 10 && data != null) {
                        // Only the first picked clip replaces the selected row; errors in that
                        // step are swallowed, and syncLayerMedia still runs.
                        val selected =
                            data.getParcelableArrayListExtra<MediaClip>("extra_media_o_list")
                        if (selected != null && selected.size > 0) {
                            try {
                                val layer: EditorLayer? = mediaAdapter!!.getItem(
                                    selectedIndex
                                )
                                layer!!.setMediaObject(selected[0])
                                mediaAdapter!!.updateItem(selectedIndex, layer)
                                showLoading(true)
                            } catch (e: Exception) {
                            }
                            syncLayerMedia()
                        }
                    }
                }
            }
        }

    }


    /**
     * Returns true only for a clip without effects, after clearing the row's thumbnail so the
     * caller sets the clip itself. A clip with effects gets a thumbnail rendered in the background
     * from a one-scene composer; the method then returns false, and the task's onResult updates
     * the row and rebuilds the preview in place of the caller.
     */
    private fun renderSceneToMedia(clip: MediaClip, layer: EditorLayer): Boolean {
        var rendered = false
        if (clip.effects != null && clip.effects.size != 0) {
            BackgroundTask.execute(object : BackgroundTask.Callback() {
                override fun doInBackground() {
                    val size = MediaConstants.THUMB_SIZE
                    val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
                    val composer = VirtualVideoComposer()
                    val scene = VirtualVideoComposer.createScene()
                    scene.addMedia(clip)
                    composer.addScene(scene)
                    layer.setMediaObject(clip)
                    // Takes a snapshot at the 1.0 mark into a square bitmap of THUMB_SIZE; the
                    // thumbnail path is set only if the snapshot succeeds, and the composer and
                    // bitmap are released either way.
                    if (composer.snapshotAt(this@ImagePreviewActivity, 1.0f, bitmap, true)) {
                        // The timestamp keeps thumbnail file names distinct across calls.
                        val path = PathUtils.getFilePath("Temp${System.currentTimeMillis()}", "png")
                        BitmapUtils.saveBitmap(bitmap, path, true)
                        layer.setThumbPath(path)
                    }
                    composer.release()
                    bitmap.recycle()
                }

                override fun onResult() {
                    mediaAdapter!!.updateItem(selectedIndex, layer)
                    showLoading(true)
                }
            })

        } else {
            layer.setThumbPath(null)
            return true
        }
        return rendered
    }

    // Moves media for ReplaceableVideoOrPic layers from the image list into the video list.
    private fun fillMediaSlots(fragment: AeFragmentInfo) {
        // Walks the edit layers, with replacePicIndex tracking where the next image clip sits.
        // Example: layers Pic, VideoOrPic, Pic and mediaObjects [A, B, C]: the first Pic moves the
        // index to 1, the VideoOrPic slot moves B to spareMediaObjects leaving [A, C], and the
        // last Pic moves the index to 2. A clip is moved only while spareMediaObjects holds fewer
        // clips than the video slots seen so far, so clips already there count toward slots.
        var replacePicIndex = 0
        var videoSlotCount = 0
        for (baseLayer in fragment.layers) {
            if (baseLayer.layerType == AeFragmentInfo.LayerType.EDIT) {
                val name: String = baseLayer.name
                if (name.contains("ReplaceableVideoOrPic")) {
                    videoSlotCount++
                    if (spareMediaObjects.size < videoSlotCount && replacePicIndex < mediaObjects.size) {
                        spareMediaObjects
                            .add(
                                mediaObjects.removeAt(replacePicIndex)
                            )
                    }
                } else if (name.contains("ReplaceablePic") || !name.contains("ReplaceableText")) {
                    // Every edit layer that is not text advances the index, filterpic layers
                    // included.
                    replacePicIndex++
                }
            }
        }
    }

    /**
     * Returns 0; onCreate supplies the content view from binding.
     */
    override val layoutResId: Int
        get() = 0

    /**
     * Every call rebuilds the preview; show only decides whether the animation is restarted first.
     * The background step fits each row's clip to its layer ratio and collects clips in row order,
     * nulls included. The result step stores them as the template's media, syncs the clones and
     * calls reapplyComposition.
     */
    private fun showLoading(show: Boolean) {
        if (show) {
            binding.lottieAnimation.visibility = View.VISIBLE
            binding.lottieAnimation.playAnimation()
        }

        BackgroundTask.execute(object : BackgroundTask.Callback() {
            // Belongs to one call's task, so overlapping calls each collect their own clips.
            private val clips = ArrayList<MediaClip?>()

            override fun doInBackground() {
                clips.clear()
                for (layer in layerMedia) {
                    val clip = layer.mediaObject
                    if (clip != null) {
                        fitMediaClip(
                            clip, layer.aspectRatio
                        )
                    }
                    clips.add(
                        clip
                    )
                }

                // Restores the fragment from the last successful load as the template's fragment.
                if (aeFragment != null) {
                    mAETemplateInfo.aeFragmentInfo = aeFragment
                }
            }

            override fun onResult() {
                selectedMediaList.clear()
                selectedMediaList.addAll(clips)
                mAETemplateInfo.mediaObjects = selectedMediaList
                syncLayerMedia()
                reapplyComposition()
            }
        })
    }

    /**
     * Clearing selectedMusic makes the next prepareComposer fall back to the template's music.
     */
    private fun resetMusic() {
        stopPlayback()
        binding.btnChangeMusic.setText(R.string.preview_change_music)
        selectedMusic = null
        showLoading(true)
        binding.btnResetMusic.visibility = View.GONE
    }

    /**
     * Assigns picked clips to rows by position from 0, not from selectedIndex, so picking n clips
     * replaces the first n rows. Each clip gets the timeline settings of the matching item in the
     * template's image group when one exists. A failure inside the loop stops further rows and
     * skips the rebuild, while syncLayerMedia still runs.
     */
    private val mediaPickLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val intent: Intent = result.data!!
            val selected = intent.getParcelableArrayListExtra<MediaClip>(
                "extra_media_o_list"
            )
            if (selected != null && selected.size > 0) {
                try {
                    val assetData = templateDataItem.getAdItem(app)
                    val count = selected.size

                    for (position in 0 until count) {
                        val layer: EditorLayer? = mediaAdapter!!.getItem(position)
                        val clip = selected[position]
                        layer!!.setMediaObject(clip)

                        try {
                            val imageAsset = assetData.imageGroup!!.items[position]
                            MediaTimelineApplier.INSTANCE.applyMediaItem(
                                imageAsset,
                                clip, mAETemplateInfo.zipFile
                            )
                        } catch (e: Exception) {
                        }

                        mediaAdapter!!.updateItem(position, layer)
                    }

                    showLoading(true)
                } catch (e: Exception) {
                }

                syncLayerMedia()
            }
        }
    }

    /**
     * Back asks for confirmation: leaving returns RESULT_CANCELED to the launcher, and cancel just
     * closes the dialog.
     */
    override fun onBackPressed() {
        val builder = AlertDialog.Builder(this)

        builder.setMessage("Are you sure you want to leave edit page?")
        builder.setPositiveButton(getString(R.string.sure),
            DialogInterface.OnClickListener { _, _ ->
                setResult(RESULT_CANCELED)
                finish()
            })
        builder.setNegativeButton(getString(R.string.cancel), null)
        builder.show()
    }

    /**
     * Order matters: bar colors are set before super.onCreate, extras are read before
     * setContentView, setupViews creates the list and adapter before loadTemplateLayers fills
     * them, and the incoming clips are split into mediaObjects and spareMediaObjects before the
     * layers read them.
     */
    override fun onCreate(bundle: Bundle?) {
        setStatusAndNavBarColors(
            BaseActivity.StatusBarColor.APPCOLOR,
            BaseActivity.NavBarColor.APPCOLOR
        )
        super.onCreate(bundle)

        // launch always puts "tid"; the !! throws if it is missing.
        tid = intent.getStringExtra("tid")!!
        // Without template info the activity finishes and returns before inflating anything.
        mAETemplateInfo = intent.getParcelableExtra<AeTemplateInfo>("info") ?: let { finish(); return }
        repeatEnabled = intent.getBooleanExtra("repeat", false)
        templateDataItem =
            App.getInstance().gson.fromJson(intent.getStringExtra("tdi"), TemplateItem::class.java)
        setContentView(binding.root)
        initHooks()

        videoComposer = VirtualVideoComposer()
        setupViews()
        playerView!!.setAutoRepeat(true)
        binding.lottieAnimation.visibility = View.VISIBLE
        binding.lottieAnimation.playAnimation()
        setupPlayer(playerView)

        val parcelableArrayListExtra =
                intent.getParcelableArrayListExtra<MediaClip>(
                    "media"
                )

        if (parcelableArrayListExtra != null) {
            try {
                // Applies the template's per-image timeline settings to the incoming clips; any
                // failure here is ignored.
                val assetData = templateDataItem.getAdItem(app)
                val image = assetData.imageGroup!!
                MediaTimelineApplier.INSTANCE.applyMediaItems(
                    image.items,
                    parcelableArrayListExtra, mAETemplateInfo.zipFile
                )
            } catch (e: Exception) {
            }

            // A template with only video slots puts every clip in the video list; otherwise all go
            // to the image list, with nulls kept as empty slots, and fillMediaSlots may later move
            // some to the video list.
            if (mAETemplateInfo.pictureCount == 0 && mAETemplateInfo.videoCount > 0) {
                spareMediaObjects.addAll(parcelableArrayListExtra)
            } else {
                for (mediaClip in parcelableArrayListExtra) {
                    if (mediaClip == null) {
                        mediaObjects.add(null)
                    } else {
                        mediaObjects.add(mediaClip)
                    }
                }
            }
        }

        // Loads asynchronously; the first preview appears when its callback runs showLoading.
        loadTemplateLayers()
        setupWatermark()
        binding.btnChangeMusic.visibility = View.VISIBLE
        setAeFragmentPlaceholder()
        AnalyticsTracker.INSTANCE.logScreenView(this)
    }


    /**
     * Releases the exporter, player and composer and nulls the latter two; the export dialog is
     * dismissed only if it is still showing.
     */
    override fun onDestroy() {
        super.onDestroy()

        previewHelper?.release()

        if (playerView != null) {
            playerView!!.stop()
            playerView!!.cleanUp()
            playerView = null
        }

        if (videoComposer != null) {
            videoComposer!!.release()
            videoComposer = null
        }

        exportDialog?.apply {
            if(this.isShowing) this.dismiss()
        }
    }

    /**
     * Leaving the screen pauses a running preview; nothing here resumes it.
     */
    override fun onPause() {
        super.onPause()
        if (isPlaying()) {
            stopPlayback()
        }
    }
}
