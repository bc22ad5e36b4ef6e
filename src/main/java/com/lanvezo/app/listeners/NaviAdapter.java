/*
 * Fills a grid of category cells. parseCategories turns the "data" array of a server answer into
 * Category objects, and setCategories swaps them in and redraws the grid. getView writes each
 * cell's name and gives each cell its position as a text tag plus a NaviCellClickListener built on
 * this adapter, which can reach the public listener field. getCategory maps a position back to its
 * Category.
 */
package com.lanvezo.app.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.lanvezo.app.R;
import com.lanvezo.app.bean.Category;

import java.util.ArrayList;
import java.util.List;

/** The category grid; a tap hands the cell's position to the listener. */
public class NaviAdapter extends BaseAdapter {

    public interface OnCellClickListener {
        void cellClick(int position);
    }

    /**
     * Public and null until the owner of the grid assigns it; the constructor does not set it.
     */
    public OnCellClickListener listener;
    private final Context context;
    private List<Category> categories = new ArrayList<>();

    public NaviAdapter(Context context) {
        this.context = context;
    }

    /** The categories of an answer, from its "data" list; null when it holds none. */
    public List<Category> parseCategories(JsonNode root) {
        JsonNode list = root.path("data");
        // path returns a missing node rather than null, so this single check covers both an absent
        // field and a field that is not an array.
        if (!list.isArray()) {
            return null;
        }
        List<Category> result = new ArrayList<>();
        for (JsonNode node : list) {
            Category category = new Category();
            category.setCid(node.path("cid").asText());
            category.setName(node.path("name").asText());
            // Unlike cid and name, which become empty text when missing, url stays null when the
            // field is missing or JSON null.
            category.setUrl(node.path("url").asText(null));
            result.add(category);
        }
        return result;
    }

    public void setCategories(List<Category> categories) {
        // The list is kept as given, not copied, and must not be null, since getCount and
        // getCategory call size() on it.
        this.categories = categories;
        notifyDataSetChanged();
    }

    public Category getCategory(int position) {
        // Bounds-checked so that a position of -1 or size() gives null instead of an exception.
        return position >= 0 && position < categories.size() ? categories.get(position) : null;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return getCategory(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.cell_navi, parent, false));
        cell.setText(categories.get(position).getName());
        // The position is stored as text, e.g. "3", so whatever reads the tag has to parse it back
        // to a number.
        cell.setTag(String.valueOf(position));
        cell.setOnClickListener(new NaviCellClickListener(this));
        return cell;
    }
}
