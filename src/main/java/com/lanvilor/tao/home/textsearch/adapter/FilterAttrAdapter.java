/*
 * Shows a list of search filter rows for the shared TextSearchState. Each row has a name, an
 * up/down arrow and a nested three-column grid of options. The filter beans come either from the
 * TextSearchState singleton in the constructor or from setFilters, and both paths end in
 * notifyDataSetChanged. Each bean's chick flag decides the arrow image and is passed to that row's
 * option adapter, and a click on the arrow passes the current flag before flipping it. Option
 * adapters live in one field per position from 0 to 12, so a position keeps the same adapter
 * across rebinds. A header holder builds the platform chips and gets selectPlatform callbacks,
 * which keep at most one chip selected.
 */
package com.lanvilor.tao.home.textsearch.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.entity.TextsSearchEntity;
import com.lanvilor.tao.home.textsearch.TextSearchState;
import com.lanvilor.tao.home.textsearch.attr.AttrChipAdapter;
import com.lanvilor.tao.home.textsearch.attr.AttrChipAdapterB;
import com.lanvilor.tao.home.textsearch.attr.AttrChipAdapterC;
import com.lanvilor.tao.home.textsearch.attr.AttrChipAdapterD;
import com.lanvilor.tao.home.textsearch.attr.AttrChipAdapterE;
import com.lanvilor.tao.home.textsearch.attr.AttrChipAdapterF;
import com.lanvilor.tao.home.textsearch.attr.FilterOptionAdapter0;
import com.lanvilor.tao.home.textsearch.attr.FilterOptionAdapter1;
import com.lanvilor.tao.home.textsearch.attr.FilterOptionAdapter10;
import com.lanvilor.tao.home.textsearch.attr.GoodsAttrAdapter;
import com.lanvilor.tao.home.textsearch.attr.GoodsAttrChipAdapter;
import com.lanvilor.tao.home.textsearch.attr.GoodsAttrGridAdapter;
import com.lanvilor.tao.home.textsearch.attr.GoodsAttrListAdapter;
import com.lanvilor.tao.home.textsearch.attr.PlatformAdapter;
import com.lanvilor.tao.home.textsearch.model.PlatformItem;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * The PlatformAdapter built for the header registers this class as its listener, so taps on a
 * platform chip come back through selectPlatform below.
 */
public class FilterAttrAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements PlatformAdapter.PlatformSelectListener {

    /**
     * This list object stays the same for the adapter's whole life: the constructor and setFilters
     * both copy elements into it rather than assigning a new list. Its size is the row count, and
     * row index i binds filters.get(i).
     */
    private List<TextsSearchEntity.DataBean.FiltersBean> filters;//筛选属性
    private Context context;
    /**
     * Eight labels for the header chips; an index into this array becomes the same index into
     * platformItems, and that index is what selectPlatform receives.
     */
    private String platforms[] =
            {"淘宝", "天猫", "京东", "国美", "苏宁", "当当", "亚马逊", "一号店"};
    /**
     * Null until the header row is bound, because onBindViewHolder creates it there;
     * selectPlatform reads it, so that callback relies on a header bind having happened first.
     */
    private List<PlatformItem> platformItems;

    /**
     * There are thirteen option adapter fields, one for each row position from 0 to 12, and each
     * stays null until its row is first bound. A row at position 13 or later matches none of the
     * branches in onBindViewHolder, so nothing is set on its views there.
     */
    private FilterOptionAdapter0 filterOptionAdapter0;
    private FilterOptionAdapter1 filterOptionAdapter1;
    /**
     * From position 2 on, the field number matches the row position even though the type names
     * follow another scheme; position 2 uses an AttrChipAdapterC, position 3 an AttrChipAdapterD,
     * and so on.
     */
    private AttrChipAdapterC filterOptionAdapter2;
    private AttrChipAdapterD filterOptionAdapter3;
    private AttrChipAdapterE filterOptionAdapter4;
    private AttrChipAdapterF filterOptionAdapter5;
    /**
     * Positions 6 to 9 use adapters that are fed through clearOrAddItems instead of updateItems or
     * replaceItems.
     */
    private GoodsAttrAdapter filterOptionAdapter6;
    private GoodsAttrListAdapter filterOptionAdapter7;
    private GoodsAttrGridAdapter filterOptionAdapter8;
    private GoodsAttrChipAdapter filterOptionAdapter9;
    /**
     * Position 10 goes back to a FilterOptionAdapter type and, like positions 4, 5, 11 and 12, is
     * fed through replaceItems.
     */
    private FilterOptionAdapter10 filterOptionAdapter10;
    private AttrChipAdapter filterOptionAdapter11;
    private AttrChipAdapterB filterOptionAdapter12;


    /**
     * These three values must stay distinct, since getItemViewType returns them and
     * onCreateViewHolder picks a layout by comparing against them.
     */
    private int viewTypeHead = 0;//条目的头部
    private int viewTypeItem = 1;
    private int viewTypeFoot = 2;//条目的尾部
    /**
     * Replaced on every header bind, so selectPlatform always refreshes the adapter created by the
     * most recent bind.
     */
    private PlatformAdapter platformAdapter;

    /**
     * Copies the singleton's filter beans (the same objects, not copies) only when that list is
     * non-empty, then clears every chick flag and the state's history keywords. If the state holds
     * no filters, the adapter starts with zero rows and the history keywords are left alone.
     */
    public FilterAttrAdapter(Context context) {
        this.context = context;
        // The list is created before the size check, so it is never null even when the state is
        // empty and the branch below is skipped.
        filters = new ArrayList<>();
        // 内容不为空，刷新控件数据
        if (TextSearchState.getInstance().getFilters().size() > 0) {
            filters.clear();
            TextSearchState.getInstance().getFilters().addAll(filters);
            filters.removeAll(filters);
            // After this line the list holds the state's beans in their order. Because the bean
            // objects are shared, the setChick calls below and those made while binding rows also
            // change the flags seen through TextSearchState.
            filters.addAll(TextSearchState.getInstance().getFilters());
            //   设置全部没有选中
            for (int i = 0; i < filters.size(); i++) {
                // The flag is reset once per filter and again once per option, so a filter whose
                // option list is empty is reset as well.
                filters.get(i).setChick(false);
                for (int j = 0; j < filters.get(i).getFilterOption().size(); j++) {
                    filters.get(i).setChick(false);
                }
            }
            //清除所有的状态
            TextSearchState.getInstance().getHistoryKeywords().clear();
            // Signals observers that every row has changed, so an already attached RecyclerView
            // rebinds from the freshly reset flags.
            notifyDataSetChanged();
        }
    }

    /**
     * 用来区分条目的方法 条目的类型
     * 可以返回一切你想要返回 的数据
     * int 就是 viewType
     * 通常 viewType 是类型
     */
    @Override
    public int getItemViewType(int position) {

        // The head type is returned only for position -1, and the foot type only for an index
        // equal to filters.size(). With 5 filters and getItemCount returning 5, positions 0 to 4
        // all map to viewTypeItem.
        return position == -1 ? viewTypeHead :
                (position == filters.size() ? viewTypeFoot : viewTypeItem);
    }


    @Override
    public RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both stay null when viewType matches none of the three constants, and that null is what
        // is returned.
        View view = null;
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == viewTypeHead) {//头部
            view = View.inflate(context, R.layout.item_goods_attrs_head, null);
            viewHolder = new HeadViewHolder(view);
        } else if (viewType == viewTypeItem) {//条目
            view = View.inflate(context, R.layout.item_goods_attr_list, null);
            viewHolder = new AttrListViewHolder(view);
        } else if (viewType == viewTypeFoot) {//尾部
            view = View.inflate(context, R.layout.item_goods_attr_foot, null);
            viewHolder = new FootViewHolder(view);
        }
        // Each of the three view type constants leads to its own holder class, and
        // onBindViewHolder later dispatches on that class with instanceof.
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Filter rows are handled by one branch per position from 0 to 12. Every branch sets a
        // fresh layout manager and the filter name, attaches that position's option adapter, sets
        // the arrow image and installs a click listener (row 0 gets none).
        if (holder instanceof FilterAttrAdapter.AttrListViewHolder) {

            // Row 0 always passes true and gets no click listener. Its icon is set to up on each
            // bind, and its flag is never read or changed here.
            if (position == 0) {
                // A new three-column vertical GridLayoutManager is built on every bind because a
                // layout manager may be attached to only one RecyclerView, and a recycled holder
                // may have come from another position.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(holder.itemView.getContext(), 3, GridLayoutManager.VERTICAL, false);
                ((AttrListViewHolder) holder).gridView.setLayoutManager(gridLayoutManager);
                ((AttrListViewHolder) holder).nameView.setText(filters.get(position).getFilterName());
                ((AttrListViewHolder) holder).sortView.setOnClickListener(null);
                // The option adapter for each position is created only on that position's first
                // bind, together with the initial icon. Later binds reattach it to the holder's
                // grid, set the icon and pass it the current options, so any state held in the
                // adapter lasts across rebinding.
                if (filterOptionAdapter0 == null) {
                    filterOptionAdapter0 = new FilterOptionAdapter0(context);
                    ((AttrListViewHolder) holder).gridView.setAdapter(filterOptionAdapter0);
                    filterOptionAdapter0.updateItems(true, filters.get(position).getFilterOption(), position);
                    ((AttrListViewHolder) holder).sortView.setImageResource(R.drawable.sort_common_up);
                } else {
                    ((AttrListViewHolder) holder).gridView.setAdapter(filterOptionAdapter0);
                    ((AttrListViewHolder) holder).sortView.setImageResource(R.drawable.sort_common_up);
                    filterOptionAdapter0.updateItems(true, filters.get(position).getFilterOption(), position);
                }
            } else if (position == 1) {
                // Positions 1 to 12 share one pattern. On the first bind the flag is read, passed
                // to the option adapter and used for the arrow; if it was false, the arrow is
                // drawn down and the flag is stored as true.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(holder.itemView.getContext(), 3, GridLayoutManager.VERTICAL, false);
                ((AttrListViewHolder) holder).gridView.setLayoutManager(gridLayoutManager);
                ((AttrListViewHolder) holder).nameView.setText(filters.get(position).getFilterName());
                // The null check doubles as a "first bind of this position" test. The icon and
                // flag logic inside it runs once per adapter lifetime, not once per holder.
                if (filterOptionAdapter1 == null) {
                    filterOptionAdapter1 = new FilterOptionAdapter1(context);
                    ((AttrListViewHolder) holder).gridView.setAdapter(filterOptionAdapter1);
                    filterOptionAdapter1.updateItems(filters.get(position).isChick(), filters.get(position).getFilterOption(), position);
                    if (filters.get(position).isChick()) {
                        ((AttrListViewHolder) holder).sortView.setImageResource(R.drawable.sort_common_up);
                    } else {
                        ((AttrListViewHolder) holder).sortView.setImageResource(R.drawable.sort_common_down);
                        // Worked trace for a flag that starts false: the first bind shows the
                        // arrow down and stores true. The first click shows up, calls
                        // updateItems(true) and stores false. The second click shows down, calls
                        // updateItems(false) and stores true. From then on, the arrow drawn on a
                        // click matches the value that was passed, and the stored flag holds the
                        // opposite.
                        filters.get(position).setChick(true);
                    }
                } else {
                    ((AttrListViewHolder) holder).gridView.setAdapter(filterOptionAdapter1);
                    ((AttrListViewHolder) holder).sortView.setImageResource(filters.get(position).isChick() ? R.drawable.sort_common_up : R.drawable.sort_common_down);
                    // On a rebind the arrow comes straight from the stored flag, so after the
                    // first-bind flip above a row that started false redraws with the arrow up.
                    filterOptionAdapter1.updateItems(filters.get(position).isChick(), filters.get(position).getFilterOption(), position);
                }


                ((AttrListViewHolder) holder).sortView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The trace engine's enter and exit calls bracket the handler body, so
                        // exit must stay the last statement for the two to pair up.
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // Writes the tapped row index to standard output.
                        System.out.println("被点击的position===" + position);
                        // The arrow and the adapter call both use the flag's value before this
                        // click; the flip comes only at the end of the handler.
                        if (filters.get(position).isChick()) {
                            ((ImageView) v).setImageResource(R.drawable.sort_common_up);
                        } else {
                            ((ImageView) v).setImageResource(R.drawable.sort_common_down);
                        }
                        // The field is used rather than the holder's grid adapter, which refers to
                        // the same object because every bind of position 1 attaches that field to
                        // the grid.
                        filterOptionAdapter1.updateItems(filters.get(position).isChick(), filters.get(position).getFilterOption(), position);
                        // Flipping last means the next click passes the opposite value, so
                        // repeated taps alternate between true and false.
                        filters.get(position).setChick(!filters.get(position).isChick());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });


            } else if (position == 2) {
                // Position 2 repeats the position 1 pattern with its own AttrChipAdapterC, so
                // state kept inside that adapter is separate from every other row's.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(holder.itemView.getContext(), 3, GridLayoutManager.VERTICAL, false);
                ((AttrListViewHolder) holder).gridView.setLayoutManager(gridLayoutManager);
                ((AttrListViewHolder) holder).nameView.setText(filters.get(position).getFilterName());
                // Created only on the first bind of position 2; every later bind reattaches this
                // same instance.
                if (filterOptionAdapter2 == null) {
                    filterOptionAdapter2 = new AttrChipAdapterC(context);
                    ((AttrListViewHolder) holder).gridView.setAdapter(filterOptionAdapter2);
                    filterOptionAdapter2.updateItems(filters.get(position).isChick(), filters.get(position).getFilterOption(), position);
                    if (filters.get(position).isChick()) {
                        ((AttrListViewHolder) holder).sortView.setImageResource(R.drawable.sort_common_up);
                    } else {
                        ((AttrListViewHolder) holder).sortView.setImageResource(R.drawable.sort_common_down);
                        filters.get(position).setChick(true);
                    }
                } else {
                    ((AttrListViewHolder) holder).gridView.setAdapter(filterOptionAdapter2);
                    ((AttrListViewHolder) holder).sortView.setImageResource(filters.get(position).isChick() ? R.drawable.sort_common_up : R.drawable.sort_common_down);
                    filterOptionAdapter2.updateItems(filters.get(position).isChick(), filters.get(position).getFilterOption(), position);
                }


                ((AttrListViewHolder) holder).sortView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        System.out.println("被点击的position===" + position);
                        if (filters.get(position).isChick()) {
                            ((ImageView) v).setImageResource(R.drawable.sort_common_up);
                        } else {
                            ((ImageView) v).setImageResource(R.drawable.sort_common_down);
                        }
                        // As for position 1, the pre-click flag goes to updateItems and the flag
                        // is flipped afterwards.
                        filterOptionAdapter2.updateItems(filters.get(position).isChick(), filters.get(position).getFilterOption(), position);
                        filters.get(position).setChick(!filters.get(position).isChick());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

            } else if (position == 3) {
                // Position 3 uses the same updateItems sequence, with an AttrChipAdapterD held in
                // filterOptionAdapter3.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(holder.itemView.getContext(), 3, GridLayoutManager.VERTICAL, false);
                ((AttrListViewHolder) holder).gridView.setLayoutManager(gridLayoutManager);
                ((AttrListViewHolder) holder).nameView.setText(filters.get(position).getFilterName());
                // A first bind of position 3 with a false flag leaves it true, as in the position
                // 1 trace.
                if (filterOptionAdapter3 == null) {
                    filterOptionAdapter3 = new AttrChipAdapterD(context);
                    ((AttrListViewHolder) holder).gridView.setAdapter(filterOptionAdapter3);
                    filterOptionAdapter3.updateItems(filters.get(position).isChick(), filters.get(position).getFilterOption(), position);
                    if (filters.get(position).isChick()) {
                        ((AttrListViewHolder) holder).sortView.setImageResource(R.drawable.sort_common_up);
                    } else {
                        ((AttrListViewHolder) holder).sortView.setImageResource(R.drawable.sort_common_down);
                        filters.get(position).setChick(true);
                    }
                } else {
                    ((AttrListViewHolder) holder).gridView.setAdapter(filterOptionAdapter3);
                    ((AttrListViewHolder) holder).sortView.setImageResource(filters.get(position).isChick() ? R.drawable.sort_common_up : R.drawable.sort_common_down);
                    filterOptionAdapter3.updateItems(filters.get(position).isChick(), filters.get(position).getFilterOption(), position);
                }


                ((AttrListViewHolder) holder).sortView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        System.out.println("被点击的position===" + position);
                        if (filters.get(position).isChick()) {
                            ((ImageView) v).setImageResource(R.drawable.sort_common_up);
                        } else {
                            ((ImageView) v).setImageResource(R.drawable.sort_common_down);
                        }
                        // The handler toggles only position 3's bean; other rows' flags are left
                        // as they are.
                        filterOptionAdapter3.updateItems(filters.get(position).isChick(), filters.get(position).getFilterOption(), position);
                        filters.get(position).setChick(!filters.get(position).isChick());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

            } else if (position == 4) {
                // Positions 4 and 5 follow the same flow but feed their adapters through
                // replaceItems with the same flag, option list and position arguments.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(holder.itemView.getContext(), 3, GridLayoutManager.VERTICAL, false);
                ((AttrListViewHolder) holder).gridView.setLayoutManager(gridLayoutManager);
                ((AttrListViewHolder) holder).nameView.setText(filters.get(position).getFilterName());
                if (filterOptionAdapter4 == null) {
                    filterOptionAdapter4 = new AttrChipAdapterE(context);
                    ((AttrListViewHolder) holder).gridView.setAdapter(filterOptionAdapter4);
                    // First bind: replaceItems gets the flag as read from the bean, before the
                    // possible flip just below.
                    filterOptionAdapter4.replaceItems(filters.get(position).isChick(), filters.get(position).getFilterOption(), position);
                    if (filters.get(position).isChick()) {
                        ((AttrListViewHolder) holder).sortView.setImageResource(R.drawable.sort_common_up);
                    } else {
                        ((AttrListViewHolder) holder).sortView.setImageResource(R.drawable.sort_common_down);
                        filters.get(position).setChick(true);
                    }
                } else {
                    ((AttrListViewHolder) holder).gridView.setAdapter(filterOptionAdapter4);
                    ((AttrListViewHolder) holder).sortView.setImageResource(filters.get(position).isChick() ? R.drawable.sort_common_up : R.drawable.sort_common_down);
                    // A rebind passes the stored flag to replaceItems and draws the arrow from
                    // that same flag.
                    filterOptionAdapter4.replaceItems(filters.get(position).isChick(), filters.get(position).getFilterOption(), position);
                }


                ((AttrListViewHolder) holder).sortView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        System.out.println("被点击的position===" + position);
                        if (filters.get(position).isChick()) {
                            ((ImageView) v).setImageResource(R.drawable.sort_common_up);
                        } else {
                            ((ImageView) v).setImageResource(R.drawable.sort_common_down);
                        }
                        filterOptionAdapter4.replaceItems(filters.get(position).isChick(), filters.get(position).getFilterOption(), position);

                        filters.get(position).setChick(!filters.get(position).isChick());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });


            } else if (position == 5) {
                // Position 5 uses AttrChipAdapterF through replaceItems, in the same order as
                // position 4.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(holder.itemView.getContext(), 3, GridLayoutManager.VERTICAL, false);
                ((AttrListViewHolder) holder).gridView.setLayoutManager(gridLayoutManager);
                ((AttrListViewHolder) holder).nameView.setText(filters.get(position).getFilterName());
                if (filterOptionAdapter5 == null) {
                    filterOptionAdapter5 = new AttrChipAdapterF(context);
                    ((AttrListViewHolder) holder).gridView.setAdapter(filterOptionAdapter5);
                    // The option list passed here is the bean's own list as returned by
                    // getFilterOption; this method never copies it.
                    filterOptionAdapter5.replaceItems(filters.get(position).isChick(), filters.get(position).getFilterOption(), position);
                    if (filters.get(position).isChick()) {
                        ((AttrListViewHolder) holder).sortView.setImageResource(R.drawable.sort_common_up);
                    } else {
                        ((AttrListViewHolder) holder).sortView.setImageResource(R.drawable.sort_common_down);
                        filters.get(position).setChick(true);
                    }
                } else {
                    ((AttrListViewHolder) holder).gridView.setAdapter(filterOptionAdapter5);
                    ((AttrListViewHolder) holder).sortView.setImageResource(filters.get(position).isChick() ? R.drawable.sort_common_up : R.drawable.sort_common_down);
                    filterOptionAdapter5.replaceItems(filters.get(position).isChick(), filters.get(position).getFilterOption(), position);
                }


                ((AttrListViewHolder) holder).sortView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        System.out.println("被点击的position===" + position);
                        if (filters.get(position).isChick()) {
                            ((ImageView) v).setImageResource(R.drawable.sort_common_up);
                        } else {
                            ((ImageView) v).setImageResource(R.drawable.sort_common_down);
                        }
                        filterOptionAdapter5.replaceItems(filters.get(position).isChick(), filters.get(position).getFilterOption(), position);

                        filters.get(position).setChick(!filters.get(position).isChick());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

            } else if (position == 6) {
                // Positions 6 to 9 use goods-attribute adapters fed through clearOrAddItems, with
                // the same arguments and order as the other branches.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(holder.itemView.getContext(), 3, GridLayoutManager.VERTICAL, false);
                ((AttrListViewHolder) holder).gridView.setLayoutManager(gridLayoutManager);
                ((AttrListViewHolder) holder).nameView.setText(filters.get(position).getFilterName());
                if (filterOptionAdapter6 == null) {
                    filterOptionAdapter6 = new GoodsAttrAdapter(context);
                    ((AttrListViewHolder) holder).gridView.setAdapter(filterOptionAdapter6);
                    // Called once per first bind of position 6; the arrow image and possible flag
                    // flip follow it.
                    filterOptionAdapter6.clearOrAddItems(filters.get(position).isChick(), filters.get(position).getFilterOption(), position);
                    if (filters.get(position).isChick()) {
                        ((AttrListViewHolder) holder).sortView.setImageResource(R.drawable.sort_common_up);
                    } else {
                        ((AttrListViewHolder) holder).sortView.setImageResource(R.drawable.sort_common_down);
                        filters.get(position).setChick(true);
                    }
                } else {
                    ((AttrListViewHolder) holder).gridView.setAdapter(filterOptionAdapter6);
                    ((AttrListViewHolder) holder).sortView.setImageResource(filters.get(position).isChick() ? R.drawable.sort_common_up : R.drawable.sort_common_down);
                    filterOptionAdapter6.clearOrAddItems(filters.get(position).isChick(), filters.get(position).getFilterOption(), position);
                }


                ((AttrListViewHolder) holder).sortView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        System.out.println("被点击的position===" + position);
                        if (filters.get(position).isChick()) {
                            ((ImageView) v).setImageResource(R.drawable.sort_common_up);
                        } else {
                            ((ImageView) v).setImageResource(R.drawable.sort_common_down);
                        }
                        // The pre-click flag goes to clearOrAddItems, and only then is the bean's
                        // flag inverted.
                        filterOptionAdapter6.clearOrAddItems(filters.get(position).isChick(), filters.get(position).getFilterOption(), position);
                        filters.get(position).setChick(!filters.get(position).isChick());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

            } else if (position == 7) {
                // Position 7 uses a GoodsAttrListAdapter, still inside the same three-column grid
                // manager set above.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(holder.itemView.getContext(), 3, GridLayoutManager.VERTICAL, false);
                ((AttrListViewHolder) holder).gridView.setLayoutManager(gridLayoutManager);
                ((AttrListViewHolder) holder).nameView.setText(filters.get(position).getFilterName());
                if (filterOptionAdapter7 == null) {
                    filterOptionAdapter7 = new GoodsAttrListAdapter(context);
                    ((AttrListViewHolder) holder).gridView.setAdapter(filterOptionAdapter7);
                    // As in the other branches, the flag handed over on first bind is the
                    // unflipped bean value.
                    filterOptionAdapter7.clearOrAddItems(filters.get(position).isChick(), filters.get(position).getFilterOption(), position);
                    if (filters.get(position).isChick()) {
                        ((AttrListViewHolder) holder).sortView.setImageResource(R.drawable.sort_common_up);
                    } else {
                        ((AttrListViewHolder) holder).sortView.setImageResource(R.drawable.sort_common_down);
                        filters.get(position).setChick(true);
                    }
                } else {
                    ((AttrListViewHolder) holder).gridView.setAdapter(filterOptionAdapter7);
                    ((AttrListViewHolder) holder).sortView.setImageResource(filters.get(position).isChick() ? R.drawable.sort_common_up : R.drawable.sort_common_down);
                    filterOptionAdapter7.clearOrAddItems(filters.get(position).isChick(), filters.get(position).getFilterOption(), position);
                }


                ((AttrListViewHolder) holder).sortView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);

                        System.out.println("被点击的position===" + position);

                        if (filters.get(position).isChick()) {
                            ((ImageView) v).setImageResource(R.drawable.sort_common_up);
                        } else {
                            ((ImageView) v).setImageResource(R.drawable.sort_common_down);
                        }
                        // Same toggle step as position 6, applied to filterOptionAdapter7 and the
                        // bean at position 7.
                        filterOptionAdapter7.clearOrAddItems(filters.get(position).isChick(), filters.get(position).getFilterOption(), position);
                        filters.get(position).setChick(!filters.get(position).isChick());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

            } else if (position == 8) {
                // Position 8 uses a GoodsAttrGridAdapter through clearOrAddItems.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(holder.itemView.getContext(), 3, GridLayoutManager.VERTICAL, false);
                ((AttrListViewHolder) holder).gridView.setLayoutManager(gridLayoutManager);
                ((AttrListViewHolder) holder).nameView.setText(filters.get(position).getFilterName());
                if (filterOptionAdapter8 == null) {
                    filterOptionAdapter8 = new GoodsAttrGridAdapter(context);
                    ((AttrListViewHolder) holder).gridView.setAdapter(filterOptionAdapter8);
                    // A false flag at first bind becomes true right after this call, so the next
                    // rebind draws the arrow up.
                    filterOptionAdapter8.clearOrAddItems(filters.get(position).isChick(), filters.get(position).getFilterOption(), position);
                    if (filters.get(position).isChick()) {
                        ((AttrListViewHolder) holder).sortView.setImageResource(R.drawable.sort_common_up);
                    } else {
                        ((AttrListViewHolder) holder).sortView.setImageResource(R.drawable.sort_common_down);
                        filters.get(position).setChick(true);
                    }
                } else {
                    ((AttrListViewHolder) holder).gridView.setAdapter(filterOptionAdapter8);
                    ((AttrListViewHolder) holder).sortView.setImageResource(filters.get(position).isChick() ? R.drawable.sort_common_up : R.drawable.sort_common_down);
                    filterOptionAdapter8.clearOrAddItems(filters.get(position).isChick(), filters.get(position).getFilterOption(), position);
                }


                ((AttrListViewHolder) holder).sortView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        System.out.println("被点击的position===" + position);


                        if (filters.get(position).isChick()) {
                            ((ImageView) v).setImageResource(R.drawable.sort_common_up);
                        } else {
                            ((ImageView) v).setImageResource(R.drawable.sort_common_down);
                        }
                        // Each tap sends the current flag and then flips it, alternating true and
                        // false starting from whatever value is stored.
                        filterOptionAdapter8.clearOrAddItems(filters.get(position).isChick(), filters.get(position).getFilterOption(), position);
                        filters.get(position).setChick(!filters.get(position).isChick());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

            } else if (position == 9) {
                // Position 9 is the last clearOrAddItems row, with a GoodsAttrChipAdapter.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(holder.itemView.getContext(), 3, GridLayoutManager.VERTICAL, false);
                ((AttrListViewHolder) holder).gridView.setLayoutManager(gridLayoutManager);
                ((AttrListViewHolder) holder).nameView.setText(filters.get(position).getFilterName());
                if (filterOptionAdapter9 == null) {
                    filterOptionAdapter9 = new GoodsAttrChipAdapter(context);
                    ((AttrListViewHolder) holder).gridView.setAdapter(filterOptionAdapter9);
                    // First-bind call; the branch just below may then set the flag to true.
                    filterOptionAdapter9.clearOrAddItems(filters.get(position).isChick(), filters.get(position).getFilterOption(), position);
                    if (filters.get(position).isChick()) {
                        ((AttrListViewHolder) holder).sortView.setImageResource(R.drawable.sort_common_up);
                    } else {
                        ((AttrListViewHolder) holder).sortView.setImageResource(R.drawable.sort_common_down);
                        filters.get(position).setChick(true);
                    }
                } else {
                    ((AttrListViewHolder) holder).gridView.setAdapter(filterOptionAdapter9);
                    ((AttrListViewHolder) holder).sortView.setImageResource(filters.get(position).isChick() ? R.drawable.sort_common_up : R.drawable.sort_common_down);
                    filterOptionAdapter9.clearOrAddItems(filters.get(position).isChick(), filters.get(position).getFilterOption(), position);
                }


                ((AttrListViewHolder) holder).sortView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        System.out.println("被点击的position===" + position);


                        if (filters.get(position).isChick()) {
                            ((ImageView) v).setImageResource(R.drawable.sort_common_up);
                        } else {
                            ((ImageView) v).setImageResource(R.drawable.sort_common_down);
                        }
                        // The click path matches positions 6 to 8, using this row's own adapter
                        // field.
                        filterOptionAdapter9.clearOrAddItems(filters.get(position).isChick(), filters.get(position).getFilterOption(), position);
                        filters.get(position).setChick(!filters.get(position).isChick());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

            } else if (position == 10) {
                // Position 10 switches back to replaceItems, with a FilterOptionAdapter10.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(holder.itemView.getContext(), 3, GridLayoutManager.VERTICAL, false);
                ((AttrListViewHolder) holder).gridView.setLayoutManager(gridLayoutManager);
                ((AttrListViewHolder) holder).nameView.setText(filters.get(position).getFilterName());
                if (filterOptionAdapter10 == null) {
                    filterOptionAdapter10 = new FilterOptionAdapter10(context);
                    ((AttrListViewHolder) holder).gridView.setAdapter(filterOptionAdapter10);
                    // Receives the bean's flag as read on first bind, before the possible flip
                    // just below.
                    filterOptionAdapter10.replaceItems(filters.get(position).isChick(), filters.get(position).getFilterOption(), position);
                    if (filters.get(position).isChick()) {
                        ((AttrListViewHolder) holder).sortView.setImageResource(R.drawable.sort_common_up);
                    } else {
                        ((AttrListViewHolder) holder).sortView.setImageResource(R.drawable.sort_common_down);
                        filters.get(position).setChick(true);
                    }
                } else {
                    ((AttrListViewHolder) holder).gridView.setAdapter(filterOptionAdapter10);
                    ((AttrListViewHolder) holder).sortView.setImageResource(filters.get(position).isChick() ? R.drawable.sort_common_up : R.drawable.sort_common_down);
                    filterOptionAdapter10.replaceItems(filters.get(position).isChick(), filters.get(position).getFilterOption(), position);
                }


                ((AttrListViewHolder) holder).sortView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        System.out.println("被点击的position===" + position);


                        if (filters.get(position).isChick()) {
                            ((ImageView) v).setImageResource(R.drawable.sort_common_up);
                        } else {
                            ((ImageView) v).setImageResource(R.drawable.sort_common_down);
                        }
                        // The pre-toggle flag is passed, and then the bean's flag is inverted.
                        filterOptionAdapter10.replaceItems(filters.get(position).isChick(), filters.get(position).getFilterOption(), position);
                        filters.get(position).setChick(!filters.get(position).isChick());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

            } else if (position == 11) {
                // Position 11 uses AttrChipAdapter through replaceItems.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(holder.itemView.getContext(), 3, GridLayoutManager.VERTICAL, false);
                ((AttrListViewHolder) holder).gridView.setLayoutManager(gridLayoutManager);
                ((AttrListViewHolder) holder).nameView.setText(filters.get(position).getFilterName());
                if (filterOptionAdapter11 == null) {
                    filterOptionAdapter11 = new AttrChipAdapter(context);
                    ((AttrListViewHolder) holder).gridView.setAdapter(filterOptionAdapter11);
                    // First-bind call for position 11; a false flag is stored as true just after
                    // it.
                    filterOptionAdapter11.replaceItems(filters.get(position).isChick(), filters.get(position).getFilterOption(), position);
                    if (filters.get(position).isChick()) {
                        ((AttrListViewHolder) holder).sortView.setImageResource(R.drawable.sort_common_up);
                    } else {
                        ((AttrListViewHolder) holder).sortView.setImageResource(R.drawable.sort_common_down);
                        filters.get(position).setChick(true);
                    }
                } else {
                    ((AttrListViewHolder) holder).gridView.setAdapter(filterOptionAdapter11);
                    ((AttrListViewHolder) holder).sortView.setImageResource(filters.get(position).isChick() ? R.drawable.sort_common_up : R.drawable.sort_common_down);
                    filterOptionAdapter11.replaceItems(filters.get(position).isChick(), filters.get(position).getFilterOption(), position);
                }


                ((AttrListViewHolder) holder).sortView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        System.out.println("被点击的position===" + position);


                        if (filters.get(position).isChick()) {
                            ((ImageView) v).setImageResource(R.drawable.sort_common_up);
                        } else {
                            ((ImageView) v).setImageResource(R.drawable.sort_common_down);
                        }
                        // Same order as the other rows: arrow and adapter call from the old flag,
                        // then the flip.
                        filterOptionAdapter11.replaceItems(filters.get(position).isChick(), filters.get(position).getFilterOption(), position);
                        filters.get(position).setChick(!filters.get(position).isChick());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

            } else if (position == 12) {
                // Position 12 is the last handled position; its AttrChipAdapterB is fed through
                // replaceItems.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(holder.itemView.getContext(), 3, GridLayoutManager.VERTICAL, false);
                ((AttrListViewHolder) holder).gridView.setLayoutManager(gridLayoutManager);
                ((AttrListViewHolder) holder).nameView.setText(filters.get(position).getFilterName());
                if (filterOptionAdapter12 == null) {
                    filterOptionAdapter12 = new AttrChipAdapterB(context);
                    ((AttrListViewHolder) holder).gridView.setAdapter(filterOptionAdapter12);
                    // Called once on position 12's first bind; later binds go through the else
                    // branch.
                    filterOptionAdapter12.replaceItems(filters.get(position).isChick(), filters.get(position).getFilterOption(), position);
                    if (filters.get(position).isChick()) {
                        ((AttrListViewHolder) holder).sortView.setImageResource(R.drawable.sort_common_up);
                    } else {
                        ((AttrListViewHolder) holder).sortView.setImageResource(R.drawable.sort_common_down);
                        filters.get(position).setChick(true);
                    }
                } else {
                    ((AttrListViewHolder) holder).gridView.setAdapter(filterOptionAdapter12);
                    ((AttrListViewHolder) holder).sortView.setImageResource(filters.get(position).isChick() ? R.drawable.sort_common_up : R.drawable.sort_common_down);
                    filterOptionAdapter12.replaceItems(filters.get(position).isChick(), filters.get(position).getFilterOption(), position);
                }


                ((AttrListViewHolder) holder).sortView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        System.out.println("被点击的position===" + position);
                        if (filters.get(position).isChick()) {
                            ((ImageView) v).setImageResource(R.drawable.sort_common_up);
                        } else {
                            ((ImageView) v).setImageResource(R.drawable.sort_common_down);
                        }
                        // Final toggle step for position 12, with the same before-flip argument as
                        // every other clickable row.
                        filterOptionAdapter12.replaceItems(filters.get(position).isChick(), filters.get(position).getFilterOption(), position);
                        filters.get(position).setChick(!filters.get(position).isChick());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

            }
        } else if (holder instanceof FilterAttrAdapter.HeadViewHolder) {
            // The chip list is rebuilt on every header bind: a new PlatformItem is made for each
            // label with only its name set, so selections held in the previous list do not carry
            // over.
            platformItems = new ArrayList<>();
            // Array order is kept, so chip index i is label i.
            for (int i = 0; i < platforms.length; i++) {
                PlatformItem platformItem = new PlatformItem();
                platformItem.setName(platforms[i]);
                platformItems.add(platformItem);
            }
            // Three columns put the eight chips into three rows of 3, 3 and 2.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(holder.itemView.getContext(),
                    3, GridLayoutManager.VERTICAL, false);
            ((FilterAttrAdapter.HeadViewHolder) holder).serviceGrid.setLayoutManager(gridLayoutManager);
            // A new PlatformAdapter per bind; the field is overwritten so selectPlatform refreshes
            // the one now shown.
            platformAdapter = new PlatformAdapter(context);
            // This registration is what lets chip taps reach selectPlatform.
            platformAdapter.setPlatformSelectListener(this);
            ((FilterAttrAdapter.HeadViewHolder) holder).serviceGrid.setAdapter(platformAdapter);
            // Passes the freshly built list, and selectPlatform later passes this same list back.
            platformAdapter.updateItems(true, platformItems);
        } else if (holder instanceof FilterAttrAdapter.FootViewHolder) {

        }
    }

    @Override
    public int getItemCount() {
        // Both branches give filters.size(), so the count is 0 for an empty list and no extra row
        // is added for a head or foot.
        return filters.size() == 0 ? 0 : filters.size();
    }

    /**
     * Gives single-choice behaviour: the tapped chip toggles and every other chip is cleared.
     * Position must be a valid index into platformItems, which exists only after the header has
     * been bound.
     */
    @Override
    public void selectPlatform(int position) {
        // The tapped item is toggled, so tapping the selected chip deselects it and leaves none
        // selected.
        platformItems.get(position).setSelected(!platformItems.get(position).isSelected());
        // Worked example: chip 2 is selected and chip 5 is tapped. Chip 5 becomes true and the
        // loop clears chip 2, leaving only 5 selected. Tapping 5 again sets it false, and the loop
        // keeps the rest false, so none is selected.
        for (int i = 0; i < platformItems.size(); i++) {
            if (i != position) {
                platformItems.get(i).setSelected(false);
            }
        }
        // Pushes the updated list to the header's chip adapter so the grid redraws the new
        // selection.
        platformAdapter.updateItems(true, platformItems);
    }

    // 头布局
    public class HeadViewHolder extends RecyclerView.ViewHolder {
        /**
         * The nested grid that holds the platform chips; the head bind sets its layout manager and
         * adapter.
         */
        private RecyclerView serviceGrid;

        public HeadViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binds reuse the reference without another search.
            serviceGrid = itemView.findViewById(R.id.yuguo_service);
        }
    }


    /**
     * Holds the views of one filter row; onBindViewHolder sets the name text, arrow image, click
     * listener and grid adapter on them.
     */
    public class AttrListViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView sortView;
        public RecyclerView gridView;
        public TextView selectView;

        /**
         * All four views are found once here, and recycled holders keep these references across
         * positions.
         */
        public AttrListViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.attr_list_name);
            sortView = itemView.findViewById(R.id.attr_list_img);
            gridView = itemView.findViewById(R.id.attr_list_grid);
            selectView = itemView.findViewById(R.id.attr_list_select);
        }
    }

    // 尾布局
    public class FootViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds no view references, and its bind branch sets nothing.
         */
        public FootViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 筛选属性填充
     **/
    public void setFilters(List<TextsSearchEntity.DataBean.FiltersBean> beans) {
        // Replaces the rows with the caller's beans while keeping the same list object. Unlike the
        // constructor, it does not reset chick flags. The option adapter fields are kept, so new
        // beans at position 3, for example, go to the existing AttrChipAdapterD on the next bind,
        // and the first-bind icon logic does not run again.
        filters.clear();
        beans.addAll(filters);
        filters.removeAll(filters);
        filters.addAll(beans);
        // A full data-set change rebinds every visible row from the new beans.
        notifyDataSetChanged();
    }


}
