/*
 * Lists the user's watched films from a store on the phone and keeps that list in step with the
 * server. HistoryStore.load fills the shared historyList at start. FavItem.fill replaces its
 * contents whenever a server reply arrives, and each change is saved back to the store and redrawn
 * through showList. Server calls run only with a login token; without one the screen shows only
 * the stored list. Clearing empties and saves the list locally at once, then tells the server.
 */
package com.lanvezo.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvezo.app.http.RequestHelper;
import com.lanvezo.app.R;
import com.lanvezo.app.db.HistoryStore;
import com.lanvezo.app.model.FavItem;
import com.lanvezo.app.request.FilmRequest;
import com.lanvezo.app.user.UserSession;
import com.lanvezo.app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/** The watched films: kept on the phone (historyStore) and on the server for the logged-in user. */
public class HistoryActivity extends Activity {
    /**
     * One list shared by the store, the adapter and the reply handler; it is changed in place and
     * never replaced, so all three keep seeing the same object.
     */
    final List<Object> historyList = new ArrayList<>();
    HistoryStore historyStore;
    HistoryAdapter adapter;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.misc_history);
        emptyView = findViewById(R.id.history_empty);
        adapter = new HistoryAdapter(this);
        ((ListView) findViewById(R.id.history_list)).setAdapter(adapter);
        findViewById(R.id.history_back).setOnClickListener(v -> finish());
        findViewById(R.id.history_clear).setOnClickListener(new HistoryClearClickListener(this));
        // The store is created after the adapter because showList, called right after load,
        // notifies the adapter.
        historyStore = new HistoryStore(this, historyList);
        historyStore.load();
        showList();
        getContent("/history/list", null);
    }

    @Override
    protected void onDestroy() {
        historyStore.close();
        super.onDestroy();
    }

    void clearHistory() {
        // The local list is cleared and saved first, so the screen empties even without a token or
        // network; the server request follows.
        historyList.clear();
        historyStore.save();
        showList();
        getContent("/clearhistory.php", null);
    }

    /** Sends url (with the entry's id, if any) for a logged-in user; the reply is the server's list, which the phone then keeps. */
    void getContent(String url, String id) {
        // Without a token nothing is sent and the stored list stays as it is.
        if (StringUtil.isEmpty(UserSession.getToken())) {
            return;
        }
        FilmRequest request = new FilmRequest(this, url);
        if (id != null) {
            request.put("id", id);
        }
        RequestHelper.send(this, request, (root, data) -> {
            // Null data means the request failed; a reply that arrives once the screen is
            // finishing is dropped rather than written to the store.
            if (data != null && !isFinishing()) {
                // The server's list replaces the phone's copy, which is then saved.
                FavItem.fill(historyList, data);
                historyStore.save();
                showList();
            }
        });
    }

    private void showList() {
        adapter.notifyDataSetChanged();
        // Toggling the empty view here means every path that changes the list also updates it.
        emptyView.setVisibility(historyList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    class HistoryAdapter extends BaseAdapter {
        final HistoryActivity activity;

        HistoryAdapter(HistoryActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return historyList.size();
        }

        @Override
        public Object getItem(int position) {
            return historyList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, so an id changes whenever entries before it are removed.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.misc_list_row, parent, false);
            }
            ((TextView) view.findViewById(R.id.misc_row_title)).setText(((FavItem) historyList.get(position)).title);
            View delete = view.findViewById(R.id.misc_row_delete);
            delete.setTag(Integer.valueOf(position));
            // The listener is bound to this position; a recycled row gets a new one on each
            // getView.
            delete.setOnClickListener(new HistoryDeleteClickListener(this, position));
            return view;
        }
    }
}
