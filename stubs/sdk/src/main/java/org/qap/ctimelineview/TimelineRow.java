// Stand-in for the TimelineView widget's row (org.qap.ctimelineview, outside code that can't be had):
// one entry of a timeline, as OrderDetailActivtiy fills it; TimelineViewAdapter draws it.
package org.qap.ctimelineview;

import android.graphics.Color;

import java.util.Date;

/**
 * One point of a timeline: when, what, and how its dot, the line below it and its text look.
 */
public class TimelineRow {
    final int id;
    Date date;
    String title;
    int bellowLineColor = Color.GRAY;
    int bellowLineSize = 2;
    int backgroundColor = Color.GRAY;
    int backgroundSize = 12;
    int descriptionColor = Color.BLACK;

    public TimelineRow(int id) {
        this.id = id;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Colour of the line from this row's dot down to the next row. */
    public void setBellowLineColor(int color) {
        this.bellowLineColor = color;
    }

    /** Width of that line, in dp. */
    public void setBellowLineSize(int size) {
        this.bellowLineSize = size;
    }

    /** Colour of the row's dot. */
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    /** Diameter of the row's dot, in dp. */
    public void setBackgroundSize(int size) {
        this.backgroundSize = size;
    }

    /** Colour of the row's text. */
    public void setDescriptionColor(int color) {
        this.descriptionColor = color;
    }
}
