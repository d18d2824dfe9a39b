/*
 * Computes one of four values from the object captured in id, chosen by variant. The values are:
 * the icons tab leaving through its router, the largest content width in a node group, a new
 * ObleNexDaoImpl over the database, or the component found for a smartbar view. Each call repeats
 * the work, because nothing is cached here. id must have the type that its variant casts to.
 */
package app.binding;

import app.definitions.Node;
import app.definitions.NodeGroup;
import app.icons.ObleNexDaoImpl;
import app.keyboard.compose.ComponentLocator;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.AppDatabase_Impl;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.smartbar.SmartbarView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import reflect.DelegatedProperty;

public final class ValueSupplier implements Function0 {
    public final Object id;
    public final int variant;

    public ValueSupplier(Object obj, int i) {
        this.variant = i;
        this.id = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            // Exits through the fragment's view model router. The returned value is only Unit.
            case 0:
                IconsTabFragment fragment = (IconsTabFragment) this.id;
                DelegatedProperty<Object>[] properties = IconsTabFragment.delegatedProperties;
                fragment.getViewModel().router.exit();
                return Unit.INSTANCE;
            case 1:
                // Largest width among the nodes, or 0 when there are none
                ArrayList nodes = ((NodeGroup) this.id).nodes;
                Object widest;
                if (nodes.isEmpty()) {
                    widest = null;
                } else {
                    // Starts from the first node and scans from index 1. A one-node list skips the
                    // loop and returns that node's width.
                    widest = nodes.get(0);
                    float maxWidth = ((Node) widest).content.getWidth();
                    int lastIndex = CollectionsKt.getLastIndex(nodes);
                    int i = 1;
                    if (1 <= lastIndex) {
                        while (true) {
                            Object candidate = nodes.get(i);
                            float width = ((Node) candidate).content.getWidth();
                            // Only a strictly larger width replaces the current one, so ties keep
                            // the earliest node. For example, widths 3, 7, 7 pick index 1 and give
                            // 7. Float.compare ranks NaN above every number, so a NaN width would
                            // win.
                            if (Float.compare(maxWidth, width) < 0) {
                                widest = candidate;
                                maxWidth = width;
                            }
                            if (i == lastIndex) {
                                break;
                            }
                            i++;
                        }
                    }
                }
                Node node = (Node) widest;
                // The width comes back as a boxed Float through the Object return type.
                return node != null ? node.content.getWidth() : 0.0F;
            case 2:
                AppDatabase_Impl impl = (AppDatabase_Impl) this.id;
                return new ObleNexDaoImpl(impl);
            // Any variant other than 0, 1 and 2 looks up the component for the smartbar view in
            // id.
            default:
                SmartbarView view = (SmartbarView) this.id;
                DelegatedProperty<Object>[] viewProperties = SmartbarView.delegatedProperties;
                return ComponentLocator.of(view).get();
        }
    }
}
