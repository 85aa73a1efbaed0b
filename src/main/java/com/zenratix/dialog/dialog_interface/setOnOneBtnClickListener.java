/*
 * Callback for a dialog with a single button, invoked on its click.
 */
package com.zenratix.dialog.dialog_interface;

public interface setOnOneBtnClickListener {
     void onOneBtnClickListener();
}
