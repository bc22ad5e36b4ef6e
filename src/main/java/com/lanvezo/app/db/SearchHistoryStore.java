/*
 * Keeps recent search keywords as one JSON array string under a single SharedData key, read and
 * rewritten in full on every call. Each public method is synchronized on the single instance, so
 * one load-modify-save sequence cannot interleave with another. addKeyword moves a repeated
 * keyword to the front instead of storing a duplicate.
 */
package com.lanvezo.app.db;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.lanvezo.app.util.SharedData;

import java.util.ArrayList;
import java.util.List;

/** The searched keywords, newest first, kept in the app's shared data. */
public class SearchHistoryStore {
    private static final String KEY = "search_history";
    private static final SearchHistoryStore instance = new SearchHistoryStore();
    private static final ObjectMapper mapper = new ObjectMapper();

    public static SearchHistoryStore getInstance() {
        return instance;
    }

    /** At most count keywords (a number as text), newest first. */
    public synchronized List<String> getHistory(String count) {
        List<String> all = load();
        // count must be numeric text, or parseInt throws NumberFormatException, and a negative
        // count makes subList throw. For example, count "5" with 3 stored keywords returns all 3.
        int max = Integer.parseInt(count);
        // The result is a copy, so a caller can change it without touching the loaded list.
        return new ArrayList<>(all.subList(0, Math.min(max, all.size())));
    }

    public synchronized void addKeyword(String keyword) {
        List<String> all = load();
        // Removes the earlier copy of the keyword, if any, before putting it at index 0.
        all.remove(keyword);
        all.add(0, keyword);
        save(all);
    }

    public synchronized void removeKeyword(String keyword) {
        List<String> all = load();
        all.remove(keyword);
        save(all);
    }

    public synchronized void clearAll() {
        save(new ArrayList<String>());
    }

    private List<String> load() {
        List<String> list = new ArrayList<>();
        String text = SharedData.getInstance().getString(KEY);
        try {
            if (text != null) {
                // A missing or unreadable value gives an empty list. Each element is turned into
                // text with String.valueOf, so a stored number comes back as its decimal text.
                for (Object o : mapper.readValue(text, List.class)) {
                    list.add(String.valueOf(o));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    private void save(List<String> list) {
        try {
            SharedData.getInstance().put(KEY, mapper.writeValueAsString(list));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
