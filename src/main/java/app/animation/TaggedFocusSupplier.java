package app.animation;

import activity.HostActivity;
import back.BackCallback;
import compose.CoroutineUtils;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.unicode_fonts.UnlockUnicodeFontsByRewardDialog;
import coroutines.CoroutineScope;
import focus.FocusState;
import focus.FocusTarget;
import app.focus.FocusableNode;
import geometry.Offset;
import kotlin.jvm.functions.Function0;
import loader.ResourceLoader;
import node.FocusHelper;
import preview.FontInfo;
import app.di2.AppComponentsImpl;
import unlock.UnlockArgs;

/**
 * Produces a value selected by kind; target must have the type that kind casts to.
 */
public final class TaggedFocusSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public TaggedFocusSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
    switch (kind) {
    // Placed first, but any kind outside 0 to 4 lands here and loads by the font name from the
    // dialog's nav args.
    default:
        return ResourceLoader.load(((UnlockArgs) ((UnlockUnicodeFontsByRewardDialog) target).navArgs.getValue()).fontName);
    case 1:
        HostActivity hostActivity = (HostActivity) target;
        BackCallback backCallback = new BackCallback();
        // The callback is registered before it is returned, so each call adds one more.
        hostActivity.getOnBackPressedDispatcher().getCallbackHolder().callbacks.add(backCallback);
        return backCallback;
    case 0: {
        DefinitionSupport definitionSupport = (DefinitionSupport) target;
        FocusableNode focusNode = definitionSupport.focusableNode;
        boolean attached = focusNode.getNodeState().isAttached;
        // Stays null when the node is detached, has no focus, or the owner has no active target.
        Offset focusedBounds = null;
        if (attached) {
            FocusState focusState = focusNode.getFocusState();
            if (focusState.getHasFocus()) {
                // If the node itself is focused, search from it; otherwise only a descendant has
                // focus, so the owner's active target is asked.
                if (focusState.isFocused()) {
                    focusedBounds = ((FocusTarget) focusNode).findFocusedNode(null);
                } else {
                    FocusTarget activeTarget = FocusHelper.getOwner(focusNode).getFocusOwner().getActiveTarget();
                    if (activeTarget != null) {
                        focusedBounds = activeTarget.findFocusedNode(FocusHelper.getFocusNode(focusNode));
                    }
                }
            }
        }
        return focusedBounds;
    }
    case 2:
        String name = ((FontInfo) target).name;
        // A null name is never reported as supported.
        return name != null && FontInfo.SUPPORTED_FONTS.contains(name);
    case 3:
        return ((AppComponentsImpl) target).database.getCache();
    case 4:
        return CoroutineUtils.contextOf(((CoroutineScope) target).getCoroutineContext());
    }
    }
}
