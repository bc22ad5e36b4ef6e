/*
 * The one-argument constructor makes a parameterless GET of the hot page. The other posts a
 * keyword and a page number, with the page sent as decimal text.
 */
package com.lanvezo.app.request;

import android.content.Context;

/** The search page (hot words, hot films, the ad), or one page of the films matching a keyword. */
public class SearchRequest extends BaseRequest {

    public SearchRequest(Context context) {
        super(context, "/search/hot");
    }

    public SearchRequest(Context context, String keyword, int page) {
        super(context, "/search");
        put("keyword", keyword);
        put("page", String.valueOf(page));
    }
}
