/*
 * Spinner adapter that draws each font name in its own typeface, both in the closed spinner and in
 * its dropdown. Rows follow the order of fontNames. fontMap supplies the FontEntry for each name,
 * and getTypeface is called on the map's result, so every listed name must have an entry.
 */
package app.font;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * Spinner adapter for the font list: one row per name in fontNames, written in that font.
 */
public class FontAdapter extends ArrayAdapter<String> {
    private final Map<String, FontEntry> fontMap;

    public FontAdapter(Context context, Map<String, FontEntry> fontMap, List<String> fontNames) {
        super(context, android.R.layout.simple_spinner_item, fontNames);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.fontMap = fontMap;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The platform row layouts given to the constructor have a TextView root, which the cast
        // in withFont relies on.
        return withFont(position, super.getView(position, convertView, parent));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return withFont(position, super.getDropDownView(position, convertView, parent));
    }

    /**
     * Looks the font up by the row's name and changes the recycled row in place before returning
     * it.
     */
    private View withFont(int position, View view) {
        ((TextView) view).setTypeface(fontMap.get(getItem(position)).getTypeface());
        return view;
    }
}
