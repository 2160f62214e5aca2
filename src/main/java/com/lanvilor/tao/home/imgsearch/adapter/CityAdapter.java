/*
 * Shows a list of city names in a RecyclerView, one text row per string, and remembers the
 * RecyclerView it is attached to so that tapping a row smooth-scrolls that row into place. Rows
 * are inflated from item_discrete_view and bound by position. Each holder can switch its text
 * between two colors through highlight and unhighlight.
 */
package com.lanvilor.tao.home.imgsearch.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvilor.tao.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter {

    private List<String> cities;
    /**
     * Set only in onAttachedToRecyclerView, and a row click dereferences it, so clicks work only
     * after the adapter has been attached.
     */
    private RecyclerView recyclerView;

    public CityAdapter(List<String> cities){
        this.cities = cities;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns CityViewHolder instances.
        bindCityViewHolder((CityViewHolder)holder,position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCityViewHolder(parent,viewType);
    }


    @Override
    public int getItemCount() {
        // The list passed to the constructor is kept as given, so later changes to it show up
        // here; a null list would fail at this call.
        return cities.size();
    }

    public CityViewHolder createCityViewHolder(ViewGroup parent, int viewType){
        View parentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discrete_view,parent,false);
        return new CityViewHolder(parentView);
    }
    public void bindCityViewHolder(CityViewHolder holder,int position){
        String city = cities.get(position);
        holder.cityName.setText(city);
    }

    @NBSInstrumented
    public class CityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView cityName;
        public CityViewHolder(View itemView) {
            super(itemView);
            cityName = itemView.findViewById(R.id.city_name);
            // The click listener goes on the view with id container found in the row, rather than
            // being set on itemView directly.
            itemView.findViewById(R.id.container).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // Scrolls to the holder's current adapter position, so the tapped row moves into view.
            recyclerView.smoothScrollToPosition(getAdapterPosition());
            NBSEventTraceEngine.onClickEventExit();
        }

        public void highlight(){
            cityName.setTextColor(ContextCompat.getColor(cityName.getContext(), R.color.deep_main_color));
        }

        public void unhighlight(){
            cityName.setTextColor(ContextCompat.getColor(cityName.getContext(), R.color.deep_white_color));
        }

    }

}
