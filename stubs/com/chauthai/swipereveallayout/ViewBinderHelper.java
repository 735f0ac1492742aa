// Stand-in for the SwipeRevealLayout library's ViewBinderHelper: a small working replacement; not the library.
package com.chauthai.swipereveallayout;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps each list row's open state by an id while RecyclerView reuses the layouts: bind() gives a
 * layout the state of its id. With open-only-one, opening a row closes the others.
 */
public class ViewBinderHelper {
    private final Set<String> openIds = new HashSet<>();
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private boolean openOnlyOne;

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    public void bind(SwipeRevealLayout layout, String id) {
        layouts.values().remove(layout);
        layouts.put(id, layout);
        layout.stateListener = null;
        if (openIds.contains(id)) layout.open(false);
        else layout.close(false);
        layout.stateListener = (view, opened) -> {
            if (!opened) {
                openIds.remove(id);
                return;
            }
            openIds.add(id);
            if (openOnlyOne) {
                for (Map.Entry<String, SwipeRevealLayout> other : new HashMap<>(layouts).entrySet()) {
                    if (!other.getKey().equals(id)) closeLayout(other.getKey());
                }
                openIds.retainAll(Collections.singleton(id));
            }
        };
    }

    /** Closes the row with this id, animated if it is bound. */
    public void closeLayout(String id) {
        openIds.remove(id);
        SwipeRevealLayout layout = layouts.get(id);
        if (layout != null) layout.close(true);
    }
}
