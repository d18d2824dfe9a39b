/*
 * Supplies one of two objects, chosen by argCount on each invoke: 0 builds an AssetLoader for a
 * GarmeLixFragment, and any other value returns the raldeVanDao from the database of an
 * AppComponentsImpl.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen;

import app.di2.AppComponentsImpl;

import kotlin.Pair;

import app.web.AssetLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function0;

public final class AssetLoaderFactory implements Function0 {
    public final int argCount;
    public final Object argZero;

    public AssetLoaderFactory(Object obj, int i) {
        this.argCount = i;
        this.argZero = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.argCount;
        Object obj = this.argZero;
        switch (i) {
            case 0:
                // requireContext throws IllegalStateException if the fragment is not attached, so
                // branch 0 must run while it is attached.
                GarmeLixFragment garmeLixFragment = (GarmeLixFragment) obj;
                ArrayList paths = new ArrayList();
                AssetLoader.Assets assets = new AssetLoader.Assets(garmeLixFragment.requireContext());
                paths.add(new Pair("/assets/", assets));
                // The Storage handler is rooted at new File(filesDir, "banners"), that is
                // <filesDir>/banners; nothing here creates that folder.
                AssetLoader.Storage storage = new AssetLoader.Storage(garmeLixFragment.requireContext(), new File(garmeLixFragment.requireContext().getFilesDir(), "banners"));
                paths.add(new Pair("/banners/", storage));
                ArrayList<AssetLoader.Rule> domain = new ArrayList();

                // Each prefix becomes one Rule bound to the host appassets.androidplatform.net, in
                // list order: "/assets/" first, then "/banners/".
                Iterator it = paths.iterator();
                while (it.hasNext()) {
                    Pair pathPair = (Pair) it.next();
                    String path = (String) pathPair.getFirst();
                    AssetLoader.Handler handler = (AssetLoader.Handler) pathPair.getSecond();
                    AssetLoader.Rule rule = new AssetLoader.Rule("appassets.androidplatform.net", path, handler);
                    domain.add(rule);
                }
                return new AssetLoader(domain);
            default:
                return ((AppComponentsImpl) obj).database.raldeVanDao();
        }
    }
}
