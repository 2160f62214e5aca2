/*
 * Builds a filter list for image search in which each row is a titled section with one radio
 * button per category or brand entry. Three parallel lists share an index per section: titles, the
 * entry groups and selectedIds, which holds the chosen key for each section or null.
 * fillRadioGroup rebuilds a row's buttons on every bind and checks the stored key. The group
 * listener attaches a click handler to a button once it is checked; clicking the checked button
 * again clears that section's selection, while clicking another button records its key.
 */
package com.lanvilor.tao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanvilor.deeplibrary.util.DensityUtil;
import com.lanvilor.tao.R;
import com.lanvilor.tao.entity.CategoryEntity;
import com.lanvilor.tao.view.FlowRadioGroup;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 图像搜索筛选列表的适配
 */

public class FilterListAdapter extends BaseAdapter {
	private List<String> titles;
	private List<List<CategoryEntity>> groups;
	private int containerWidth;
	private Context context;
	/**
	 * One entry per section, in the same order as titles and groups. Callers read the current
	 * choices from it.
	 */
	private List<Integer> selectedIds = new ArrayList<Integer>();

	/**
	 * Returns the live list itself, so changes made by later clicks are visible to the caller.
	 */
	public List<Integer> getSelectedIds() {
		return selectedIds;
	}

	public FilterListAdapter(int containerWidth, Context context) {
		this.containerWidth = containerWidth;
		this.context = context;
		this.groups = new ArrayList<List<CategoryEntity>>();
		List<String> items = new ArrayList<String>();
		items.add("男");
		items.add("女");
		items.add("童");
		List<String> items2 = new ArrayList<String>();
		items2.add("毛呢大衣(1222)");
		items2.add("短外套(12345)");
		items2.add("阔腿裤(54321)");
		items2.add("毛呢大衣(1222)");
		items2.add("短外套(12345)");
		items2.add("阔腿裤(54321)");
		items2.add("毛呢大衣(22222)");
		items2.add("短外套(12345)");
	}

	public FilterListAdapter(Context context, int containerWidth,
							 List<CategoryEntity> categoryEntities,
							 List<CategoryEntity> brandEntities, Integer searchCategoryId,
							 Integer searchBrandId) {

		this.context = context;
		this.containerWidth = containerWidth;

		this.titles = new ArrayList<String>();
		this.groups = new ArrayList<List<CategoryEntity>>();
		// A section is added only for a non-empty list. If there are no categories, section 0 is
		// the brand section, so indices always follow the order of the added sections.
		if (null != categoryEntities && categoryEntities.size() > 0) {
			this.groups.add(categoryEntities);
			this.titles.add("商品类别");
			// The initial selection may be null, meaning that nothing in this section is checked.
			this.selectedIds.add(searchCategoryId);
		}
		if (null != brandEntities && brandEntities.size() > 0) {
			this.groups.add(brandEntities);
			this.titles.add("品牌");
			this.selectedIds.add(searchBrandId);
		}

	}

	@Override
	public int getCount() {
		return titles.size();
	}

	@Override
	public Object getItem(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FilterViewHolder holder = null;
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_filter_item, parent, false);
			holder = new FilterViewHolder();
			holder.radioGroup = (FlowRadioGroup) convertView
					.findViewById(R.id.imgsearch_filter_listview_item_radiogroup);
			holder.radioGroup
					.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(final RadioGroup group,
								final int checkedId) {
							// Looks up the newly checked button. After clearCheck the id is -1 and
							// findViewById gives null, which the next check skips.
							RadioButton rb = (RadioButton) group
									.findViewById(checkedId);
							// Attaches the click handler only once per button. The handler removes
							// itself on deselect, so the button gets a fresh handler when it is
							// checked again.
							if (null != rb && !rb.hasOnClickListeners()) {
								rb.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										NBSEventTraceEngine.onClickEventEnter(view, this);
										Integer clickId = (Integer) view
												.getTag();
										Integer groupId = (Integer) group
												.getTag();
										// 再次点击已选中的按钮时取消选中
										if (selectedIds.get(groupId) != null
												&& selectedIds.get(groupId)
														.equals(clickId)) {
											// A second click on the selected button clears the
											// section to null and unchecks it.
											selectedIds.set(groupId, null);
											RadioButton b = (RadioButton) view;
											b.setChecked(false);
											b.setOnClickListener(null);
											group.clearCheck();
										} else {
											// Records the clicked button's key, taken from its
											// tag, for the section index stored on the group tag.
											selectedIds.set(groupId, clickId);
										}
										NBSEventTraceEngine.onClickEventExit();
									}
								});
							}
						}
					});
			holder.titleView = (TextView) convertView
					.findViewById(R.id.imgsearch_filter_listview_item_classname);
			convertView.setTag(holder);
		} else {
			holder = (FilterViewHolder) convertView.getTag();
		}
		holder.titleView.setText(titles.get(position));
		fillRadioGroup(holder.radioGroup, position);
		return convertView;
	}

	private void fillRadioGroup(FlowRadioGroup radioGroup, int position) {
		// The row may be recycled from another section, so its old buttons are removed before the
		// new ones are added.
		radioGroup.removeAllViews();

		// The section index read by the click handler to update selectedIds.
		radioGroup.setTag(position);
		List<CategoryEntity> list = groups.get(position);

		RadioButton selectedButton = null;
		Integer selectId = selectedIds.get(position);
		for (int i = 0; i < list.size(); i++) {
			RadioButton b = (RadioButton) LayoutInflater.from(context).inflate(
					R.layout.filter_radiobutton, radioGroup, false);
			b.setText(list.get(i).getValue());
			b.setTag(list.get(i).getKey());
			if (null != selectId && selectId == list.get(i).getKey()) {
				selectedButton = b;
			}
			int buttonWidth = DensityUtil.dip2px(context, 95);
			RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(
					buttonWidth, DensityUtil.dip2px(context, 26));
			// Splits the container width into three equal cells, centring each button in its cell.
			// For example, at 1080px width with a 285px button, each side gets (360-285)/2 = 37px.
			lp.setMargins((this.containerWidth / 3 - buttonWidth) / 2,
					DensityUtil.dip2px(context, 16),
					(this.containerWidth / 3 - buttonWidth) / 2, 0);
			radioGroup.addView(b, lp);
		}
		if (null != selectedButton) {
			// The stored selection is checked only after every button has been added, so that the
			// button belongs to the group when it is checked.
			selectedButton.setChecked(true);
		}
	}

	static class FilterViewHolder {
		TextView titleView;
		FlowRadioGroup radioGroup;
	}
}
