/*
 * Collects unrelated helpers: starting the MTA statistics service and queuing custom events on its
 * executor, an RC4 stream transform with a built-in key, small numeric and range helpers, lookup
 * of boxed classes, RxJava helpers for serialized emission, conversion to coroutine completion
 * states, and Material shape and elevation helpers. The Rx helpers share one protocol: an
 * AtomicInteger wip counter decides which thread may emit, and an AtomicThrowable collects errors
 * so that only one terminal event reaches the downstream.
 */
package stats

import android.content.Context
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewParent
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import io.reactivex.internal.util.AtomicThrowable
import mta.StartServiceTask
import mta.StatConfig
import mta.StatService
import mta.TrackEventTask
import mtaevent.StatEvent
import mtautil.VersionUtils
import io.reactivex.Observer
import io.reactivex.plugins.RxJavaPlugins
import org.reactivestreams.Subscriber
import java.lang.Boolean as JBoolean
import java.lang.Byte as JByte
import java.lang.Double as JDouble
import java.lang.Float as JFloat
import java.lang.Long as JLong
import java.lang.Short as JShort
import java.util.Properties
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.reflect.KClass

/**
 * Returns true only when the service is enabled, context is non-null and the version check passes;
 * every other path returns false, including a thrown exception.
 */
fun startStatService(context: Context?, statAppKey: String?, mtaSdkVersion: String?): Boolean {
    val ret = false
    try {
        if (!StatConfig.enableStatService) {
            StatService.logger.warn("MTA StatService is disable.")
        } else {
            if (context != null) {
                if (VersionUtils.parseVersion("2.0.4") >= VersionUtils.parseVersion(mtaSdkVersion)) {
                    val currentAppKey = StatConfig.getAppKey()
                    // A missing or empty app key is set to "-" before initAppKey, so a null
                    // statAppKey still leaves a non-empty key.
                    if (currentAppKey == null || currentAppKey.length == 0) {
                        StatConfig.appKey = "-"
                    }
                    statAppKey?.let {
                        StatConfig.initAppKey(context, it)
                    }

                    // The start task is queued on the service executor only when resolveKey finds
                    // a key, but true is returned either way.
                    if (StatService.resolveKey(context) != null) {
                        (StatService.instance.g as ExecutorService).execute(StartServiceTask(context, null))
                    }
                    return true
                } else {
                    StatService.logger.warn("MTA SDK version conflicted, current: 2.0.4" + ",required: " + mtaSdkVersion + ". please delete the current SDK and download the latest one. official website: http://mta.qq.com/ or http://mta.oa.com/")
                }
            } else {
                StatService.logger.warn("Context or mtaSdkVersion in StatService.startStatService() is null, please check it!")
            }

            // Reached only after a failed check, and ret is never reassigned, so this always
            // disables the service.
            StatConfig.setEnabled(ret)
        }
    } catch (e: Throwable) {
        // Any throwable is swallowed here; it is logged only when the logger's debug flag is on,
        // and the function then returns false.
        val logger = StatService.logger
        if (logger.debugEnable) {
            Log.e(logger.tag, "", e)
        }
    }

    return false
}

/**
 * Does nothing when the service is disabled, and logs and drops the call when there is no context
 * or eventId is empty. Otherwise the event is sent asynchronously, but only if resolveKey finds a
 * key.
 */
fun trackCustomEvent(context: Context?, eventId: String, properties: Properties?) {
    if (StatConfig.enableStatService) {
        val appContext = StatService.appContext(context)
        if (appContext == null) {
            StatService.logger.warn("The Context of StatService.trackCustomEvent() can not be null!")
        } else if (eventId.isEmpty()) {
            StatService.logger.warn("The event_id of StatService.trackCustomEvent() can not be null or empty.")
        } else {
            val event = StatEvent(eventId, null, properties)
            if (StatService.resolveKey(appContext) != null) {
                (StatService.instance.g as ExecutorService).execute(TrackEventTask(appContext, null, event))
            }
        }
    }
}

/**
 * Encrypt and decrypt pass the same embedded key to one symmetric transform, so
 * rc4Decrypt(rc4Encrypt(x)) returns x.
 */
fun rc4Encrypt(data: ByteArray): ByteArray {
    return rc4Process(data, Base64.decode("MDNhOTc2NTExZTJjYmUzYTdmMjY4MDhmYjdhZjNjMDU=", Base64.DEFAULT))
}

fun rc4Decrypt(data: ByteArray): ByteArray {
    return rc4Process(data, Base64.decode("MDNhOTc2NTExZTJjYmUzYTdmMjY4MDhmYjdhZjNjMDU=", Base64.DEFAULT))
}

// RC4 stream cipher; the same transform encrypts and decrypts.
fun rc4Process(bytes: ByteArray?, key: ByteArray): ByteArray {
    val state = IntArray(256)
    val pwd = IntArray(256)
    val keyLength = key.size

    // The key must be 1 to 256 bytes long.
    if (keyLength <= 0 || keyLength > 256) {
        throw IllegalArgumentException("key must be between 1 and 256 bytes")
    }

    for (i in 0..256 - 1) {
        state[i] = i// Initialize state identity

        // Get password int from byte
        pwd[i] = key[i % keyLength].toInt()
    }

    // Start j = 0
    var j = 0
    // state array [0,255], pwd array key byte[]
    for (i in 0..256 - 1) {
        // The infix and binds looser than +, so the whole sum is masked: j=250, state 10, pwd -1
        // gives 259 and 0xff = 3.
        j = j + state[i] + pwd[i] and 0xff
        // This is a swap: the right side yields the old state[j] after also has written state[i]
        // into state[j].
        state[i] = state[j].also { state[j] = state[i] }
    }
    // bytes must be non-null; the output has the same length as the input, and empty input gives
    // empty output.
    val result = ByteArray(bytes!!.size)
    var i = 0
    j = 0
    for (c in bytes.indices) {
        // Here j is the stepping counter (1, 2, …, 255, 0) and i is the accumulator, and the two
        // are swapped after each step.
        j++
        j = j % 256
        i = i + state[j] and 0xff
        state[j] = state[i].also { state[i] = state[j] }
        // The masked index stays in 0..255; that keystream byte is XORed with the input byte.
        result[c] = (state[255 and (state[j] + state[i])] xor bytes[c].toInt()).toByte()
    }
    return result
}

/**
 * 相当于：public static long max(long a, long b)
 * @param a :a
 * @param b :b
 * @return a>b?a:b
 */
fun maxLong(a: Long, b: Long): Long {
    return if (a < b) b else a
}

/**
 * 相当于：public static long min(long a, long b)
 * @param a :a
 * @param b :b
 * @return a<b?a:b
 */
fun minLong(a: Long, b: Long): Long {
    return if (a > b) b else a
}

/**
 * Ensures that this value lies in the specified range.
 *
 * @param minimumValue the lower bound of the range to ensure.
 * @param maximumValue the upper bound of the range to ensure.
 * @return this value if it's in the range, `minimumValue` if this value is less than it,
 * or `maximumValue` if this value is greater than the specified maximum value.
 */
fun Int.coerceInInt(minimumValue: Int, maximumValue : Int) : Int {
    // An inverted range throws instead of picking a bound, and equal bounds return that bound.
    if (minimumValue > maximumValue) {
        throw IllegalArgumentException("Cannot coerce value to an empty range: maximum ${maximumValue} is less than minimum ${minimumValue}.");
    }
    if (this < minimumValue) return minimumValue;
    if (this > maximumValue) return maximumValue;
    return this;
}

// Range from this value up to, but not including, `to`.
fun Int.untilExclusive(to: Int): IntRange {
    // When to is Int.MIN_VALUE, to - 1 would wrap to Int.MAX_VALUE, so an empty range is returned;
    // otherwise 3.untilExclusive(6) is 3..5, and to <= this gives an empty range.
    if (to <= Int.MIN_VALUE) {
        return IntRange.EMPTY
    }
    return IntRange(this, to - 1)
}


/**
 * Orders null before any value: (null, 5) gives -1, (5, null) gives 1, and two nulls or the same
 * reference give 0 without calling compareTo.
 */
fun <T : Comparable<T>> compareNullable(a: T?, b: T?) : Int {
    if (a === b) return 0;
    if (a == null) {
        return -1;
    }
    if (b == null) {
        return 1;
    }
    return a.compareTo(b);
}

// Maps a primitive class to its boxed counterpart; other classes are returned unchanged.
@Suppress("UNCHECKED_CAST")
val <T : Any> KClass<T>.javaObjectType: Class<T>
    get() {
        val type = this.java
        if (!type.isPrimitive) {
            return type
        }
        return when (type.name) {
            "double" -> JDouble::class.java
            "int" -> Integer::class.java
            "byte" -> JByte::class.java
            "char" -> Character::class.java
            "long" -> JLong::class.java
            "void" -> Void::class.java
            "boolean" -> JBoolean::class.java
            "float" -> JFloat::class.java
            "short" -> JShort::class.java
            else -> type
        } as Class<T>
    }

/**
 * Called on completion. Only the caller that moves wip from 0 emits, giving the collected error if
 * there is one and onComplete otherwise. If an onNext is running, wip goes to 2, and
 * drainNextObserver's decrement then delivers the terminal event.
 */
fun <T> Observer<T>.drainDoneObserver(wip: AtomicInteger,
                                          errors: AtomicThrowable) {
    if (wip.getAndIncrement() == 0) {
        val ex = errors.terminate()
        if (ex != null) {
            onError(ex)
        } else {
            onComplete()
        }
    }
}


/**
 * Same protocol as drainDoneObserver, for a Reactive Streams Subscriber.
 */
fun <T> Subscriber<T>.drainDoneMaybeSubscriber(wip: AtomicInteger, errors: AtomicThrowable) {
    if (wip.getAndIncrement() == 0) {
        val ex = errors.terminate()
        if (ex != null) {
            onError(ex)
        } else {
            onComplete()
        }
    }
}


fun <T> Observer<T>.errorObserver(ex: Throwable, wip: AtomicInteger, errors: AtomicThrowable) {
    // addThrowable fails once errors is terminated; the error then goes to RxJavaPlugins.onError
    // instead of the observer.
    if (errors.addThrowable(ex)) {
        if (wip.getAndIncrement() == 0) {
            onError(errors.terminate())
        }
    } else {
        RxJavaPlugins.onError(ex)
    }
}

fun <T> Subscriber<T>.errorSubscriber(ex: Throwable, wip: AtomicInteger, errors: AtomicThrowable) {
    if (errors.addThrowable(ex)) {
        if (wip.getAndIncrement() == 0) {
            onError(errors.terminate())
        }
    } else {
        RxJavaPlugins.onError(ex)
    }
}

fun <T : Any> Observer<T>.drainNextObserver(value: T,
                                          wip: AtomicInteger,
                                          errors: AtomicThrowable) {
    // Checking get() first skips the CAS when another emission holds the gate, and in that case
    // the value is dropped. Example: wip goes 0→1 and onNext runs; an error on another thread
    // makes it 2; the decrement leaves 1, so onError is delivered here.
    if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
        onNext(value)

        if (wip.decrementAndGet() != 0) {
            val ex = errors.terminate()
            if (ex != null) {
                onError(ex)
            } else {
                onComplete()
            }
        }
    }
}

/**
 * Same gate as drainNextObserver, for a Subscriber.
 */
fun <T> Subscriber<T>.drainNextSubscriber(value: T, wip: AtomicInteger, errors: AtomicThrowable) {
    if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
        onNext(value)
        if (wip.decrementAndGet() != 0) {
            val ex = errors.terminate()
            if (ex != null) {
                onError(ex)
            } else {
                onComplete()
            }
        }
    }
}

// kotlinx.coroutines' CompletedExceptionally is internal: its plain equivalent.
class CompletedExceptionally(val cause: Throwable)

// kotlinx.coroutines' CompletedWithCancellation is internal: its plain equivalent.
class CompletedWithCancellation(val result: Any?, val onCancellation: (cause: Throwable) -> Unit)

// kotlinx.coroutines' recoverStackTrace is internal; outside its debug mode it returns the exception as is.
private fun recoverStackTrace(exception: Throwable): Throwable = exception

/**
 * A CompletedExceptionally becomes its cause, which is returned and not thrown; any other state,
 * null included, passes through.
 */
public fun <T> recoverResult(state: Any?, continuation: Continuation<T>): Any? =
        if (state is CompletedExceptionally)
            recoverStackTrace(state.cause) else state

public fun Int.nextPowerOfTwo(): Int {
    // Rounds up to a power of two: for 5, 4 has 29 leading zeros and 1 shl 3 = 8; for 8, 7 also
    // has 29, so the result stays 8.
    return 1 shl (32 - Integer.numberOfLeadingZeros(this - 1))
}

// Rethrows errors that must never be swallowed.
fun throwIfFatal(e: Throwable) {
    // Any other throwable returns normally so that the caller can handle it.
    if (e is VirtualMachineError) {
        throw e
    }
    if (e is ThreadDeath) {
        throw e
    }
    if (e is LinkageError) {
        throw e
    }
}

// Converts a result into a completion state: a failure becomes CompletedExceptionally,
// a success is wrapped with the cancellation handler when one is given.
fun <T> Result<T>.toState(onCancellation: ((cause: Throwable) -> Unit)? = null): Any? {
    val exception = exceptionOrNull()
    return if (exception == null) {
        val value = getOrNull()
        if (onCancellation != null) CompletedWithCancellation(value, onCancellation) else value
    } else {
        CompletedExceptionally(exception)
    }
}


/**
 * 0 gives rounded corners and 1 gives cut corners; any other value falls back to rounded.
 */
fun createShapeTreatment(type: Int): CornerTreatment {
    return when (type) {
        0 -> RoundedCornerTreatment()
        1 -> CutCornerTreatment()
        else -> RoundedCornerTreatment()
    }
}

fun createDefaultShapeEdge(): EdgeTreatment {
    return EdgeTreatment()
}

fun View.setBackgroundElevation(elevation: Float) {
    // Only MaterialShapeDrawable backgrounds are changed, and the value is written only when it
    // differs.
    val background = this.background
    if (background is MaterialShapeDrawable) {
        if (background.elevation != elevation) {
            background.elevation = elevation
        }
    }
}

// Sums the elevation of all ancestor views and stores it on the drawable.
fun View.updateParentElevation(drawable: MaterialShapeDrawable) {
    // Nothing happens unless the elevation overlay is enabled. Parents at 2f and 4f give 6f, and
    // the loop stops at the first parent that is not a View.
    if (drawable.isElevationOverlayEnabled) {
        var ancestorSum = 0f;
        var ancestor: ViewParent? = this.parent;
        while(ancestor is View) {
            ancestorSum += ancestor.elevation;
            ancestor = ancestor.parent;
        }
        if (drawable.parentAbsoluteElevation != ancestorSum) {
            drawable.parentAbsoluteElevation = ancestorSum
        }
    }
}
