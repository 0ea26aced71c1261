/*
 * Gives Kotlin code extension and top-level forms of static helpers from this package's
 * Java-facing classes and from Logger; each function forwards its arguments to one static call and
 * keeps no state.
 */
@file:JvmName("KotlinExtensionsKt")

package app.picker.util

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.image.utils.Logger
import kotlinx.coroutines.CoroutineScope

// The Kotlin forms (extensions, defaults) of the helpers this package holds as Java facades
// (AppExtensionsKt, ViewExtensionsKt, ImageViewExtensionsKt, ...), and of Logger's logging.

fun Int.toDisplaySize(): Int = AppExtensionsKt.toDisplaySize(this)

/**
 * JvmName avoids a JVM clash with Int.toDisplaySize, since both would compile to a static method
 * taking one int.
 */
@JvmName("toDisplaySizeOf")
fun toDisplaySize(size: Int): Int = AppExtensionsKt.toDisplaySize(size)

fun Int.toScaledSize(): Int = AppExtensionsKt.toScaledSize(this)

/**
 * Renamed for the same clash with Int.toScaledSize.
 */
@JvmName("toScaledSizeOf")
fun toScaledSize(size: Int): Int = AppExtensionsKt.toScaledSize(size)

/**
 * The spread operator forwards the arguments as the Java varargs array, not as one nested array
 * element.
 */
fun getStringFormatted(@StringRes id: Int, vararg formatArgs: Any?): String =
    AppExtensionsKt.getStringFormatted(id, *formatArgs)

fun resolveColor(@ColorRes id: Int): Int = AppExtensionsKt.resolveColor(id)

/**
 * Renamed because this and resolveColor(id) above would share one JVM signature.
 */
@JvmName("resolveColorOf")
fun Int.resolveColor(): Int = AppExtensionsKt.resolveColor(this)

fun Context.getCacheDirPath(): String = AppExtensionsKt.getCacheDirPath(this)

/**
 * A null receiver is passed on as is.
 */
fun View?.hide() = ViewExtensionsKt.hide(this)

fun View?.show() = ViewExtensionsKt.show(this)

fun View?.setVisible(visible: Boolean) = ViewExtensionsKt.setVisible(this, visible)

fun View.makeClickable() = ViewExtensionsKt.makeClickable(this)

fun View.removeFromParent() = ViewExtensionsKt.removeFromParent(this)

/** An omitted placeholder is the logo; an omitted error image is the placeholder. */
fun ImageView.loadImage(data: Any?, placeholderRes: Int? = null, errorRes: Int? = null) =
    ImageViewExtensionsKt.loadImage(
        this, data, placeholderRes ?: 0, errorRes ?: 0,
        (if (placeholderRes == null) 2 else 0) or (if (errorRes == null) 4 else 0), null
    )

/**
 * The callback is handed over unchanged; the Java side decides when it runs.
 */
fun TextView.onTextChanged(callback: (CharSequence?) -> Unit) =
    TextViewExtensionsKt.addTextChangedListener(this, callback)

fun Any?.toJsonString(): String = CommonUtilsKt.toJsonString(this)

/**
 * Reified T lets the call site's type argument reach the Java method as a Class object.
 */
inline fun <reified T> String?.fromJson(): T? = CommonUtilsKt.fromJson(this, T::class.java)

fun RecyclerView.setDefaultItemAnimator() = RecyclerViewExtensionsKt.setDefaultItemAnimator(this)

fun RecyclerView.addDividerDecoration(orientation: Int, marginPx: Int, startMarginPx: Int) =
    RecyclerViewExtensionsKt.addDividerDecoration(this, orientation, marginPx, startMarginPx)

fun RecyclerView.scrollToTop() = RecyclerViewExtensionsKt.scrollToTop(this)

fun logDebug(message: Any) = Logger.logDebug(message)

fun logInfo(message: Any) = Logger.logInfo(message)

fun logError(message: Any) = Logger.logError(message)

/**
 * These need no JvmName, as a String receiver and the Any parameter above compile to different
 * signatures.
 */
fun String.logDebug() = Logger.logDebug(this)

fun String.logInfo() = Logger.logInfo(this)

fun String.logError() = Logger.logError(this)

fun getAppScope(): CoroutineScope = appScope

/** Launches block in scope with the default error handling of CoroutineScope.launch above. */
fun <Response> launch(scope: CoroutineScope, block: suspend () -> Response) = scope.launch(block)
