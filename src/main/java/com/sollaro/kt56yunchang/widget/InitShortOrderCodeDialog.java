/*
 * Builds a themed dialog from dialog_init_short_order_code, with a title, a field for the new code
 * and two buttons that call the caller's listeners. Builder collects the texts and listeners, and
 * createDialog inflates and wires the layout. getShortOrderCode reads the field afterward, so it
 * works only after createDialog. Clicking a button does not dismiss the dialog; the listener
 * receives the dialog and has to dismiss it itself.
 */
package com.sollaro.kt56yunchang.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sollaro.kt56yunchang.R;

/**
 * 重置货号对话框：输入新的货号，确定/取消
 */
public class InitShortOrderCodeDialog extends Dialog {

    public InitShortOrderCodeDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        /**
         * Null until createDialog assigns it, and replaced by each later createDialog call, so
         * getShortOrderCode reads the field of the most recently created dialog.
         */
        private EditText etShortOrderCode;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * 输入的货号，没有输入时为-1
         */
        public int getShortOrderCode() {
            // Blank or spaces-only input gives -1. Any other text that is not an int, such as
            // "12a" or a number beyond int range, makes Integer.parseInt throw
            // NumberFormatException, which this method does not catch.
            String input = etShortOrderCode.getText().toString().trim();
            if (input.length() == 0) {
                return -1;
            }
            return Integer.parseInt(input);
        }

        public InitShortOrderCodeDialog createDialog() {
            InitShortOrderCodeDialog dialog = new InitShortOrderCodeDialog(context, R.style.InitShortOrderCodeDialog);
            // With a null root, the layout root's own layout params are dropped and the dialog
            // window decides the size.
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_init_short_order_code, null);
            ((TextView) layout.findViewById(R.id.dialog_title)).setText(title);
            etShortOrderCode = (EditText) layout.findViewById(R.id.et_short_order_code);

            setButton(dialog, (Button) layout.findViewById(R.id.btn_positive), positiveButtonText,
                    positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
            setButton(dialog, (Button) layout.findViewById(R.id.btn_negative), negativeButtonText,
                    negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);

            dialog.setContentView(layout);
            return dialog;
        }

        private void setButton(final Dialog dialog, Button button, String text,
                               final DialogInterface.OnClickListener listener, final int which) {
            // A null text shows an empty button, and the button is wired either way.
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null listener the button does nothing at all; it does not even close
                    // the dialog.
                    if (listener != null) {
                        // which is BUTTON_POSITIVE or BUTTON_NEGATIVE, so one listener can serve
                        // both buttons by checking it.
                        listener.onClick(dialog, which);
                    }
                }
            });
        }
    }
}
