// Stand-in for lcodecore's TwinklingRefreshLayout (com.lcodecore:tkrefreshlayout, not served by any
// registry): a header tells the layout through this that its finishing animation is over.
package com.lcodecore.tkrefreshlayout;

public interface OnAnimEndListener {
    void onAnimEnd();
}
