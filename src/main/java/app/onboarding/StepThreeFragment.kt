/*
 * Inflates the fragment_step_three layout and adds no behaviour of its own.
 */
package app.onboarding

import androidx.fragment.app.Fragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

class StepThreeFragment : Fragment(R.layout.fragment_step_three)
