/*
 * Adapts a state holder to the Provider interface by turning its map of keys to value lists into a
 * Bundle, one parcelable array list per key.
 */
package app.lifecycle.support;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import state.StateHolderSource;
import registry.PreferenceSource;

public final class MapBundleAdapter implements PreferenceSource.Provider {
    public final StateHolderSource source;

    public MapBundleAdapter(StateHolderSource stateHolderSource) {
        this.source = stateHolderSource;
    }

    @Override // registry.PreferenceSource.Provider
    public final Bundle saveState() {
        StateHolderSource stateHolderSource = this.source;
        Map<String, List<Object>> bundleMap = stateHolderSource.saveValues();
        Bundle bundle = new Bundle();
        for (Map.Entry<String, List<Object>> entry : bundleMap.entrySet()) {
            String key = entry.getKey();
            List<Object> value = entry.getValue();
            // putParcelableArrayList needs an ArrayList, so other List types are copied and
            // ArrayLists pass through as they are; elements must be Parcelable.
            bundle.putParcelableArrayList(key, value instanceof ArrayList ? (ArrayList) value : new ArrayList((Collection) value));
        }
        return bundle;
    }
}
