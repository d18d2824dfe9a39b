/*
 * Holds one ActionHandler, set once at construction and never replaced.
 */
package app.support;

public final class ViewModelHolder {
    public final ActionHandler owner;

    public ViewModelHolder(ActionHandler owner) {
        this.owner = owner;
    }
}
