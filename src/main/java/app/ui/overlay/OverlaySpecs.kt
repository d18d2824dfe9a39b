/*
 * Holds one shared Float spec built once from constant arguments.
 */
package app.ui.overlay

import compose.h0_2
import compose.n1_2

object OverlaySpecs {

    val floatSpec = n1_2<Float>(15, h0_2.c, 2)
}
