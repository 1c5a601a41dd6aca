/*
 * Text watcher for the URL input whose three callbacks are all empty, so typing triggers no
 * loading or suggestions.
 */
package app.browser;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入框内容变化的监听，输入时不加载，按回车时才加载（EnterUrlKeyListener）
 */
class SearchTextWatcher implements TextWatcher {
    final BrowserActivity browserActivity;

    SearchTextWatcher(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Left empty on purpose; filling this in would make the page react to every keystroke.
     */
    @Override
    public void afterTextChanged(Editable s) {
    }
}
