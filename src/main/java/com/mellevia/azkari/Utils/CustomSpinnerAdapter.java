/*
 * Adapts a list of strings for a CustomSpinner and treats the first entry as a hint. The closed
 * spinner shows that entry in the hint colour and every other entry in the primary colour. The
 * dropdown highlights the currently selected row unless it is the hint. The constructor attaches
 * the adapter to the given spinner itself, so callers only need to construct it.
 */
package com.mellevia.azkari.Utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mellevia.azkari.R;

import java.util.List;

/**
 * Adapter for custom drawable style for the  Spinner
 */
public class CustomSpinnerAdapter extends ArrayAdapter<String>{
    Context context;
    CustomSpinner spinner;
    List<String> items;
    /**
     * The dropdown layout is set before the adapter attaches itself to the spinner, so the spinner
     * never uses it without that layout.
     */
    public CustomSpinnerAdapter(Context context, List<String> items,CustomSpinner spinner) {
        super(context, R.layout.spiner_text,items);
        this.context = context;
        this.spinner = spinner;
        this.items = items;
        setDropDownViewResource(R.layout.spinner_text_dropdown);
        spinner.setAdapter(this);
    }



    @Override
    public @NonNull
    View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView tv = (TextView) view;
        tv.setText(items.get(position));
        if (position == 0) {
            tv.setTextColor(context.getResources().getColor(R.color.hint_color));
        } else {
            tv.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);

        TextView tv = (TextView) view;
        tv.setText(items.get(position));
        // Position 0 is never highlighted, even when selected, so the hint keeps the plain white
        // row style.
        if (position != 0 && position == spinner.getSelectedItemPosition()) {
            tv.setBackgroundResource(R.color.text_color);
            tv.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            tv.setBackgroundResource(R.color.white);
            tv.setTextColor(context.getResources().getColor(R.color.hint_color));
        }
        return view;
    }

}
