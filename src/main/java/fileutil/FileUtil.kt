package fileutil

import java.io.File
import java.io.FileFilter

/** File helpers of the downloader. */
object FileUtil {
    /** Makes the folder and its parents if they are missing. */
    fun ensureDir(dir: File) {
        if (!dir.exists()) dir.mkdirs()
    }

    fun ensureDirPath(path: String) = ensureDir(File(path))

    /** The entries of dir that filter accepts; none when dir is not a readable folder. */
    fun listFilesWithFilter(dir: File, filter: FileFilter): List<File> = dir.listFiles(filter)?.toList() ?: emptyList()
}
