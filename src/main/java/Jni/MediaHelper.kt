/*
 * Media and UI helpers. They keep a registry of broadcast receivers keyed by string and registered
 * on the ClientProperties application context, and they read duration, size and audio presence
 * through MediaExtractor using CommonUtils' track finders. They also build US-locale date formats,
 * load images with Glide and interpolate ARGB colors. The receivers map is the shared state:
 * registerActions creates it lazily, unregisterByKey removes single entries and unregisterAll
 * clears it, so unregistering must use the same application context as registration.
 */
package Jni

import android.content.Context
import android.content.IntentFilter
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import android.widget.ImageView
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.unity3d.services.core.broadcast.BroadcastEventReceiver
import com.unity3d.services.core.properties.ClientProperties
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted

object MediaHelper {


    var ready = false
    var active = false

    /**
     * Null until the first registerActions, and null again after unregisterAll. It holds at most
     * one receiver per key.
     */
    var receivers: MutableMap<String, BroadcastEventReceiver>? = null

    /**
     * Unregisters every receiver, then drops the map so the next registerActions starts a fresh
     * one.
     */
    fun unregisterAll() {
        receivers?.let { rec ->
            rec.keys.forEach {
                ClientProperties.getApplicationContext().unregisterReceiver(rec[it])
            }
            receivers = null
        }
    }

    /**
     * Does nothing when the map is null or the key is absent.
     */
    fun unregisterByKey(key: String) {
        receivers?.let {
            if (it.containsKey(key)) {
                ClientProperties.getApplicationContext().unregisterReceiver(it[key])
                it.remove(key)
            }
        }
    }

    /**
     * Unregisters any receiver already under this key first, so re-registering replaces it instead
     * of leaving two active. The schema, when given, adds a data scheme to the filter. Each action
     * is added as well.
     */
    fun registerActions(key: String, schema: String?, actions: Array<String>) {
        unregisterByKey(key)
        val filter = IntentFilter()
        actions.forEach { filter.addAction(it) }
        schema?.let { filter.addDataScheme(it) }
        val rec = receivers ?: run {
            val rec = HashMap<String, BroadcastEventReceiver>()
            receivers = rec
            rec
        }

        val receiver = BroadcastEventReceiver(key)
        rec[key] = receiver

        ClientProperties.getApplicationContext().registerReceiver(receiver, filter)
    }

    /**
     * A transform takes precedence over everything else. Without one, a null element is appended
     * through Appendable.append(CharSequence), which writes "null", a Char is appended as a single
     * character and anything else as its toString().
     */
    fun <T> appendTo(appendable: Appendable, element: T, transform : ((T) -> CharSequence)?) {
        if (transform != null) {
            appendable.append(transform(element))
        }else if (element == null || element is CharSequence) {
            appendable.append(element as CharSequence?)
        }else if (element is Char) {
            appendable.append(element)
        }else {
            appendable.append(element.toString())
        }
    }

    /**
     * Direct buffer of size * 4 bytes in native byte order. For example, size 8 gives 32 bytes
     * viewed as a FloatBuffer with capacity 8.
     */
    fun allocateFloatBuffer(size: Int): FloatBuffer {
        val bb: ByteBuffer = ByteBuffer.allocateDirect(size * Float.SIZE_BYTES).order(ByteOrder.nativeOrder())
        bb.limit(bb.capacity())
        return bb.asFloatBuffer()
    }

    /**
     * Duration in microseconds from the first video track, falling back to the first audio track.
     * It returns 0 when there is no track, no duration key or any exception, and the extractor is
     * released on every path.
     */
    fun getDurationUs(sourcePath: String): Long {
        val extractor = MediaExtractor()
        try {
            extractor.setDataSource(sourcePath)
            var trackIndex = CommonUtils.findVideoTrack(extractor)
            if (trackIndex == -1) {
                trackIndex = CommonUtils.findAudioTrack(extractor)
                if (trackIndex == -1) {
                    extractor.release()
                    return 0
                }
            }
            val trackFormat: MediaFormat = extractor.getTrackFormat(trackIndex)
            val duration = if (trackFormat.containsKey(MediaFormat.KEY_DURATION)) trackFormat.getLong(MediaFormat.KEY_DURATION) else 0L
            extractor.release()
            return duration
        } catch (e: Exception) {
            extractor.release()
            return 0
        }
    }

    /**
     * Reads the video track's height and duration, then whether an audio track exists. It returns
     * null on any exception, releasing the extractor either way.
     */
    fun readMediaInfo(sourcePath: String): MediaInfo? {
        val extractor = MediaExtractor()
        try {
            extractor.setDataSource(sourcePath)
            val info = MediaInfo()

            var trackIndex = CommonUtils.findVideoTrack(extractor)
            if (trackIndex != -1) {
                val videoTrackFormat: MediaFormat = extractor.getTrackFormat(trackIndex)
                val width = if (videoTrackFormat.containsKey(MediaFormat.KEY_WIDTH)) videoTrackFormat.getInteger(MediaFormat.KEY_WIDTH) else 0
                val height = if (videoTrackFormat.containsKey(MediaFormat.KEY_HEIGHT)) videoTrackFormat.getInteger(MediaFormat.KEY_HEIGHT) else 0
                val durationUs = if (videoTrackFormat.containsKey(MediaFormat.KEY_DURATION)) videoTrackFormat.getLong(MediaFormat.KEY_DURATION) else 0L
                info.height = height
                info.durationUs = durationUs
            }

            trackIndex = CommonUtils.findAudioTrack(extractor)
            info.hasAudio = trackIndex != -1

            if (trackIndex != -1) {
                val audioTrackFormat: MediaFormat = extractor.getTrackFormat(trackIndex)
                val durationUs = if (audioTrackFormat.containsKey(MediaFormat.KEY_DURATION)) audioTrackFormat.getLong(MediaFormat.KEY_DURATION) else 0L
                // The longer track wins. For example, video 10,000,000 µs and audio 10,200,000 µs
                // give 10,200,000.
                info.durationUs = maxOf(info.durationUs, durationUs)
            }
            extractor.release()
            return info
        } catch (e: Exception) {
            extractor.release()
            return null
        }
    }

    /**
     * Creates a [Locale.US] date/time format from the given
     * [DateFormat] date and time style constants.
     */
    fun createDateFormat(dateStyle: Int, timeStyle: Int): DateFormat {
        // For example, MEDIUM date with SHORT time builds "MMM d, yyyy h:mm a". Unknown styles
        // throw IllegalArgumentException.
        val pattern = StringBuilder()
        when (dateStyle) {
            DateFormat.FULL -> {
                pattern.append("EEEE, MMMM d, yyyy")
            }
            DateFormat.LONG -> {
                pattern.append("MMMM d, yyyy")
            }
            DateFormat.MEDIUM -> {
                pattern.append("MMM d, yyyy")
            }
            DateFormat.SHORT -> {
                pattern.append("M/d/yy")
            }
            else -> {
                throw IllegalArgumentException("Unknown DateFormat style: $dateStyle")
            }
        }
        pattern.append(" ")
        when (timeStyle) {
            DateFormat.FULL, DateFormat.LONG -> {
                pattern.append("h:mm:ss a z")
            }
            DateFormat.MEDIUM -> {
                pattern.append("h:mm:ss a")
            }
            DateFormat.SHORT -> {
                pattern.append("h:mm a")
            }
            else -> {
                throw IllegalArgumentException("Unknown DateFormat style: $timeStyle")
            }
        }

        return SimpleDateFormat(pattern.toString(), Locale.US)
    }

    /**
     * Returns the continuation wrapped by the interceptor in its context, such as a dispatcher, or
     * the continuation itself when there is none.
     */
    fun <T> intercept(continuation: Continuation<T>): Continuation<T> = continuation.intercepted()

    /**
     * Only exceptions thrown while the Glide request is being set up are caught and logged. Load
     * failures that happen later do not reach this catch.
     */
    fun loadImage(context:Context, uri: Uri, imageView: ImageView){
        try {
            Glide.with(context).load(uri).into(imageView)
        } catch (e: Exception) {
            LogUtils.e("图片加载异常：$e")

        }
    }

    fun loadImageFromPath(context:Context, path: String, imageView: ImageView){
        try {
            Glide.with(context).load(path).into(imageView)
        } catch (e: Exception) {
            LogUtils.e("图片加载异常：$e")

        }
    }

    /**
     * Interpolates each ARGB channel linearly, so progress 0 gives start and 1 gives end,
     * truncating toward zero. For example, 0xFF000000 to 0xFFFFFFFF at 0.5 gives red 0 + (255 *
     * 0.5).toInt() = 127, so the result is 0xFF7F7F7F.
     */
    fun blendColor(progress: Float, start: Int, end: Int):Int {
        val startA = start shr 24 and 0xFF
        val startR = start shr 16 and 0xFF
        val startG = start shr 8 and 0xFF
        val startB = start and 0xFF
        val a = (startA + (((end shr 24 and 0xFF) - startA) * progress).toInt()) shl 24
        val r = (startR + (((end shr 16 and 0xFF) - startR) * progress).toInt()) shl 16
        val g = (startG + (((end shr 8 and 0xFF) - startG) * progress).toInt()) shl 8
        val b = startB + (progress * ((end and 0xFF) - startB)).toInt()
        return a or r or g or b
    }



}
