/*
 * Shows the chosen entry of a string list as this TextView's text. A click opens a single-choice
 * AlertDialog of the list with the current entry marked. A pick dismisses the dialog, updates the
 * text through setSelectedIndex and then calls the listener, passing the position as both position
 * and id.
 */
package com.sollaro.kt56yunchang.widget.nicespinner;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉选择框：显示选中的一项，点击弹出列表，选择后通知监听（setSelectedIndex不通知）。
 */
public class NiceSpinner extends TextView {

    private List<String> items = new ArrayList<>();
    /**
     * Index of the entry shown. attachDataSource resets it to 0 even for an empty list, where it
     * points at nothing until entries exist.
     */
    private int selectedIndex;
    private AdapterView.OnItemSelectedListener onItemSelectedListener;

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showList();
            }
        });
    }

    /** Shows the given list itself, not a copy: callers change it in place and read it by the picked position. */
    public void attachDataSource(List<String> dataset) {
        items = dataset;
        selectedIndex = 0;
        // An empty list shows blank text. Any newly attached list starts on its first entry, and
        // no listener is told.
        setText(items.isEmpty() ? "" : items.get(0));
    }

    public void setSelectedIndex(int position) {
        // Out-of-range positions, including every position on an empty list, are ignored and leave
        // the text and index unchanged.
        if (position >= 0 && position < items.size()) {
            selectedIndex = position;
            setText(items.get(position));
        }
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    private void showList() {
        // A click on an empty list opens nothing.
        if (items.isEmpty()) {
            return;
        }
        // The array is rebuilt on each click, so entries changed in place appear in the dialog,
        // while the shown text changes only through setSelectedIndex or attachDataSource.
        new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(items.toArray(new String[items.size()]), selectedIndex,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The text changes before the listener runs, so a listener that
                                // reads the text sees the new entry.
                                setSelectedIndex(which);
                                if (onItemSelectedListener != null) {
                                    // The AdapterView argument is null because none exists here,
                                    // so listeners must use the position or the view.
                                    onItemSelectedListener.onItemSelected(null, NiceSpinner.this, which, which);
                                }
                            }
                        }).show();
    }
}
