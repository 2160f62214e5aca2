/*
 * Builds a paged emoji picker for one emoji map type. The names from EmojiRepository's map are cut
 * into pages of 20, and each page becomes a 7-column GridView with its own EmotionGridAdapter and
 * click listener. The pages go into a ViewPager with a dot indicator. onCreateView runs initViews,
 * which reads the map type before initPages needs it, and then attaches the listener that moves
 * the indicator.
 */
package com.lanvilor.tao.community.emotion.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.lanvilor.tao.R;
import com.lanvilor.tao.community.emotion.adapter.EmotionGridAdapter;
import com.lanvilor.tao.community.emotion.adapter.GridPagerAdapter;
import com.lanvilor.tao.community.emotion.util.DimensionUtil;
import com.lanvilor.tao.community.emotion.handler.EmojiClickHandler;
import com.lanvilor.tao.community.emotion.util.EmojiRepository;
import com.lanvilor.tao.community.emotion.view.EmojiIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class EmotionPageFragment extends BaseEmotionFragment {

    private ViewPager viewPager;
    private EmojiIndicatorView indicator;
    private GridPagerAdapter adapter;
    private int emotionType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_complate_emotion, container, false);
        initViews(rootView);
        setupPageListener();
        return rootView;
    }

    protected void initViews(View rootView) {
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_complate_emotion_layout);
        indicator = (EmojiIndicatorView) rootView.findViewById(R.id.ll_point_group);

        emotionType = args.getInt(EmotionFragmentFactory.MAP_TYPE_KEY);

        initPages();
    }

    protected void setupPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // The last selected page, starting at 0 to match the page the pager opens on, so the
            // indicator is told the old and new page on each change.
            int currentPage = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                indicator.selectPoint(currentPage, position);

                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initPages() {
        //计算表情项的尺寸
        int screenWidth = DimensionUtil.getScreenWidth(getActivity());
        int paddingSize = DimensionUtil.dpToPx(getActivity(), 12.0F);
        // Seven columns leave eight gaps: the left and right padding plus six horizontal spacings.
        // At 1080 px with 36 px padding, (1080 - 288) / 7 = 113 px per cell. The height below is
        // three rows plus top and bottom padding and two vertical spacings of twice the padding, 2
        // + 4 = 6 paddings: 3 × 113 + 6 × 36 = 555 px.
        int itemSize = (screenWidth - paddingSize * 8) / 7;
        // 动态计算GridView的高度
        int gvHeight = itemSize * 3 + paddingSize * 6;

        List<GridView> views = new ArrayList<GridView>();
        List<String> emotions = new ArrayList<String>();
        // Pages follow the map's key iteration order. Twenty names fill a page because 7 columns
        // by 3 rows give 21 cells and the adapter adds the delete cell last; 45 names make pages
        // of 20, 20 and 5.
        for (String name : EmojiRepository.getEmotionMap(emotionType).keySet()) {
            emotions.add(name);//取出每一个表情,添加到表情集合中去
            // 每二十个表情作为一组,同时添加到ViewPager对应的view集合中
            if (emotions.size() == 20) {
                GridView gv = createGridView(emotions, screenWidth, paddingSize, itemSize, gvHeight);
                views.add(gv);
                // 添加完一组表情,重新创建一个表情名字集合
                emotions = new ArrayList<String>();
            }
        }
        // 留不足20个表情的为一组
        if (emotions.size() > 0) {
            // A partial page is added only when names are left over, so a multiple of 20 gets no
            // empty page and an empty map gives no pages at all.
            GridView gv = createGridView(emotions, screenWidth, paddingSize, itemSize, gvHeight);
            views.add(gv);
        }

        //初始化指示器
        indicator.setCount(views.size());

        //将表情View集合设置到表情ViewPager适配器中
        adapter = new GridPagerAdapter(views);
        viewPager.setAdapter(adapter);

        //设置ViewPager的最小高度并且重新布局
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, gvHeight);
        // The pager is sized to one grid, screen width by gvHeight, rather than taking its height
        // from the pages.
        viewPager.setLayoutParams(params);
    }

    /**
     * itemWidth becomes both the width and the height of each cell. Each grid gets a click
     * listener from EmojiClickHandler for this fragment's map type.
     */
    private GridView createGridView(List<String> emotions, int screenWidth, int padding, int itemWidth, int gvHeight) {
        // 创建GridView
        GridView gv = new GridView(getActivity());
        //设置点击背景透明
        gv.setSelector(android.R.color.transparent);
        //设置7列
        gv.setNumColumns(7);
        gv.setPadding(padding, padding, padding, padding);
        //设置组件水平方向间距为12dp
        gv.setHorizontalSpacing(padding);
        //设置垂直方向间距为24dp
        gv.setVerticalSpacing(padding * 2);
        //设置GridView的高度
        gv.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, gvHeight));
        //设置GridView的Adapter
        gv.setAdapter(new EmotionGridAdapter(getActivity(), emotions, itemWidth, emotionType));
        //设置GridView的事件监听
        gv.setOnItemClickListener(EmojiClickHandler.create(getActivity()).getItemClickListener(emotionType));
        return gv;
    }

}
