package au.com.ralnoro.leaks

import android.app.Activity
import android.content.Context
import android.os.Build
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Arrays

class TextLineSpanSetLeakPatch(context: Context) : LeakPatch(context) {

    /**
     * Applies only up to API 23 (M).
     */
    override val isRequired: Boolean
        get() = Build.VERSION.SDK_INT <= Build.VERSION_CODES.M

    private lateinit var spanSetSpansField: Field
    private lateinit var recycleMethod: Method
    private lateinit var metricAffectingSpanSpanSetField: Field
    private lateinit var characterStyleSpanSetField: Field
    private lateinit var replacementSpanSpanSetField: Field
    private lateinit var textLineCachedField: Field

    @Throws(ClassNotFoundException::class)
    override fun init() {
        // Every lookup happens before callbacks are registered. A missing class or member makes
        // init throw with nothing registered.
        val textLineClass = loadClass("android.text.TextLine")
        textLineCachedField = requireField(textLineClass, "sCached")
        recycleMethod = requireMethod(textLineClass, "recycle", textLineClass)
        metricAffectingSpanSpanSetField = requireField(textLineClass, "mMetricAffectingSpanSpanSet")
        characterStyleSpanSetField = requireField(textLineClass, "mCharacterStyleSpanSet")
        replacementSpanSpanSetField = requireField(textLineClass, "mReplacementSpanSpanSet")
        spanSetSpansField = requireField(loadClass("android.text.SpanSet"), "spans")
        registerActivityLifecycleCallbacks()
    }

    override fun dispose() {
        unregisterActivityLifecycleCallbacks()
    }

    // Recycle the cached TextLine instances and clear the spans their span sets still reference.
    override fun onActivityDestroyed(activity: Activity) {
        val cached = textLineCachedField.get(null) as Array<Any?>
        cached
            .forEachIndexed { index, it ->
                // Empty cache slots are skipped.
                if (it != null) {
                    // recycle is static, so it is invoked with a null receiver and the cached line
                    // as its argument. It puts the line back in the first empty slot, so the line's
                    // own slot is emptied first, or the line would be cached twice.
                    cached[index] = null
                    recycleMethod.invoke(null, it)
                    clearSpanSetSpans(it, metricAffectingSpanSpanSetField)
                    clearSpanSetSpans(it, characterStyleSpanSetField)
                    clearSpanSetSpans(it, replacementSpanSpanSetField)
                }
            }
    }

    @Suppress("UNCHECKED_CAST")
    private fun clearSpanSetSpans(textLine: Any, field: Field) {
        // A null span set or a null spans array is skipped. Arrays.fill keeps the array's length
        // and only nulls its entries.
        field.get(textLine)?.let { spanSetSpansField.get(it) as Array<Any?>? }?.let {
            Arrays.fill(it, null)
        }
    }

}
