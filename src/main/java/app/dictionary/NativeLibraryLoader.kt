/*
 * Loads the keyboard's native JNI library, falling back to copying it out of the installed APK, or
 * parses a color string, as chosen by the constructor's kind. Kind 0 wraps a kind-1 instance and a
 * Fallback in a call to SafeLibraryLoader, under the lock of its shared loadedLibraries map, and
 * stores the result under the library name so later kind-0 calls reuse it. Kind 1 tries
 * System.loadLibrary first. On UnsatisfiedLinkError it clears stale copies in the app's private
 * lib directory, finds a matching APK entry for the device ABIs, extracts it with up to five
 * attempts and loads it by absolute path. The linker's loadedLibraries set is checked before
 * loading and updated after either kind of load succeeds.
 */
package app.dictionary

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.Log
import app.support.AnalyticsFormatter
import com.applovin.impl.l40_2
import com.getkeepsafe.relinker.MissingLibraryException
import nativelinker.ApkLibraryExtractor
import nativelinker.LibraryFileFilter
import nativelinker.NativeLibraryLinker
import app.dictionary.loader.Fallback
import nativeloader.SafeLibraryLoader
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Arrays

/**
 * Kind 0 loads the keyboard's native library once through the shared cache, kind 1 loads it
 * (re-linking it from the APK when a normal load fails) and any other kind parses the target as a color.
 */
class NativeLibraryLoader(@JvmField val target: Any?, @JvmField val kind: Int) : Function0<Any> {
    /**
     * Returns the cached load result for kind 0, Unit for kind 1 and an Int color otherwise; a
     * target of the wrong type fails its cast with ClassCastException.
     */
    override fun invoke(): Any {
        when (this.kind) {
            0 -> {
                val context = this.target as Context
                val loader = NativeLibraryLoader(context, 1)
                val fallback = Fallback()
                val cache2 = SafeLibraryLoader.loadedLibraries
                // Holding the map's lock across the lookup and the load keeps two concurrent
                // callers from both missing the cache and loading in parallel.
                synchronized(cache2) {
                    var loaded = cache2.get("anysoftkey2_jni")
                    if (loaded == null) {
                        // SafeLibraryLoader receives the kind-1 instance as the loading action,
                        // with the Fallback passed alongside it.
                        loaded = SafeLibraryLoader.loadLibrary(loader, fallback)
                        cache2.put("anysoftkey2_jni", loaded)
                    }
                    return loaded
                }
            }
            1 -> {
                val it = this.target as Context?
                val linker = NativeLibraryLinker()
                // The context is needed to locate the APK and the private lib directory, so a null
                // one is rejected before any load attempt.
                if (it == null) {
                    throw IllegalArgumentException("Given context is null")
                }
                NativeLibraryLinker.log("Beginning load of %s...", "anysoftkey2_jni")
                val helper = linker.helper
                val loadedLibraries = linker.loadedLibraries
                // A name already in the set is not loaded again.
                if (loadedLibraries.contains("anysoftkey2_jni")) {
                    NativeLibraryLinker.log("%s already loaded previously!", "anysoftkey2_jni")
                } else {
                    try {
                        helper.javaClass
                        // The normal path looks the library up in the app's installed native
                        // library directories.
                        System.loadLibrary("anysoftkey2_jni")
                        loadedLibraries.add("anysoftkey2_jni")
                        NativeLibraryLinker.log("%s (%s) was loaded normally!", "anysoftkey2_jni", "1.0.3")
                    } catch (e: UnsatisfiedLinkError) {
                        // Recovery starts here; the error is only logged, and the later steps
                        // either load the extracted copy or throw.
                        NativeLibraryLinker.log("Loading the library normally failed: %s", Log.getStackTraceString(e))
                        NativeLibraryLinker.log("%s (%s) was not loaded normally, re-linking...", "anysoftkey2_jni", "1.0.3")
                        // This is the path the linker assigns for this library and version string;
                        // if an earlier run already extracted it there, extraction is skipped and
                        // the file is loaded directly below.
                        val next = linker.getLibraryFile(it, "1.0.3")
                        if (!next.exists()) {
                            // Mode 0 opens, or creates, an app-private directory.
                            val library = it.getDir("lib", 0)
                            val libraryFile = linker.getLibraryFile(it, "1.0.3")
                            helper.javaClass
                            val libName = System.mapLibraryName("anysoftkey2_jni")
                            // Every file the filter accepts for the mapped name, such as
                            // libanysoftkey2_jni.so on Android, is deleted unless it is the
                            // current target, so older extracted copies don't pile up.
                            val files = library.listFiles(LibraryFileFilter(libName))
                            if (files != null) {
                                for (file in files) {
                                    if (file.absolutePath != libraryFile.absolutePath) {
                                        file.delete()
                                    }
                                }
                            }
                            val extractor = linker.extractor
                            helper.javaClass
                            // Devices that report no SUPPORTED_ABIS fall back to CPU_ABI, plus
                            // CPU_ABI2 when it is non-empty; for example, with an empty CPU_ABI2
                            // only CPU_ABI is searched.
                            var supportedAbis: Array<String> = Build.SUPPORTED_ABIS
                            if (supportedAbis.size <= 0) {
                                val secondaryAbi = Build.CPU_ABI2
                                if (secondaryAbi == null || secondaryAbi.length == 0) {
                                    supportedAbis = arrayOf(Build.CPU_ABI)
                                } else {
                                    supportedAbis = arrayOf(Build.CPU_ABI, secondaryAbi)
                                }
                            }
                            helper.javaClass
                            val libName2 = System.mapLibraryName("anysoftkey2_jni")
                            extractor.javaClass
                            // A null result means no APK entry matched the mapped name for these
                            // ABIs, which leads to the exception at the end.
                            val libEntry = ApkLibraryExtractor.findLibraryEntry(it, supportedAbis, libName2)
                            if (libEntry != null) {
                                val zipFile = libEntry.zipFile
                                try {
                                    var numTries = 0
                                    // Each pass of the loop is one extraction attempt; the loop
                                    // leaves early only after a copy whose byte count matches the
                                    // file length, and otherwise makes up to five passes.
                                    while (numTries < 5) {
                                        NativeLibraryLinker.log("Found %s! Extracting...", libName2)
                                        try {
                                            // createNewFile returns false when the file already
                                            // exists, so exists() is checked first; if both return
                                            // false, the attempt is counted without writing
                                            // anything.
                                            if (next.exists() || next.createNewFile()) {
                                                var zipIn: InputStream? = null
                                                var out: FileOutputStream? = null
                                                try {
                                                    zipIn = zipFile.getInputStream(libEntry.zipEntry)
                                                    out = FileOutputStream(next)
                                                    // The entry is copied in 4096-byte chunks while the
                                                    // running total is tracked; a 10000-byte entry reads
                                                    // 4096, 4096 and 1808 bytes, giving lengthRead
                                                    // 10000.
                                                    val buffer = ByteArray(4096)
                                                    var lengthRead: Long = 0
                                                    while (true) {
                                                        val read = zipIn.read(buffer)
                                                        if (read == -1) {
                                                            break
                                                        }
                                                        out.write(buffer, 0, read)
                                                        lengthRead += read.toLong()
                                                    }
                                                    out.flush()
                                                    // Syncing the descriptor forces the bytes to storage
                                                    // before the length check and the later load read
                                                    // the file.
                                                    out.fd.sync()
                                                    // A matching length shows the whole entry reached
                                                    // the file; a mismatch falls through to another
                                                    // attempt.
                                                    if (lengthRead == next.length()) {
                                                        // Read and execute are granted to all users, because
                                                        // ownerOnly is false here, while write uses the
                                                        // default of owner only.
                                                        next.setReadable(true, false)
                                                        next.setExecutable(true, false)
                                                        next.setWritable(true)
                                                        break
                                                    }
                                                } finally {
                                                    // The streams are closed on every attempt, including
                                                    // after an IOException or the early break.
                                                    ApkLibraryExtractor.closeQuietly(zipIn)
                                                    ApkLibraryExtractor.closeQuietly(out)
                                                }
                                            }
                                        } catch (e2: IOException) {
                                            // An I/O failure only costs this attempt; the extraction is retried
                                        }
                                        numTries++
                                    }
                                } finally {
                                    try {
                                        // The APK zip is closed once after all attempts; a failure
                                        // to close is ignored.
                                        zipFile.close()
                                    } catch (e2: IOException) {
                                        // Intentionally empty
                                    }
                                }
                            } else {
                                // The entry list only feeds the error message, so a failure to
                                // list is replaced by that exception's text.
                                val entries: Array<String> = try {
                                    ApkLibraryExtractor.listEntries(it, libName2)
                                } catch (e3: Exception) {
                                    arrayOf(e3.toString())
                                }
                                // The message names the library, the ABIs that were searched and
                                // the entries that were actually found.
                                throw MissingLibraryException(AnalyticsFormatter.format(l40_2.b("Could not find '", libName2, "'. Looked for: ").append(Arrays.toString(supportedAbis)).append(", but only found: "), Arrays.toString(entries), "."))
                            }
                        }
                        // System.load requires a full path, unlike System.loadLibrary, which takes
                        // a bare name.
                        val absolutePath = next.absolutePath
                        helper.javaClass
                        System.load(absolutePath)
                        loadedLibraries.add("anysoftkey2_jni")
                        NativeLibraryLinker.log("%s (%s) was re-linked!", "anysoftkey2_jni", "1.0.3")
                    }
                }
                // Kind 1 has no result; success is reflected only in loadedLibraries.
                return Unit
            }
            else -> {
                // Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a color name;
                // for example, "#FF0000" gives 0xFFFF0000, and an unknown string throws
                // IllegalArgumentException.
                return Color.parseColor(this.target as String)
            }
        }
    }
}
