/*
 * Has no parameters, so BaseRequest sends it as a GET.
 */
package com.lanvezo.app.request;

import android.content.Context;

/** 分类: the category list. */
public class CategoryRequest extends BaseRequest {
    public CategoryRequest(Context context) {
        super(context, "/video/categories");
    }
}
