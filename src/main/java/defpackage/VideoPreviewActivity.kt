/*
 * Shows a full-screen preview of a video template filled with the user's media clips and exports
 * it on request. The template description and clips arrive as intent extras. Each clip becomes one
 * scene in the shared scene list, which a composer object fills together with music, overlays and
 * stickers. That composer either previews in the player view or feeds the exporter. The preview
 * starts only after the template's fragment info has loaded, and it is rebuilt whenever the clips,
 * the music or an export run change.
 */
package defpackage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.c.core.VirtualVideoView
import com.pelledex.video.status.maker.R
import java.io.File
import unnamed.ActivityVideoPreviewBinding
import unnamed.AeFragmentInfo
import unnamed.AeFragmentLoader
import unnamed.AeTemplateInfo
import unnamed.AnalyticsTracker
import unnamed.AspectMode
import unnamed.BaseActivity
import unnamed.BaseRecyclerAdapter
import unnamed.VideoAdParams
import unnamed.MediaTimelineApplier
import unnamed.DragHelper
import unnamed.ExportException
import unnamed.ListEntry
import unnamed.ItemClickListener
import unnamed.HomeMaterialAdapter
import unnamed.MediaClip
import unnamed.TemplateType
import unnamed.MusicInfo
import unnamed.MusicRequest
import unnamed.RecyclerDragCallback
import unnamed.ResolutionDialog
import unnamed.RewardedAdDialog
import unnamed.SceneItem
import unnamed.TemplateItem
import unnamed.TimeUtils
import unnamed.VideoGroup
import unnamed.VideoExporter
import unnamed.ViewUtils
import unnamed.ExportParams
import unnamed.VirtualVideoComposer
import unnamed.WatermarkConfig
import unnamed.VideoSettings
import unnamed.showToast

class VideoPreviewActivity : BaseActivity() {

    /*
    * Models And Data
    * */
    val binding by lazy { ActivityVideoPreviewBinding.inflate(layoutInflater) }
    /**
     * Built lazily from the template item's id, so it can only be read after onCreate has assigned
     * templateDataItem.
     */
    private val outputFile by lazy { File(tDataDir, templateDataItem.id) }
    val mediaAdapter by lazy {
        HomeMaterialAdapter(this)
    }

    private lateinit var aeTemplateInfo: AeTemplateInfo
    private var templateId = ""
    private lateinit var templateDataItem: TemplateItem
    /**
     * Replaced from the intent in onCreate and again by the media selection result;
     * loadMediaScenes turns every entry into one scene.
     */
    private var mediaObjectList = ArrayList<MediaClip>()

    /**
     * Created in setupViews and reused for every preview rebuild; onDestroy releases it and sets
     * it to null.
     */
    protected var virtualVideo: VirtualVideoComposer? = null
    /**
     * Player position captured in onPause. Zero means "start from the beginning", and -1 marks a
     * position already restored by onResume.
     */
    private var savedPosition: Float = 0f
    private var wasPlaying: Boolean = false

    /* For Video Resolution Dialog */
    private var resolutionDialog: ResolutionDialog? = null
    /**
     * Passed to the exporter. It is set when the template has watermarkType 0 or when the rewarded
     * ad reports success.
     */
    private var watermarkRemoved = false
    private var watermarkDialog: RewardedAdDialog? = null

    /*
    * Music
    * */
    private var defaultMusic: MusicRequest? = null
    /**
     * The music actually used. It falls back to defaultMusic inside applyMusic and is cleared when
     * the chosen file cannot be added.
     */
    private var music: MusicRequest? = null

    /*
    * Scenes
    * */
    private var sceneList = ArrayList<SceneItem>()

    /* For Watermark */
    private var showWatermark = true

    /**
     * Tapping the player toggles between pause and play, and the play icon follows the player
     * state.
     */
    private val playerClickListener = View.OnClickListener {
        if (binding.mMediaPlayer.isPlaying()) {
            pausePlayback()
        } else {
            startPlayback()
        }
    }

    private val playbackListener: VirtualVideoView.PlaybackListener = object : VirtualVideoView.PlaybackListener() {
        override fun onPrepared() {
            // The seek bar range is set in milliseconds from the player's duration once the
            // composition is prepared. The loading animation is also stopped here.
            val duration = TimeUtils.toMillis(binding.mMediaPlayer.getDuration())
            binding.seekBar.max = duration
            binding.lottieAnimation.cancelAnimation()
            ViewUtils.beGone(binding.lottieAnimation)
        }

        override fun onPosition(time: Float) {
        }

        override fun onCompletion() {
            // At the end of playback the play icon returns and the player rewinds to 0, ready for
            // the next tap.
            binding.ivPlayerState.visibility = View.VISIBLE
            binding.mMediaPlayer.seekTo(0f)
        }

        override fun onError(what: Int, extra: Int): Boolean {
            binding.lottieAnimation.cancelAnimation()
            ViewUtils.beGone(binding.lottieAnimation)
            // Returning false leaves error handling to the player, and only the loading animation
            // is hidden.
            return false
        }
    }

    /*
    * Result of the media selection screen
    * */
    val mediaResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A cancelled selection or an empty list leaves the current clips and preview
            // untouched.
            if (it.resultCode == RESULT_OK) {
                val HParams = it.data!!
                val selectedList = HParams.getParcelableArrayListExtra<MediaClip>("extra_media_o_list")!!

                if (selectedList.size > 0) {
                    mediaObjectList.clear()
                    mediaObjectList.addAll(selectedList)
                    // Scenes must be rebuilt from the new clips before prepareAndPlay hands them
                    // to the composer.
                    loadMediaScenes()

                    prepareAndPlay()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Bar colours are set before super.onCreate, as the base class call order expects.
        setStatusAndNavBarColors(BaseActivity.StatusBarColor.BLACK, BaseActivity.NavBarColor.CREATE_VIDEO)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Without the template info nothing can be shown, so the activity finishes and returns
        // before any view or player setup.
        val viVideo: AeTemplateInfo = intent.getParcelableExtra<AeTemplateInfo>("info") ?: run {
            finish()
            return
        }
        aeTemplateInfo = viVideo
        templateId = intent.getStringExtra("tid") ?: ""
        // The template item arrives as JSON, written by the companion launch method, and is
        // decoded with the app's Gson instance.
        val templateItem = App.getInstance().gson
            .fromJson(intent.getStringExtra("tdi"), TemplateItem::class.java) as TemplateItem
        templateDataItem = templateItem
        val clips = intent.getParcelableArrayListExtra<MediaClip>("Info_media") ?: ArrayList()
        mediaObjectList = clips

        val layoutParams = binding.materialCardView.layoutParams as ConstraintLayout.LayoutParams
        // The preview card takes the template's proportions as a "W:H" string; a 1080 by 1920
        // template gives "1080:1920".
        layoutParams.dimensionRatio = templateDataItem.width.toString() + ":" + templateDataItem.height

        loadMediaScenes()
        setupViews()
        // The first preview is started only from onSuccess, after the fragment info is attached.
        // On failure the player stays empty.
        AeFragmentLoader.load(aeTemplateInfo.dataPath, object : AeFragmentLoader.Callback {
            override fun onSuccess(info: AeFragmentInfo) {
                aeTemplateInfo.aeFragmentInfo = info
                prepareAndPlay()
            }

            override fun onFail(errCode: Int, errMsg: String) {
            }
        })

        binding.resolutionLayout.btnExport.setOnClickListener {
            // The dialog reports the chosen resolution, and exportVideo starts from it.
            resolutionDialog = ResolutionDialog(this, { resolution ->
                exportVideo(resolution)
            })
            resolutionDialog?.show()
        }

        AnalyticsTracker.INSTANCE.logScreenView(this)
        // Watermark
        setupWatermark()
    }

    private fun exportVideo(resolution: Int) {
        // Playback is stopped so the preview does not run while the exporter is building the same
        // scenes.
        stopPlayback()
        // The resolution picks the watermark's lower-right corner: 1080 gives a rectangle from
        // 0.01 to 0.75, 720 one to 0.5, and any other value one to 0.35.
        val multiplier = when (resolution) {
            1080 -> 0.75f
            720 -> 0.5f
            else -> 0.35f
        }

        // Configure watermark
        val filesDir = filesDir
        // The watermark image is read from the Watermark folder in the app's private files
        // directory.
        val watermarkFile = File(
            filesDir.absolutePath + "/Watermark",
            "watermark.png"
        )
        val watermarkPath = watermarkFile.absolutePath

        val watermark = WatermarkConfig(watermarkPath)
        watermark.setShowRect(RectF(0.01f, 0.01f, multiplier, multiplier))

        // Export listener: callbacks
        val exportListener: VideoExporter.ExportListener = object : VideoExporter.ExportListener {
            // After export the preview is rebuilt, because stopPlayback and the export have left
            // the player stopped.
            override fun onExportEnd() {
                // Start PreviewPlayer
                prepareAndPlay()
            }

            // The exporter hands in its own composer, which is filled the same way as the preview
            // one.
            override fun onPrepare(vv: VirtualVideoComposer) {
                // Fill the video to export with the scenes, music and layers
                applyVirtualVideo(vv)
            }
        }

        // Make export config
        val converter = VideoExporter(this, exportListener)

        // A missing fragment info makes the !! throw, which falls back to 9:16 (0.5625). Float
        // division by a zero height gives Infinity or NaN instead of an exception.
        val aspectRatio = try {
            val width = aeTemplateInfo.aeFragmentInfo!!.width
            val height = aeTemplateInfo.aeFragmentInfo!!.height
            width.toFloat() / height
        } catch (e: Exception) {
            e.printStackTrace()
            9f / 16
        }
        val config = VideoExporter.createVideoConfig(aspectRatio)
        config.setHardwareEncode(true)
        config.videoConfig.enableHWDecoder(false)
        config.videoConfig.setVideoFrameRate(aeTemplateInfo.frameRate)

        if (aeTemplateInfo != null) {
            // The ratio passed to setAspectRatio is computed again with a second fallback to the
            // template item's size. For example, no fragment info and a 720 by 1280 template give
            // 0.5625.
            var ratio = 9f / 16
            try {
                ratio = aeTemplateInfo.aeFragmentInfo!!.width.toFloat() /
                        aeTemplateInfo.aeFragmentInfo!!.height
            } catch (ex2: Exception) {
                try {
                    ratio = templateDataItem.width.toFloat() / templateDataItem.height.toFloat()
                } catch (e2: Exception) {
                    // keep the last ratio
                }
            }
            config.setAspectRatio(ratio)
        }

        // The export length comes from getTemplateDuration, so it follows the template and not the
        // sum of the clips.
        converter.export(
            watermarkRemoved, config, watermark,
            getTemplateDuration(), resolution
        )
    }

    /*When template time and total scenes time are not the same,
        scenes are repeated to fill the gap */
    private fun fitScenesToTemplate(sceneList: ArrayList<SceneItem>) {
        // The template duration is compared against scene durations multiplied by 1000, so scenes
        // are counted in seconds and the template in milliseconds. Scenes are taken in a loop,
        // starting again from index 0, until the total reaches the template time. A scene that
        // would overshoot is replaced by a copy of its first clip, trimmed to the remaining time.
        // For example, scenes of 3 s and 4 s with a 12000 ms template start at 7000, add the 3 s
        // scene to reach 10000, then add the 4 s clip trimmed to 2 s. The extra scenes are
        // appended to the list passed in, and an empty list adds nothing.
        val videoList: ArrayList<SceneItem> =
            ArrayList<SceneItem>()
        val templateDuration: Int = templateDataItem.duration
        var videoTime = 0f
        for (scene in sceneList) {
            videoTime += scene.duration * 1000
        }
        // A zero total makes the loop skip entirely, which also keeps it from indexing into an
        // empty list.
        var next = videoTime > 0
        var i = 0
        while (next) {
            if (videoTime < templateDuration) {
                val sceneItem: SceneItem = sceneList[i]
                if (videoTime + sceneItem.duration * 1000 > templateDuration) {
                    val tmp: SceneItem = VirtualVideoComposer.createScene()
                    val mediaClip: MediaClip = sceneItem.mediaList[0].clone()
                    mediaClip.setPlaybackRange(0f, (templateDuration - videoTime) / 1000)
                    tmp.addMedia(mediaClip)
                    videoTime += tmp.duration * 1000
                    videoList.add(tmp)
                } else {
                    videoList.add(sceneItem)
                    videoTime += sceneItem.duration * 1000
                }
                i++
                if (i >= sceneList.size) {
                    i = 0
                }
            } else {
                next = false
            }
        }
        sceneList.addAll(videoList)
    }

    fun getTemplateDuration(): Float {
        // Stays 0 when the fragment info has not loaded yet; exceptions are logged rather than
        // thrown.
        var templateDuration = 0f
        try {
            val videoComposition: AeFragmentInfo? = aeTemplateInfo.aeFragmentInfo
            if (videoComposition != null) {
                templateDuration = videoComposition.duration
            }
        } catch (e: Exception) {
            AnalyticsTracker.INSTANCE.logException(e, true)
        }
        return templateDuration
    }

    //Layer
    private fun applyMediaLayers(ta: VirtualVideoComposer?, hw: VideoGroup?) {
        // Only layers that carry a media clip become overlays, and nothing is added when the
        // composer is null.
        aeTemplateInfo.layers?.forEachIndexed { _, layer ->
            val clip = layer.mediaClip
            if (clip != null && ta != null) {
                ta.addOverlay(clip)
            }
        }
    }

    //Sticker
    private fun applyStickers(ta: VirtualVideoComposer?, hw: VideoGroup?) {
        // Every template sticker is added to the composer as it is.
        aeTemplateInfo.stickers?.forEachIndexed { _, sticker ->
            ta?.addSticker(sticker)
        }
    }

    private fun applyMusic(ta: VirtualVideoComposer?, hw: VideoGroup?) {
        // The template's own music is picked up on the first call and kept as the target of the
        // reset button.
        if (defaultMusic == null) {
            defaultMusic = aeTemplateInfo.music
        }

        if (music == null) {
            music = defaultMusic
        }
        val selectedMusic = music
        if (selectedMusic != null && ta != null) {
            try {
                ta.addMusic(selectedMusic)
            } catch (e: Exception) {
                // Clearing music makes the next rebuild fall back to defaultMusic again.
                music = null
                showToast("Sorry, We can't read music file.\nPlease select other music.")
            }
        }
    }

    private fun setupViews() {
        virtualVideo = VirtualVideoComposer()
        // Auto-repeat keeps the preview looping; onCompletion still rewinds and shows the play
        // icon.
        binding.mMediaPlayer.setAutoRepeat(true)
        binding.mMediaPlayer.setOnPlaybackListener(playbackListener)
        binding.mMediaPlayer.setOnClickListener(playerClickListener)

        mediaAdapter.addChildClickViewIds(R.id.ivItemImage)
        mediaAdapter.setOnItemChildClickListener(object : ItemClickListener {
            override fun onItemChildClick(
                adapter: BaseRecyclerAdapter<*, *>,
                view: View,
                position: Int,
            ) {
                // Opens the media picker at the tapped position with the current clips. Its result
                // comes back through mediaResultLauncher.
                MediaSelectActivity.LAUNCHER
                    .launch(
                        this@VideoPreviewActivity,
                        templateDataItem,
                        TemplateType.VIDEO,
                        mediaResultLauncher,
                        position,
                        mediaObjectList,
                        false,
                        false,
                        true
                    )
            }
        })

        // RecyclerView for previewing selected media
        binding.recyclerViewMedia.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewMedia.adapter = mediaAdapter

        // Lets the user drag the media thumbnails in the horizontal list.
        DragHelper(RecyclerDragCallback(binding.recyclerViewMedia))

        binding.btnChangeMusic.isSelected = true
        binding.btnChangeMusic.setOnClickListener {
            // Request code 20 is the one onActivityResult checks for a picked track.
            MusicPickActivity.companion.start(this@VideoPreviewActivity, 20)
        }

        binding.btnResetMusic.setOnClickListener {
            binding.btnChangeMusic.setText(R.string.preview_change_music)
            // Restores the template's music, hides the reset button and rebuilds the preview.
            music = defaultMusic
            ViewUtils.beGone(binding.btnResetMusic)
            prepareAndPlay()
        }
    }

    private fun setupWatermark() {
        var showRewardedAd = true
        var adInterval = 7200000L
        // A watermarkType of 0 means the template carries no watermark, so no overlay or dialog is
        // set up.
        val isWatermarkRemoved = templateDataItem.watermarkType == 0

        if (isWatermarkRemoved) {
            showWatermark = false
            watermarkRemoved = true
        } else {
            try {
                // Remote settings replace the defaults; if they are missing or throw, the
                // watermark shows and rewarded ads stay enabled.
                val config = app.appConfigData!!.getRemoveWatermark(app).settings
                showWatermark = config.showWatermark
                showRewardedAd = config.rewardEnabled
                adInterval = config.adInterval
            } catch (e: Exception) {
                // keep the defaults
            }
        }
        if (showWatermark) {
            ViewUtils.beVisible(binding.flWatermark)

            binding.flWatermark.setOnClickListener {
                watermarkDialog = RewardedAdDialog(
                    this@VideoPreviewActivity, "Remove Watermark",
                    "Watch a short video to remove the watermark from video.", "Cancel",
                    { dialog: RewardedAdDialog?, which: Boolean ->
                        watermarkDialog!!.dismiss()
                    }, "Watermark Removed",
                    "You have successfully remove watermark from video. Now you can save video without watermark.", "Ok",
                    "\nNext video ads available after",
                    { removeRewarded: Boolean ->
                        if (removeRewarded) {
                            // A successful reward marks the export as watermark-free and hides the
                            // overlay in the preview.
                            setWatermarkRemoved(true)
                            binding.flWatermark.visibility = View.GONE
                        }
                    }, showRewardedAd, adInterval, "Image Template"
                )
                // Playback pauses before the dialog opens so the ad does not play over the
                // preview.
                pausePlayback()
                if (watermarkDialog != null) {
                    watermarkDialog!!.show()
                }
            }
        }
    }

    private fun pausePlayback() {
        if (binding.mMediaPlayer == null) {
            return
        }

        binding.mMediaPlayer.pause()
        // The play icon is shown while paused and hidden again by startPlayback.
        binding.ivPlayerState.clearAnimation()
        ViewUtils.beVisible(binding.ivPlayerState)
    }

    private fun seekPlayback(timeMs: Float) {
        if (binding.mMediaPlayer != null) {
            binding.mMediaPlayer.seekTo(timeMs)
        }
    }

    private fun startPlayback() {
        if (binding.mMediaPlayer == null) return
        binding.mMediaPlayer.start()
        ViewUtils.beInvisible(binding.ivPlayerState)
    }

    private fun stopPlayback() {
        if (binding.mMediaPlayer == null) {
            return
        }
        if (binding.mMediaPlayer.isPlaying()) {
            binding.mMediaPlayer.stop()
        }
        binding.ivPlayerState.clearAnimation()
        ViewUtils.beVisible(binding.ivPlayerState)
    }


    private fun prepareAndPlay() {
        // Order matters: stop and reset the player, rebuild the composer's project, apply decoder
        // and frame-rate settings, then attach the composer and start.
        stopPlayback()
        binding.mMediaPlayer.reset()
        applyVirtualVideo(virtualVideo)
        binding.mMediaPlayer.setSWDecoderSize(3688320)
        binding.mMediaPlayer.setPreviewFrameRate(aeTemplateInfo.frameRate)
        try {
            // If preview setup throws, the error is printed and startPlayback still runs.
            virtualVideo?.startPreview(binding.mMediaPlayer)
        } catch (e: ExportException) {
            e.printStackTrace()
        }
        startPlayback()
    }

    //VirtualVideoComposer
    private fun applyVirtualVideo(vv: VirtualVideoComposer?) {
        // This is the same list object as sceneList, so the scenes added by fitScenesToTemplate
        // stay in it after the call.
        val list: ArrayList<SceneItem> = sceneList

        // Mute the audio of all media
        if (intent.getBooleanExtra("ALL_MEDIA_MUTE", false)) {
            // When the extra flag is set, every clip of every scene gets setMirrored(true).
            for (scene in list) {
                val clips = scene.mediaList
                for (clip in clips) {
                    clip.setMirrored(true)
                }
            }
        }

        fitScenesToTemplate(list)

        // The project is cleared before music, overlays, stickers and scenes are added again, so a
        // rebuild starts from a fresh project.
        vv!!.resetProject()

        // The player uses the template item's width to height ratio, for example 1080 and 1920
        // give 0.5625.
        binding.mMediaPlayer.setPreviewAspectRatio(
            templateDataItem.width.toFloat() / templateDataItem.height.toFloat()
        )

        val bw = templateDataItem.getAdItem(app)
        val hw = bw.videoGroup

        applyMusic(vv, hw)

        //Layer
        applyMediaLayers(vv, hw)
        //Sticker
        applyStickers(vv, hw)

        // The fragment info must be set on the composer; while it has not loaded this passes null.
        vv.setFragmentInfo(aeTemplateInfo.aeFragmentInfo)

        for (scene in list) {
            val clips = scene.mediaList
            for (clip in clips) {
                // Each clip keeps its aspect ratio inside its scene before the scene is added in
                // list order.
                clip.setAspectMode(AspectMode.KEEP_ASPECTRATIO)
            }
            vv.addScene(scene)
            scene.duration
        }
    }

    /*<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
    *
    *  Media Object List
    *
    *>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>*/
    private fun loadMediaScenes() {
        // The scene list and thumbnail list are both emptied so they match the new clip list one
        // to one.
        sceneList.clear()
        mediaAdapter.setList(ArrayList<ListEntry>())
        try {
            val config = templateDataItem
                .getAdItem(app)
            val filters = config.videoGroup!!

            // Applies the template's video group items to the clips. Any failure, including a
            // missing video group, leaves the clips as they are.
            MediaTimelineApplier.INSTANCE.applyMediaItems(
                filters.items, mediaObjectList,
                aeTemplateInfo.zipFile
            )
        } catch (o: Exception) {
            // the media list is used as it is
        }

        //Add media object
        for (mo in mediaObjectList) {
            // Each clip becomes a single-media scene and a matching SelectedMediaEdit entry in the
            // adapter, in the same order.
            val scene: SceneItem = VirtualVideoComposer.createScene()
            scene.addMedia(mo)
            if (mo != null) {
                ensureUserData(mo, 0, null)
            }
            sceneList.add(scene)
            mediaAdapter.addData(listOf(
                ListEntry(
                    ListEntry.ListEntryType.SelectedMediaEdit,
                    1,
                    mo
                )
            ))
        }
    }

    private fun ensureUserData(mo: MediaClip, selectedFgWipe: Int, wipe: VideoSettings?) {
        // Existing user data is kept. Otherwise the clip's width and height are stored three
        // times, with the given values and the constant 2.
        if(mo.getUserData() == null) {
            mo.setUserData(VideoAdParams(
                mo.width.toFloat(),
                mo.height.toFloat(),
                mo.width.toFloat(),
                mo.height.toFloat(),
                mo.width.toFloat(),
                mo.height.toFloat(),
                selectedFgWipe,
                wipe,
                2
            ))
        }
    }

    fun setWatermarkRemoved(watermarkRemoved: Boolean) {
        this.watermarkRemoved = watermarkRemoved
    }

    override fun onDestroy() {
        // Dialogs are dismissed before the player and composer are released; super.onDestroy runs
        // last.
        if (resolutionDialog != null && resolutionDialog?.isShowing == true) {
            resolutionDialog?.dismiss()
        }
        watermarkDialog?.dismiss()

        if (binding.mMediaPlayer != null) {
            binding.mMediaPlayer.stop()
            binding.mMediaPlayer.cleanUp()
        }

        if (virtualVideo != null) {
            // Releasing and nulling the composer keeps later calls from reusing a released object.
            virtualVideo?.release()
            virtualVideo = null
        }

        sceneList.clear()

        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        if (binding.mMediaPlayer != null) {
            // Position and play state are saved so onResume can restore them.
            savedPosition = binding.mMediaPlayer.getCurrentPosition().toFloat()
            wasPlaying = binding.mMediaPlayer.isPlaying()
            pausePlayback()
        }
    }

    override fun onResume() {
        super.onResume()
        // A first resume, with position still 0, rewinds to the start. A saved position is sought
        // once and then marked -1 so later resumes do not seek again.
        if (savedPosition == 0f) {
            binding.mMediaPlayer.seekTo(0f)
        }
        if (savedPosition > 0) {
            seekPlayback(savedPosition)
            savedPosition = -1f
        }
        // Playback resumes only if it was running when the activity paused.
        if (wasPlaying) {
            startPlayback()
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only the music picker started with request code 20.
        if (resultCode == RESULT_OK && requestCode == 20 && data != null) {
            val musicInfo = data.getParcelableExtra<MusicInfo>("musicinfo")
            if (musicInfo != null) {
                // The picked track is trimmed to its start and end times in seconds and mixed at
                // factor 50, then the preview is rebuilt.
                music = VirtualVideoComposer.createMusicRequest(musicInfo.path)
                val endTime = TimeUtils.toSeconds(musicInfo.endTime)
                music?.setTimeRange(TimeUtils.toSeconds(musicInfo.startTime), endTime)
                music?.setMixFactor(50)
                binding.btnChangeMusic.text = musicInfo.title
                binding.btnResetMusic.visibility = View.VISIBLE
                prepareAndPlay()
            } else {
                // Without track info the label resets and music is cleared, but the preview is not
                // rebuilt until the next prepareAndPlay.
                binding.btnChangeMusic.setText(R.string.preview_change_music)
                music = null
            }
        }
    }

    /**
     * The layout comes from binding.root in onCreate, and this value is 0.
     */
    override val layoutResId: Int
        get() = 0

    companion object {
        fun launch(
            context: Context,
            pelledexInfo: AeTemplateInfo?,
            mediaObjectList: ArrayList<MediaClip>,
            templateDataItem: TemplateItem,
            requestCode: Int
        ) {
            // Puts the extras under the keys onCreate reads. The template item travels as JSON,
            // and the context must be an Activity for startActivityForResult.
            val intent = Intent(context, VideoPreviewActivity::class.java)
            intent.putExtra("info", pelledexInfo)
            intent.putExtra("Info_media", mediaObjectList)
            intent.putExtra("tid", templateDataItem.id)
            intent.putExtra(
                "tdi",
                App.getInstance().gson.toJson(templateDataItem)
            )
            (context as Activity).startActivityForResult(intent, requestCode)
        }
    }
}
