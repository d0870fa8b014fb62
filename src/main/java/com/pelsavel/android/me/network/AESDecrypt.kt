package com.pelsavel.android.me.network

/**
 * Marks an AdApiService method whose reply body is AES-encrypted with the response key.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class AESDecrypt
