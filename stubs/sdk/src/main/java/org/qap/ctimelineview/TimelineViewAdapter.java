// Stand-in for the TimelineView widget's adapter (org.qap.ctimelineview, outside code that can't be
// had): shows TimelineRows in a ListView, each row built in code (a stand-in has no resources).
package org.qap.ctimelineview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

/**
 * Each row: on the left the dot with the line below it (left out under the last row), on the
 * right the date and the title. With orderTheList the rows are put newest first; rows without a
 * date go last.
 */
public class TimelineViewAdapter extends ArrayAdapter<TimelineRow> {
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public TimelineViewAdapter(Context context, int resource, ArrayList<TimelineRow> objects, boolean orderTheList) {
        super(context, resource, objects);
        if (orderTheList) {
            Collections.sort(objects, new Comparator<TimelineRow>() {
                @Override
                public int compare(TimelineRow a, TimelineRow b) {
                    if (a.date == null || b.date == null) {
                        return a.date == null ? (b.date == null ? 0 : 1) : -1;
                    }
                    return b.date.compareTo(a.date);
                }
            });
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TimelineRow row = getItem(position);
        Context context = getContext();

        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.HORIZONTAL);
        int pad = dp(8);
        item.setPadding(pad, 0, pad, 0);

        LinearLayout marker = new LinearLayout(context);
        marker.setOrientation(LinearLayout.VERTICAL);
        marker.setGravity(Gravity.CENTER_HORIZONTAL);
        int dot = dp(row.backgroundSize);
        View point = new View(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(row.backgroundColor);
        point.setBackground(circle);
        LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(dot, dot);
        pointParams.topMargin = dp(6);
        marker.addView(point, pointParams);
        if (position < getCount() - 1) {
            View line = new View(context);
            line.setBackgroundColor(row.bellowLineColor);
            marker.addView(line, new LinearLayout.LayoutParams(dp(row.bellowLineSize), ViewGroup.LayoutParams.MATCH_PARENT));
        }
        item.addView(marker, new LinearLayout.LayoutParams(Math.max(dot, dp(row.bellowLineSize)),
                ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, 0, 0, pad * 2);
        TextView date = new TextView(context);
        date.setText(row.date == null ? "" : format.format(row.date));
        date.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        TextView title = new TextView(context);
        title.setText(row.title);
        title.setTextColor(row.descriptionColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        texts.addView(date);
        texts.addView(title);
        item.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return item;
    }

    private int dp(int value) {
        return Math.round(value * getContext().getResources().getDisplayMetrics().density);
    }
}
