/*
 * Turns the server's "list" array into FavItem objects placed in a caller-owned list, with id and
 * favId set to the same value.
 */
package com.lanvezo.app.model;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;

/** A film in the user's favourites or watch history, as the server lists it. */
public class FavItem {
    public long id;
    public long favId;
    public String title;

    /** Replaces the items of list with the entries of the server's "list" node. */
    public static void fill(List<Object> list, JsonNode data) {
        // Cleared even when data has no "list" node, since iterating a missing node yields
        // nothing, so the list ends up empty.
        list.clear();
        for (JsonNode node : data.path("list")) {
            FavItem item = new FavItem();
            item.favId = item.id = node.path("id").asLong();
            item.title = node.path("title").asText();
            list.add(item);
        }
    }
}
