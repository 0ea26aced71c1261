/*
 * Process-wide list of fragments in creation order, which BaseFragment pushes to in onCreate and
 * removes from in onDestroy.
 */
package app.ui.lifecycle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class FragmentStack {
    public static final FragmentStack INSTANCE;
    public static final List<Fragment> fragments;

    public static final boolean push(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Duplicates are kept; ArrayList.add always returns true.
        return fragments.add(fragment);
    }

    public static final void remove(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Removes only the first occurrence; an absent fragment is ignored.
        if (fragments.contains(fragment)) {
            fragments.remove(fragment);
        }

    }

    static {
        INSTANCE = new FragmentStack();
        fragments = new ArrayList<>();
    }
}
