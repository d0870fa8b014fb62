package fileutil

import java.io.File
import java.io.FileFilter

/** Accepts the plain files of a folder, not its subfolders. */
class FileListFilter : FileFilter {
    override fun accept(file: File): Boolean = file.isFile
}
