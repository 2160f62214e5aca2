/*
 * Adapts a list of indexer entities to rows whose type comes from each entity. Type 1 rows are
 * nested RecyclerViews that show the entity's header entries in a four-column grid through a
 * navigation adapter. The context is taken from the parent when a holder is created and later used
 * while binding. setEntities swaps the list and redraws everything.
 */
package com.lanvilor.tao.main.fragment.home.index;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

class IndexerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    List<IndexerEntity> entities;

    public IndexerAdapter(List<IndexerEntity> entities) {
        // A null list becomes an empty one, so getItemCount and get never see null.
        this.entities = (entities == null) ? new ArrayList<IndexerEntity>() : entities;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored here because HeadNavHolder needs a context to build its layout manager. Binding
        // therefore assumes at least one holder has been created first.
        this.context = parent.getContext();
        RecyclerView.ViewHolder holder = null;
        // Only view type 1 builds a holder. Other types fall through and return null.
        switch (viewType) {
            case 1:
                RecyclerView rv = new RecyclerView(context);
                rv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new HeadNavHolder(rv);
                break;
        }
        return holder;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reads the type from the entity rather than from the holder, matching getItemViewType, so
        // the cast below lines up with the holder created for that type.
        int itemViewType = entities.get(position).getItemType();
        switch (itemViewType) {
            case 1:
                HeadNavHolder headHolder = (HeadNavHolder) holder;
                headHolder.bindNavItems(position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }
    @Override
    public int getItemViewType(int position) {
        return entities.get(position).getItemType();
    }



    private class HeadNavHolder extends RecyclerView.ViewHolder{
        RecyclerView recyclerView;
        public HeadNavHolder(RecyclerView itemView) {
            super(itemView);
            this.recyclerView = itemView;
        }

        public void bindNavItems(int position) {
            // A fresh grid manager and adapter are set on every bind. A recycled row therefore
            // shows only the header entries of its new position.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
            recyclerView.setLayoutManager(gridLayoutManager);
            IndexerHeadNavAdapter navAdapter = new IndexerHeadNavAdapter(entities.get(position).getHeader1Entities());
            recyclerView.setAdapter(navAdapter);
        }
    }

    public void setEntities(List<IndexerEntity> entities){
        // The same null-to-empty rule as the constructor. notifyDataSetChanged redraws all rows,
        // since the old and new lists are not compared.
        this.entities = (entities == null) ? new ArrayList<IndexerEntity>() : entities;
        notifyDataSetChanged();
    }
}
