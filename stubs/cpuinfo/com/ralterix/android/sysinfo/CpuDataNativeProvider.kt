// Stand-in for com.ralterix.android.sysinfo.CpuDataNativeProvider, whose real form calls into the
// native library libcpuinfo-libs.so (not in the tree); AdSdk calls initLibrary and AdInterceptor
// getCpuName. The stand-in reads the CPU's name from /proc/cpuinfo instead, falling back to
// Build.HARDWARE.
package com.ralterix.android.sysinfo

import android.os.Build
import java.io.File

object CpuDataNativeProvider {

    /** The keys of /proc/cpuinfo that name the chip, most telling first. */
    private val NAME_KEYS = listOf("Hardware", "model name", "Processor", "cpu model")

    @Volatile
    private var cpuName: String? = null

    @JvmStatic
    fun initLibrary() {
        if (cpuName == null) cpuName = readCpuName()
    }

    @JvmStatic
    fun getCpuName(): String {
        initLibrary()
        return cpuName.orEmpty()
    }

    private fun readCpuName(): String {
        val fields = try {
            File("/proc/cpuinfo").readLines()
                .mapNotNull { line ->
                    val i = line.indexOf(':')
                    if (i < 0) null else line.substring(0, i).trim() to line.substring(i + 1).trim()
                }
                .filter { it.second.isNotEmpty() }
        } catch (e: Exception) {
            emptyList()
        }
        return NAME_KEYS.firstNotNullOfOrNull { key -> fields.firstOrNull { it.first == key }?.second }
            ?: Build.HARDWARE.orEmpty()
    }
}
