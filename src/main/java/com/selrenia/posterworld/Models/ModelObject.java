package com.selrenia.posterworld.Models;

import com.selrenia.posterworld.R;

/**
 * The pages of the app guide, in the order CustomPagerAdapter shows them: each has a title and
 * the layout of its page.
 */
public enum ModelObject {

    /**
     * Declaration order is page order. A new constant adds a page and needs its own title string
     * and layout.
     */
    WELCOME(R.string.guide_welcome, R.layout.guide_page_welcome),
    BROWSE(R.string.guide_browse, R.layout.guide_page_browse),
    SHARE(R.string.guide_share, R.layout.guide_page_share);

    private int mTitleResId;
    private int mLayoutResId;

    ModelObject(int titleResId, int layoutResId) {
        mTitleResId = titleResId;
        mLayoutResId = layoutResId;
    }

    public int getTitleResId() {
        return mTitleResId;
    }

    public int getLayoutResId() {
        return mLayoutResId;
    }
}
