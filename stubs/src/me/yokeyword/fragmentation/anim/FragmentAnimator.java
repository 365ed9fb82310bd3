/*
 * Stand-in for Fragmentation's FragmentAnimator (me.yokeyword.fragmentation.anim), which no
 * registry serves: the enter/exit animations used when a fragment is shown (anim resource ids, 0 for
 * none).
 */
package me.yokeyword.fragmentation.anim;

public class FragmentAnimator {

    private final int enter;
    private final int exit;
    private final int popEnter;
    private final int popExit;

    public FragmentAnimator(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }

    public int getEnter() {
        return enter;
    }

    public int getExit() {
        return exit;
    }

    public int getPopEnter() {
        return popEnter;
    }

    public int getPopExit() {
        return popExit;
    }
}
