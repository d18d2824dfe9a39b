/*
 * Inflates the fragment_step_two layout and adds no behaviour of its own.
 */
package app.onboarding

import androidx.fragment.app.Fragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

class StepTwoFragment : Fragment(R.layout.fragment_step_two)
