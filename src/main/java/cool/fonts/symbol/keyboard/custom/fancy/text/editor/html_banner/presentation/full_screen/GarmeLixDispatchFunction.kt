package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen

import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File
import p5.p0_2
import app.flow.a1_2
import app.flow.p1_2
import app.di2.AppComponentsImpl

/**
 * Runs one action on target, chosen by functionId. Target must be the type that branch casts to,
 * or a ClassCastException is thrown. Any id other than 0 to 2 treats target as AppComponentsImpl.
 */
class GarmeLixDispatchFunction(
    val target: Any?,
    val functionId: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when (functionId) {
            0 -> {
                val garmeLixFragment = target as GarmeLixFragment
                // Returns null when the fragment has no activity attached.
                val onBackPressedDispatcher = garmeLixFragment.activity?.onBackPressedDispatcher
                    ?: return null
                onBackPressedDispatcher.b().a()
                return Unit
            }
            1 -> {
                val uri = (target as p0_2).a ?: return null
                val parse = Uri.parse(uri)
                // A URI without a fragment part gives null, not an empty pair.
                if (parse.fragment == null) {
                    return null
                }
                val arrayList = ArrayList<String>()
                val uriParse = Uri.parse(uri)
                val fragment = uriParse.fragment
                val sb = StringBuilder()
                p0_2.a(fragment!!, arrayList, sb)
                val string = sb.toString()
                // The list filled by p0_2.a is paired with the text it built.
                return Pair(arrayList, string)
            }
            2 -> {
                val file = ConfigApp(target as a1_2, 3).invoke() as File
                // Read-write access, creating the file if it is missing
                val parcelFileDescriptorOpen = ParcelFileDescriptor.open(file, 939524096)
                try {
                    return p1_2.a_2.a(parcelFileDescriptorOpen)
                } finally {
                    parcelFileDescriptorOpen.close()
                }
            }
            else -> return (target as AppComponentsImpl).database.dao()
        }
    }
}
