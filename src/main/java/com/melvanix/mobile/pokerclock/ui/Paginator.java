package com.melvanix.mobile.pokerclock.ui;

public final class Paginator {

    public int total;
    public int perPage;
    public int cursor;
    public int pageCount;
    public int spacing;

    public Paginator(int total, int perPage) {
        this.total = total;
        this.spacing = 2;
        this.perPage = perPage;
        // Integer division drops a partial page, so 7 items at 3 per page give 2; a perPage of 0
        // throws.
        this.pageCount = total / perPage;
    }

}
