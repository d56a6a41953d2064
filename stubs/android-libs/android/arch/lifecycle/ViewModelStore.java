// Stand-in for android.arch.lifecycle:viewmodel 1.1.1 (not served): a keyed holder of ViewModels, cleared by its owner.
package android.arch.lifecycle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ViewModelStore {
    private final HashMap<String, ViewModel> models = new HashMap<>();

    final void put(String key, ViewModel model) {
        ViewModel previous = models.put(key, model);
        if (previous != null && previous != model) {
            previous.onCleared();
        }
    }

    final ViewModel get(String key) {
        return models.get(key);
    }

    /** Clears every stored ViewModel (calling onCleared on each) and empties the store. */
    public final void clear() {
        List<ViewModel> cleared = new ArrayList<>(models.values());
        models.clear();
        for (ViewModel model : cleared) {
            model.onCleared();
        }
    }
}
