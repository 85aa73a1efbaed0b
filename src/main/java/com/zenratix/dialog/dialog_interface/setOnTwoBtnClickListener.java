/*
 * Callback pair for a two-button dialog, one method per button position.
 */
package com.zenratix.dialog.dialog_interface;

public interface setOnTwoBtnClickListener {

    void onLeftOrTopListener();

    void onRightOrBottomListener();

}
