package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * The screens' base: a screen gives its view binding through one of the create hooks (the
 * screens name it createBinding, inflateBinding, createViewBinding or onCreateBinding), which
 * stands in [binding] while the view lives; then setupViews, setupListeners and onBind run.
 */
open class BaseFragment : Fragment() {

    var binding: ViewBinding? = null

    open fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ViewBinding? = null

    open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ViewBinding? = null

    open fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ViewBinding? = null

    open fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): ViewBinding? = null

    /** The screen's view model, where it has one of the BaseViewModel kind. */
    open fun getViewModel(): BaseViewModel? = null

    open fun setupViews() = Unit

    open fun setupListeners() = Unit

    open fun onBind() = Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = createBinding(inflater, container, savedInstanceState)
            ?: inflateBinding(inflater, container, savedInstanceState)
            ?: createViewBinding(inflater, container, savedInstanceState)
            ?: onCreateBinding(inflater, container, savedInstanceState)
        return binding?.root ?: super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
        onBind()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
