/*
 * Shows the favourites list fetched from the server and lets the user remove entries one at a time
 * or all at once. Every request, for the list or for a delete, goes through getContent. Its reply
 * refills favList and redraws the adapter, so the screen shows what the server sent last. editMode
 * controls whether the per-row delete buttons and the clear-all button are visible; switchEditMode
 * flips it and redraws the rows itself.
 */
package com.lanvezo.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fortysevendeg.swipelistview.SwipeListView;
import com.lanvezo.app.http.RequestHelper;
import com.lanvezo.app.R;
import com.lanvezo.app.dialog.ActivityTracker;
import com.lanvezo.app.model.FavItem;
import com.lanvezo.app.request.FilmRequest;

import java.util.ArrayList;
import java.util.List;

/** The user's favourites, as the server keeps them: delete one (button or swipe) or all. */
public class FavActivity extends Activity {
    /**
     * Holds FavItem entries typed as Object, and the adapter casts each one back when it binds a
     * row.
     */
    final List<Object> favList = new ArrayList<>();
    SwipeListView swipeListView;
    FavAdapter adapter;
    int openedCount;
    boolean editMode;
    private TextView editButton;
    private View clearButton;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.misc_fav);
        swipeListView = (SwipeListView) findViewById(R.id.fav_list);
        editButton = (TextView) findViewById(R.id.fav_edit);
        clearButton = findViewById(R.id.fav_clear);
        emptyView = findViewById(R.id.fav_empty);
        adapter = new FavAdapter(this);
        swipeListView.setAdapter(adapter);
        swipeListView.setSwipeListViewListener(new FavSwipeListener(this));
        findViewById(R.id.fav_back).setOnClickListener(new FavBackListener(this));
        editButton.setOnClickListener(new FavEditListener(this));
        // Clear-all asks for confirmation first, and only the OK button runs FavDeleteAllListener.
        clearButton.setOnClickListener(v -> ActivityTracker.show(this, getString(R.string.misc_fav_clear_confirm), null,
                R.string.ok, new FavDeleteAllListener(this), R.string.cancel, new FavCancelListener(this), true));
        // The list is requested as soon as the views are wired, so the first reply can already
        // toggle the empty view.
        getContent("/fav/list");
    }

    void switchEditMode() {
        editMode = !editMode;
        editButton.setText(editMode ? R.string.misc_done : R.string.misc_edit);
        clearButton.setVisibility(editMode ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    void deleteFav(String favId) {
        // The reply to a delete is handled like a list reply, so the remaining favourites replace
        // the ones shown.
        getContent("/delfav.php", favId);
    }

    void getContent(String path) {
        getContent(path, null);
    }

    /** Sends path (with the favourite's id, if any); the reply is the new list. */
    void getContent(String path, String id) {
        FilmRequest request = new FilmRequest(this, path);
        if (id != null) {
            request.put("id", id);
        }
        RequestHelper.send(this, request, (root, data) -> {
            if (data != null) {
                FavItem.fill(favList, data);
                // When the last favourite is gone, edit mode is left, so the screen doesn't stay
                // in an edit state with nothing to edit.
                if (favList.isEmpty() && editMode) {
                    switchEditMode();
                }
                adapter.notifyDataSetChanged();
            }
            // The empty view is updated even when data is null, based on whatever list is already
            // held.
            emptyView.setVisibility(favList.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    class FavAdapter extends BaseAdapter {
        final FavActivity activity;

        FavAdapter(FavActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return favList.size();
        }

        @Override
        public Object getItem(int position) {
            return favList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, so an entry's id changes when entries above it are removed.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.misc_list_row, parent, false);
            }
            ((TextView) view.findViewById(R.id.misc_row_title)).setText(((FavItem) favList.get(position)).title);
            // Rows are recycled, so the delete button's visibility, tag and click listener are
            // reset on every bind. Otherwise a reused row would act on its old position.
            View delete = view.findViewById(R.id.misc_row_delete);
            delete.setVisibility(editMode ? View.VISIBLE : View.GONE);
            delete.setTag(Integer.valueOf(position));
            delete.setOnClickListener(new FavDeleteItemListener(this, position));
            return view;
        }
    }
}
