/*
 * startForResult packs a slot's name, text, colours and font into extras; the screen shows the
 * name and text, and confirming returns a copy of the launching intent with only the text
 * replaced, so colours and font pass through untouched. getResult reads that intent back and gives
 * null when no text is present. createTextImage is independent of the screen: it renders text into
 * a PNG of the slot's size.
 */
package defpackage

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import com.pelledex.video.status.maker.R
import java.io.File
import unnamed.BaseActivity
import unnamed.BitmapUtils
import unnamed.EditTextBinding
import unnamed.PathUtils
import unnamed.TextLayerInfo

/**
 * Edits the text of a template's text slot; the result carries the text and its colours.
 */
class TextActivity : BaseActivity() {

    /**
     * Binds to the first child of the content view, so it is only valid once the layout is set;
     * onCreate first reads it after super.onCreate.
     */
    private val binding by lazy { EditTextBinding.bind(findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)) }

    override val layoutResId: Int
        get() = R.layout.activity_edit_text

    class TextResult(val text: String, val textColor: Int, val strokeColor: Int)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.tvTitle)!!.setText(R.string.edit_text)
        binding.etEditPic.setText(intent.getStringExtra(EXTRA_TEXT))
        binding.txtTextInfo.text = intent.getStringExtra(EXTRA_NAME)
        binding.btnLeft.setOnClickListener { finish() }
        binding.btnRight.setOnClickListener {
            // Intent(intent) copies every launch extra, so text_color, stroke_color and font come
            // back as they were sent; an empty field returns "".
            val result = Intent(intent).putExtra(EXTRA_TEXT, binding.etEditPic.text?.toString() ?: "")
            setResult(RESULT_OK, result)
            finish()
        }
    }

    companion object {
        private const val EXTRA_NAME = "name"
        private const val EXTRA_TEXT = "text"
        private const val EXTRA_TEXT_COLOR = "text_color"
        private const val EXTRA_STROKE_COLOR = "stroke_color"
        private const val EXTRA_FONT = "font"

        fun startForResult(activity: Activity, textLayerInfo: TextLayerInfo, textColor: Int, strokeColor: Int, font: String?, requestCode: Int) {
            val intent = Intent(activity, TextActivity::class.java)
                .putExtra(EXTRA_NAME, textLayerInfo.name)
                .putExtra(EXTRA_TEXT, textLayerInfo.text)
                .putExtra(EXTRA_TEXT_COLOR, textColor)
                .putExtra(EXTRA_STROKE_COLOR, strokeColor)
                .putExtra(EXTRA_FONT, font)
            activity.startActivityForResult(intent, requestCode)
        }

        fun getResult(intent: Intent): TextResult? {
            // Without a text extra there is no result; the colours fall back to white text and a
            // transparent stroke.
            val text = intent.getStringExtra(EXTRA_TEXT) ?: return null
            return TextResult(text, intent.getIntExtra(EXTRA_TEXT_COLOR, Color.WHITE), intent.getIntExtra(EXTRA_STROKE_COLOR, Color.TRANSPARENT))
        }

        /**
         * Draws text centred on a transparent image of the slot's size, in the font file (or the
         * default bold typeface when it cannot be read), and returns the PNG's path.
         */
        fun createTextImage(textLayerInfo: TextLayerInfo, text: String?, font: String?): String {
            // createBitmap throws when the slot's width or height is zero or negative.
            val bitmap = Bitmap.createBitmap(textLayerInfo.width, textLayerInfo.height, Bitmap.Config.ARGB_8888)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = Color.WHITE
            paint.textAlign = Paint.Align.CENTER
            paint.typeface = try {
                if (font != null && File(font).exists()) Typeface.createFromFile(font) else Typeface.DEFAULT_BOLD
            } catch (e: Exception) {
                Typeface.DEFAULT_BOLD
            }
            val value = text ?: ""
            // The size starts at 60% of the slot height and shrinks by slot width over text width
            // when the text is too wide, for example height 100 gives 60, and a 400 px measure in
            // a 300 px slot scales it by 0.75 to 45.
            paint.textSize = textLayerInfo.height * 0.6f
            val width = paint.measureText(value)
            if (width > textLayerInfo.width) paint.textSize *= textLayerInfo.width / width
            // ascent is negative, so this puts the middle of the glyph box on the slot's middle,
            // for example height 100, ascent -40, descent 10 gives a baseline at 65.
            val y = textLayerInfo.height / 2f - (paint.descent() + paint.ascent()) / 2
            Canvas(bitmap).drawText(value, textLayerInfo.width / 2f, y, paint)
            // The timestamp keeps repeated renders of the same slot from overwriting each other.
            val path = PathUtils.getFilePath("text_${textLayerInfo.name}_${System.currentTimeMillis()}", "png")
            BitmapUtils.saveBitmap(bitmap, path, true)
            bitmap.recycle()
            return path
        }
    }
}
