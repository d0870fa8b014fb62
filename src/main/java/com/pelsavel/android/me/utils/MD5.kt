/*
 * Hashes a string's UTF-8 bytes with MD5, SHA-1 or SHA-256 and returns the digest as lowercase
 * hexadecimal through the shared toHex encoder.
 */
package com.pelsavel.android.me.utils

import java.security.MessageDigest

object MD5 {

    fun md5(str: String): String {
        val md5 = MessageDigest.getInstance("MD5")
        val digest = md5.digest(str.toByteArray(Charsets.UTF_8))
        println("result" + digest.size)
        return toHex(digest)
    }

    fun sha1(str: String): String {
        val sha = MessageDigest.getInstance("SHA-1")
        val digest = sha.digest(str.toByteArray(Charsets.UTF_8))
        return toHex(digest)
    }

    fun sha256(str: String): String {
        val sha = MessageDigest.getInstance("SHA-256")
        val digest = sha.digest(str.toByteArray(Charsets.UTF_8))
        return toHex(digest)
    }

    fun toHex(byteArray: ByteArray): String {
        return with(StringBuilder()) {
            byteArray.forEach {
                // Masking with 0xFF turns a signed byte into 0..255, so -1 becomes ff rather than
                // ffffffff. A one-digit result such as a is padded to 0a, so every byte gives
                // exactly two characters.
                val hex = it.toInt() and (0xFF)
                val hexStr = Integer.toHexString(hex)
                if (hexStr.length == 1) {
                    append("0").append(hexStr)
                } else {
                    append(hexStr)
                }
            }
            toString()
        }
    }
}
