/*
 * Base adapter for the download lists. It keeps a private copy of the items, draws each row from
 * R.layout.download_row, and leaves the row click listener and content binding to subclasses.
 * Selection state lives on the items themselves, so selectedCount, toggleAll, setEditMode and
 * refreshViews all read and write the same flags. Call refreshViews after changes so the empty
 * text, edit bar and delete label follow.
 */
package com.lanvezo.app.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvezo.app.R;
import com.lanvezo.app.bean.Selectable;

import java.util.ArrayList;
import java.util.List;

/** Rows of the download lists (R.layout.download_row): a selection box in edit mode, then the item. */
public abstract class DownloadRowAdapter<T extends Selectable> extends BaseAdapter {
    public interface SelectListener {
        void onSelectChanged(int position, boolean check);
    }

    public SelectListener listener;
    final Context context;
    /**
     * Replaced by setData with a copy, so later changes to the caller's list are not seen until
     * setData runs again.
     */
    List<T> data = new ArrayList<>();
    boolean editMode;

    DownloadRowAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<T> list) {
        // Only the list is copied; the items are shared, so selection flags set here show up in
        // the caller's objects.
        data = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Rows are recycled, so every bind below resets visibility, checked state and listener
        // rather than relying on the inflated defaults.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.download_row, parent, false);
        }
        T item = data.get(position);
        CheckBox check = (CheckBox) view.findViewById(R.id.download_row_check);
        check.setVisibility(editMode ? View.VISIBLE : View.GONE);
        check.setChecked(item.isSelected());
        // A new listener is set on each bind so a recycled row's box never reports the position or
        // item of the row it showed before.
        check.setOnClickListener(clickListener(position, item));
        bind(item, (TextView) view.findViewById(R.id.download_row_title), (TextView) view.findViewById(R.id.download_row_info),
                (ImageView) view.findViewById(R.id.download_row_image), (ProgressBar) view.findViewById(R.id.download_row_progress));
        return view;
    }

    public int selectedCount() {
        int count = 0;
        for (T item : data) {
            count += item.isSelected() ? 1 : 0;
        }
        return count;
    }

    /** Selects all rows, or none when all are selected already. */
    public void toggleAll() {
        // With an empty list, 0 == 0 makes all true and the loop does nothing. With 3 of 3
        // selected every flag clears; with 2 of 3 every flag sets.
        boolean all = selectedCount() == data.size();
        for (T item : data) {
            item.setSelected(!all);
        }
        notifyDataSetChanged();
    }

    /** Edit mode on or off; leaving it clears the selection. */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Only leaving edit mode clears flags; entering it keeps whatever selection the items
        // already carry.
        if (!editMode) {
            for (T item : data) {
                item.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    /** Shows the list or its empty text, and the edit bar of R.layout.download_list under root. */
    public void refreshViews(View root) {
        boolean empty = data.isEmpty();
        root.findViewById(R.id.download_list_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.download_list).setVisibility(empty ? View.GONE : View.VISIBLE);
        root.findViewById(R.id.download_list_edit_bar).setVisibility(editMode ? View.VISIBLE : View.GONE);
        // The label offers select-none only when the list is non-empty and every row is selected.
        // For example, 3 of 3 selected shows select-none, and an empty list shows select-all.
        int count = selectedCount();
        ((TextView) root.findViewById(R.id.download_list_select_all)).setText(
                !empty && count == data.size() ? R.string.download_select_none : R.string.download_select_all);
        TextView delete = (TextView) root.findViewById(R.id.download_list_delete);
        // The count is appended only when positive, for example "(2)" after the delete text. The
        // button is disabled at 0.
        delete.setText(context.getString(R.string.download_delete) + (count > 0 ? "(" + count + ")" : ""));
        delete.setEnabled(count > 0);
    }

    abstract View.OnClickListener clickListener(int position, T item);

    abstract void bind(T item, TextView title, TextView info, ImageView image, ProgressBar progress);

    /** A size in MB with one decimal. */
    static String megabytes(long bytes) {
        // Divides by 1024 × 1024 with a US locale, so the decimal mark is always a dot. For
        // example, 1572864 bytes gives "1.5M" and 0 gives "0.0M".
        return String.format(java.util.Locale.US, "%.1fM", bytes / 1048576f);
    }
}
