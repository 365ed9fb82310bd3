/*
 * Stand-in for Fragmentation's FragmentAnimator (me.yokeyword.fragmentation.anim), which no
 * registry serves: the screens' fragment animations, of which the app sets none.
 */
package me.yokeyword.fragmentation.anim;

/**
 * Empty here; the library's FragmentAnimator holds enter, exit, pop-enter and pop-exit animations.
 */
public class FragmentAnimator {
}
