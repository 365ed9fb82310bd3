/*
 * Stand-in for Fragmentation's SupportHelper (me.yokeyword.fragmentation), which no registry
 * serves: finds a fragment of a given class in a fragment manager.
 */
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class SupportHelper {

    /**
     * The fragment tagged with the class name (as loadMultipleRootFragment tags them); null if
     * there is none.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ISupportFragment> T findFragment(FragmentManager fragmentManager, Class<T> fragmentClass) {
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentClass.getName());
        if (fragmentClass.isInstance(fragment)) {
            return (T) fragment;
        }
        return null;
    }
}
