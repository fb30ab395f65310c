package com.dalnovan.app;

import android.support.v7.widget.RecyclerView;

/**
 * Base of the project's recycler adapters, whose rows are ListItems.
 */
public abstract class RecyclerAdapter extends RecyclerView.Adapter<ListItem> {
}
