// Stand-in for MPAndroidChart's PieEntry: a small working replacement; not the library.
package com.github.mikephil.charting.data;

/** A pie slice: its value (the entry's y), a label and an optional object. */
public class PieEntry extends Entry {
    private final String label;

    public PieEntry(float value, String label, Object data) {
        super(0f, value, data);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }
}
