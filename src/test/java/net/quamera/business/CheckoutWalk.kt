package net.quamera.business

import net.quamera.business.QuameraApplication

/** One of the app's requests, made as the app makes it (its server, its access token). */
fun <T> api(type: Class<T>): T = QuameraApplication.getRetrofit().create(type)
