// Copies Play Core in-app review's internals (ReviewManagerFactory.create and
// ReviewManager.requestReviewFlow, inlined under obfuscated names), moved out of
// MainActionCallback.kt, which now calls the public API.
package app.main

/*
                        val reviewManagerImpl = z2.d_2(context)
                        val reviewManager = y1.i(reviewManagerImpl)
                        val managerImpl = reviewManager.t as z2.d_2
                        val logger = z2.d_2.c
                        logger.f("requestInAppReview (%s)", managerImpl.b)
                        val request: V1.q_2
                        // Without a service connection the request fails at once with Status code
                        // -1. The listener attached below still receives that failure.
                        if (managerImpl.a == null) {
                            if (Log.isLoggable("PlayCore", 6)) {
                                Log.e(
                                    "PlayCore",
                                    A2.f_2.g(
                                        logger.t,
                                        "Play Store app is either not installed or not the official version",
                                        arrayOfNulls<Any>(0)
                                    )
                                )
                            }
                            val errorMessages = B2.a.a
                            // The description and the reference suffix are only added when code -1
                            // has an entry. Otherwise the message ends after "Review Error(-1): ".
                            val message = String.format(
                                Locale.getDefault(), "Review Error(%d): %s", -1,
                                if (!errorMessages.containsKey(-1)) ""
                                else (errorMessages[-1] as String) +
                                    " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#" +
                                    (B2.a.b[-1] as String) + ")"
                            )
                            val status = Status(-1, message, null, null)
                            val exception = A1.l_2(status)
                            request = V1.q_2()
                            request.i(exception)
                        } else {
                            val completionSource = V1.i()
                            val connection = managerImpl.a
                            val reviewTask = A2.i(managerImpl, completionSource, completionSource, 2)
                            // Registration and the connection counter both lock on connection.f.
                            synchronized(connection.f) {
                                connection.e.add(completionSource)
                                completionSource.a.a(J1_2(connection, 1, completionSource))
                            }
                            synchronized(connection.f) {
                                // A previous count above zero means a request already opened the
                                // connection, and this branch only logs.
                                if (connection.k.getAndIncrement() > 0) {
                                    val connectionLogger = connection.b
                                    if (Log.isLoggable("PlayCore", 3)) {
                                        Log.d(
                                            "PlayCore",
                                            A2.f_2.g(
                                                connectionLogger.t,
                                                "Already connected to the service.",
                                                arrayOfNulls<Any>(0)
                                            )
                                        )
                                    }
                                }
                            }
                            connection.a().post(A2.i(connection, completionSource, reviewTask, 0))
                            request = completionSource.a
                        }
                        // The listener is attached on both the failed and the live path.
                        request.a(ReviewCompleteListener(reviewManager, 2, activity))
*/
