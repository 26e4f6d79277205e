/*
 * Shared helpers that the rest of the package calls. They cover reporting web player errors to the
 * current WebViewApp, logging long text in chunks, finding the Application context by reflection,
 * and mapping primitive classes to boxed ones. They also find the first audio or video track of a
 * MediaExtractor, which MediaHelper uses to read durations. The remaining helpers build ranges,
 * lists and hash capacities. The only shared state is the cached appContext, which getAppContext
 * fills on first use.
 */
package Jni

import android.app.Application
import android.content.Context
import android.media.MediaExtractor
import android.media.MediaFormat
import android.util.Log
import com.unity3d.services.ads.webplayer.WebPlayerEvent
import com.unity3d.services.core.webview.WebViewApp
import com.unity3d.services.core.webview.WebViewEventCategory
import java.util.Collections
import kotlin.reflect.KClass

object CommonUtils {

    /**
     * Cached context that getAppContext returns. Because it is a JvmField, Java callers can set it
     * directly, which skips the reflective lookup.
     */
    @JvmField var appContext: Context? = null

    /**
     * Sends a WEBPLAYER ERROR event with the arguments in the order code, message, tag. It does
     * nothing when no WebViewApp is current.
     */
    fun reportWebPlayerError(tag: String, code: String, message: String) {
        val currentApp = WebViewApp.getCurrentApp()
        if (currentApp == null) {
            return
        }
        currentApp.sendEvent(
            WebViewEventCategory.WEBPLAYER,
            WebPlayerEvent.ERROR, code, message, tag
        )
    }

    /**
     * Logs under the tag "OkHttp". WARN stays WARN and every other priority becomes DEBUG. An
     * empty message logs nothing.
     */
    fun logLongMessage(priority: Int, msg: String, t: Throwable?) {
        val actualPriority = if (priority == Log.WARN) Log.WARN else Log.DEBUG
        var message: String = if (t == null) {
            msg
        } else "$msg\n${Log.getStackTraceString(t)}"
        val maxIndex = message.length
        var textIndex = 0
        while (textIndex < maxIndex) {
            var lineIndex = message.indexOf('\n', textIndex)
            if (lineIndex == -1) lineIndex = maxIndex
            // Split each line into chunks of at most 4000 characters
            do {
                var end = lineIndex.coerceAtMost(textIndex + 4000)
                Log.println(actualPriority, "OkHttp", message.substring(textIndex, end))
                textIndex = end
            } while (textIndex < lineIndex)
            // Steps past the newline that ended this line, so it is never printed.
            textIndex++
        }
    }

    fun <T> toArrayList(vararg elements: T): ArrayList<T>  {
        return if (elements.isEmpty()) ArrayList() else ArrayList((elements.asList()))
    }

    fun reversedRange(first: Int, last: Int) = IntProgression.fromClosedRange(first, last, -1)

    /**
     * Returns the cached context, or else tries ActivityThread.currentApplication and then
     * AppGlobals.getInitialApplication through reflection, caching whichever succeeds. It throws
     * IllegalStateException when both give null or fail.
     */
    fun getAppContext(): Context {
        if (appContext == null) {
            try {
                appContext = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null) as Application?
                if (appContext != null) {
                    return appContext!!
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                appContext = Class.forName("android.app.AppGlobals")
                    .getMethod("getInitialApplication").invoke(null) as Application?
                if (appContext != null) {
                    return appContext!!
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            throw IllegalStateException("ContextHolder is not initialed, it is recommend to init with application context.")
        }
        return appContext as Context
    }


    /**
     * Maps a primitive Java class to its boxed type, so Int::class gives java.lang.Integer rather
     * than "int". Non-primitive classes are returned as they are.
     */
    fun <T : Any>toJavaClass(clazz: KClass<T>): Class<T> {
        val result: Class<*> = clazz.java
        if (!result.isPrimitive) return result as Class<T>
        return when (result.name) {
            "boolean" -> java.lang.Boolean::class.java
            "char" -> java.lang.Character::class.java
            "byte" -> java.lang.Byte::class.java
            "short" -> java.lang.Short::class.java
            "int" -> java.lang.Integer::class.java
            "float" -> java.lang.Float::class.java
            "long" -> java.lang.Long::class.java
            "double" -> java.lang.Double::class.java
            "void" -> Void::class.java
            else -> result
        } as Class<T>
    }

    fun <T> wrapSingle(o: T): List<T> = Collections.singletonList(o)

    fun cloneFloats(source: FloatArray): FloatArray = source.clone()

    /**
     * Size 0 gives emptyList, size 1 gives a singleton copy of the element, and larger lists are
     * returned as the same instance.
     */
    fun <T> normalizeList(list: List<T>): List<T> = when (list.size) {
        0 -> emptyList()
        1 -> wrapSingle(list[0])
        else -> list
    }

    /**
     * Returns the index of the first track whose MIME starts with "audio/", or -1 when there is
     * none. Each track must carry a MIME string, or the !! throws.
     */
    fun findAudioTrack(extractor: MediaExtractor): Int {
        for (i in 0 until extractor.getTrackCount()) {
            val fmt = extractor.getTrackFormat(i)
            val mime: String = fmt.getString(MediaFormat.KEY_MIME)!!
            if (mime.startsWith("audio/")) {
                Log.d("TrackUtils", "Extractor selected track $i ($mime): $fmt")
                return i
            }
        }
        return -1
    }

    fun findVideoTrack(extractor: MediaExtractor): Int {
        for (i in 0 until extractor.getTrackCount()) {
            val fmt = extractor.getTrackFormat(i)
            val mime: String = fmt.getString(MediaFormat.KEY_MIME)!!
            if (mime.startsWith("video/")) {
                Log.d("TrackUtils", "Extractor selected track $i ($mime): $fmt")
                return i
            }
        }
        return -1
    }

    /**
     * Keeps the range's direction but replaces the step's size. For example, 10 downTo 1 with step
     * 3 gives fromClosedRange(10, 1, -3), which is 10, 7, 4, 1.
     */
    fun withStep(range: IntProgression, step: Int): IntProgression {
        if (step <= 0) throw IllegalArgumentException("Step must be positive, was: $step.")
        return IntProgression.fromClosedRange(range.first, range.last, if (range.step > 0) step else -step)
    }

    fun throwIndexOverflow(): Nothing {
        throw ArithmeticException("Index overflow has happened.")
    }

    /**
     * For example, rangeUntil(0, 5) is 0..4.
     */
    fun rangeUntil(start: Int, endExclusive: Int): IntRange {
        // until function has specific handling for empty ranges
        if (endExclusive <= Int.MIN_VALUE) return IntRange.EMPTY
        return start .. endExclusive - 1
    }

    /**
     * Capacity that holds expectedSize entries under a 0.75 load factor. For example, 12 gives 12
     * / 0.75 + 1 = 17. Negative sizes pass through unchanged.
     */
    fun hashCapacity(expectedSize: Int): Int {
        if (expectedSize < 0) return expectedSize
        return when {
            expectedSize < 3 -> expectedSize + 1
            // At 2^30 and above, the float result could exceed Int range, so the capacity is
            // capped at Int.MAX_VALUE.
            expectedSize < 1073741824 -> ((expectedSize / 0.75F) + 1.0F).toInt()
            else -> Int.MAX_VALUE
        }
    }
}
