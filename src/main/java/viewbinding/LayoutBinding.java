package viewbinding;

/**
 * The layout binding type under the name the app.ui.binding classes import; it is
 * {@link binding.LayoutBinding}.
 */
public interface LayoutBinding extends binding.LayoutBinding {
}
