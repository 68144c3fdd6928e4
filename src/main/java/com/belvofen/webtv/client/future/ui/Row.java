package com.belvofen.webtv.client.future.ui;

import java.util.List;

/**
 * A titled row of items on a home screen.
 */
public abstract class Row<T> {

    public abstract CharSequence getTitle();

    public abstract List<T> getItems();
}
