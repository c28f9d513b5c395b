/*
 * Attaches a watcher to an amount field that cuts input to two decimal places and puts "0" before
 * a leading ".", then rewrites the field and moves the cursor to the end.
 */
package com.sollaro.kt56yunchang.module.record;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 金额输入框：最多两位小数，以"."开头时补"0"
 */
public class EditTextUtil {

    public static void setPricePoint(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                int point = str.indexOf('.');
                // For example, "12.345" has its point at index 2 and 6-2-1 = 3 digits after it, so
                // it becomes "12.34".
                if (point >= 0 && str.length() - point - 1 > 2) {
                    str = str.substring(0, point + 3);
                } else if (str.startsWith(".")) {
                    str = "0" + str;
                } else {
                    return;
                }
                // setText fires this watcher again. The corrected text passes both checks and
                // returns, so the rewrite does not loop.
                editText.setText(str);
                editText.setSelection(str.length());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
