/*
 * Dispatches one Function1 to one of two bodies by id. With id 0, a clicked View's tag, if it is a
 * FontSectionUi, is handed to the FontHeaderView's applySelection. Any other id adds elements
 * "type" and "value" to the builder passed as p1, naming the second after
 * kotlinx.serialization.Polymorphic and the serializer, then copies the serializer's b onto it.
 */
package app.fontheader

import android.view.View
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.font.FontHeaderView
import fontsection.FontSectionUi
import kotlinx.serialization.descriptors.SerialDescriptor

// Holds two unrelated callbacks; [id] selects which one runs.
class ClickListenerFunction(private val variable: Any, private val id: Int) : Function1<Any?, Unit> {
  override fun invoke(p1: Any?) {
    when (id) {
      0 -> {
        val content = variable as FontHeaderView
        // These casts throw ClassCastException if the id doesn't match the argument types, but a
        // null p1 just skips the selection.
        val view = p1 as View?
        val fontSectionUi = view?.tag as? FontSectionUi
        fontSectionUi?.let {
          content.applySelection(
            it, true
          )
        }
      }
      else -> {
        val serializer = variable as o50.f_2<*>
        val builder = p1 as q50.a_2

        p50.a_2.c(kotlin.jvm.internal.w0_2.a)

        q50.a_2.a(builder, "type", s50.y2_2.b)

        q50.a_2.a(
          builder,
          "value",
          q50.j_2.d(
            "kotlinx.serialization.Polymorphic<" + serializer.a.A() + ">",
            q50.k_2.a_2.a,
            arrayOf<SerialDescriptor>()
          )
        )

        builder.b = serializer.b
      }
    }
  }
}
