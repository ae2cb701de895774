// Stand-in for ChipsLayoutManager (not served by any registry here): only the members this app calls.
package com.beloo.widget.chipslayoutmanager.gravity;

public interface IChildGravityResolver {
    int getItemGravity(int position);
}
