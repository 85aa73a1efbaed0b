/*
 * Declares actions for a lucky-draw screen: opening screens, showing gold or cash login prompts
 * keyed by business type, and opening a web view.
 */
package com.zenratix.imp;

import com.zenratix.dialog.dialog_interface.setOnOneBtnClickListener;
import com.zenratix.utils.BusinessTypeEnum;

public interface LuckDrawActivityModel {
    void toLuckDrawActivity();

    void toMineGoldCenter();

    void showLoginGoldDialog(BusinessTypeEnum businessTypeEnum);

    void showLoginCash(BusinessTypeEnum businessTypeEnum, setOnOneBtnClickListener setOnOneBtnClickListener);

    void showLoginCashResult(String msg);

    void toYdWebview(String url);
}
