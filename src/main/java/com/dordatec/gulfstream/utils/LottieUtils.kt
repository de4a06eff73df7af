/*
 * Suspends until a Lottie task finishes. Success resumes with the value and failure resumes with
 * null, while the isCompleted checks stop a second resume.
 */
package com.dordatec.gulfstream.utils

import com.airbnb.lottie.LottieTask
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> LottieTask<T>.await(): T? =
    suspendCancellableCoroutine { cont ->
        addListener {
            if (!cont.isCompleted) {
                cont.resume(it)
            }
        }
        addFailureListener {
            if (!cont.isCompleted) {
                cont.resume(null)
            }
        }
    }
