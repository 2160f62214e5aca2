/*
 * Static helpers that shift list positions and sizes by fixed per-block offsets and copy leading
 * entries between lists. adjustPosition lowers a position by an amount chosen from the
 * filter-group count and which six-wide band the position falls in. paddedSize raises a size by
 * one for every started block of five, up to a cap. The two copy methods append at most six
 * leading elements of a source list to a target list. The methods share no state, so call order
 * does not matter; each reads only its arguments, and only the copy methods write, to the target
 * alone.
 */
package com.lanvilor.tao.home.textsearch.event;

import com.lanvilor.tao.entity.TextsSearchEntity;
import com.lanvilor.tao.home.textsearch.model.PlatformItem;

import java.util.List;

public class SearchPositionUtils {
    /**
     * 根据筛选分组的数量和位置所在的区间（每 6 个一段）减去对应的偏移量<br>
     */
    public static int adjustPosition(List<TextsSearchEntity.DataBean.FiltersBean> filters, int passedPosition) {
        // Only the size of filters is read, never its contents; sizes 0 and above 10 match no
        // branch and return the position unchanged.
        int position = passedPosition;
        // A single filter group shifts every position by one, so 4 becomes 3.
        if (filters.size() == 1) {
            position--;
        } else if (filters.size() == 2) {
            if (position < 6) {
                position--;
            } else {
                position = position - 2;
            }
        } else if (filters.size() == 3) {
            if (position < 6) {
                position--;
            } else if (position > 6 && position < 12) {
                position = position - 2;
            } else {
                position = position - 3;
            }
        } else if (filters.size() == 4) {
            if (position < 6) {
                position--;
            } else if (position > 6 && position < 12) {
                position = position - 2;
            } else if (position > 12 && position < 18) {
                position = position - 3;
            } else {
                position = position - 4;
            }
        } else if (filters.size() == 5) {
            if (position < 6) {
                position--;
            } else if (position > 6 && position < 12) {
                position = position - 2;
            } else if (position > 12 && position < 18) {
                position = position - 3;
            } else if (position > 18 && position < 24) {
                position = position - 4;
            } else {
                position = position - 5;
            }
        } else if (filters.size() == 6) {
            if (position < 6) {
                position--;
            } else if (position > 6 && position < 12) {
                position = position - 2;
            } else if (position > 12 && position < 18) {
                position = position - 3;
            } else if (position > 18 && position < 24) {
                position = position - 4;
            } else if (position > 24 && position < 30) {
                position = position - 5;
            } else {
                position = position - 6;
            }
        } else if (filters.size() == 7) {
            if (position < 6) {
                position--;
            } else if (position > 6 && position < 12) {
                position = position - 2;
            } else if (position > 12 && position < 18) {
                position = position - 3;
            } else if (position > 18 && position < 24) {
                position = position - 4;
            } else if (position > 24 && position < 30) {
                position = position - 5;
            } else if (position > 30 && position < 36) {
                position = position - 6;
            } else {
                position = position - 7;
            }
        } else if (filters.size() == 8) {
            if (position < 6) {
                position--;
            } else if (position > 6 && position < 12) {
                position = position - 2;
            } else if (position > 12 && position < 18) {
                position = position - 3;
            } else if (position > 18 && position < 24) {
                position = position - 4;
            } else if (position > 24 && position < 30) {
                position = position - 5;
            } else if (position > 30 && position < 36) {
                position = position - 6;
            } else if (position > 36 && position < 42) {
                position = position - 7;
            } else {
                position = position - 8;
            }
        } else if (filters.size() == 9) {
            if (position < 6) {
                position--;
            } else if (position > 6 && position < 12) {
                position = position - 2;
            } else if (position > 12 && position < 18) {
                position = position - 3;
            } else if (position > 18 && position < 24) {
                position = position - 4;
            } else if (position > 24 && position < 30) {
                position = position - 5;
            } else if (position > 30 && position < 36) {
                position = position - 6;
            } else if (position > 36 && position < 42) {
                position = position - 7;
            } else if (position > 42 && position < 48) {
                position = position - 8;
            } else {
                position = position - 9;
            }
        } else if (filters.size() == 10) {
            if (position < 6) {
                position--;
            } else if (position > 6 && position < 12) {
                position = position - 2;
            } else if (position > 12 && position < 18) {
                position = position - 3;
            } else if (position > 18 && position < 24) {
                position = position - 4;
            } else if (position > 24 && position < 30) {
                position = position - 5;
            } else if (position > 30 && position < 36) {
                position = position - 6;
            } else if (position > 36 && position < 42) {
                position = position - 7;
            } else if (position > 42 && position < 48) {
                position = position - 8;
            } else if (position > 48 && position < 54) {
                position = position - 9;
            } else {
                position = position - 10;
            }
        }
        return position;
    }


    /**
     * 列表长度加上额外位数：每 5 个元素为一段，每段多加 1<br>
     *
     * @param items
     * @return
     */
    public static int paddedSize(List<TextsSearchEntity.DataBean.ItemsBean> items) {
        // Items are counted, not read: every non-empty size below 50 gains size / 5 + 1, so 3
        // becomes 4, 7 becomes 9 and 12 becomes 15. An empty list stays 0, and any size of 50 or
        // more gains a flat 11, so 60 becomes 71.
        return items.size() == 0 ? 0 : items.size() < 5 ? items.size() + 1 :
                items.size() < 10 && items.size() >= 5 ? items.size() + 2 :
                        items.size() >= 10 && items.size() < 15 ? items.size() + 3 :
                                items.size() >= 15 && items.size() < 20 ? items.size() + 4 :
                                        items.size() >= 20 && items.size() < 25 ? items.size() + 5 :
                                                items.size() >= 25 && items.size() < 30 ? items.size() + 6 :
                                                        items.size() >= 30 && items.size() < 35 ? items.size() + 7 :
                                                                items.size() >= 35 && items.size() < 40 ? items.size() + 8 :
                                                                        items.size() >= 40 && items.size() < 45 ? items.size() + 9 :
                                                                                items.size() >= 45 && items.size() < 50 ? items.size() + 10 : items.size() + 11;

    }

    /**
     * 将源列表的前 6 个元素（不足 6 个时为全部）加入目标列表<br>
     */
    public static void copyFirstItems(List<PlatformItem> tempSource, List<PlatformItem> target) {
        // Elements are appended in index order after whatever the target already holds, and the
        // source itself is only read; sizes 1 to 6 copy the whole source.
        if (tempSource.size() == 1) {
            target.add(tempSource.get(0));
        } else if (tempSource.size() == 2) {
            target.add(tempSource.get(0));
            target.add(tempSource.get(1));
        } else if (tempSource.size() == 3) {
            target.add(tempSource.get(0));
            target.add(tempSource.get(1));
            target.add(tempSource.get(2));
        } else if (tempSource.size() == 4) {
            target.add(tempSource.get(0));
            target.add(tempSource.get(1));
            target.add(tempSource.get(2));
            target.add(tempSource.get(3));
        } else if (tempSource.size() == 5) {
            target.add(tempSource.get(0));
            target.add(tempSource.get(1));
            target.add(tempSource.get(2));
            target.add(tempSource.get(3));
            target.add(tempSource.get(4));
        } else if (tempSource.size() == 6) {
            target.add(tempSource.get(0));
            target.add(tempSource.get(1));
            target.add(tempSource.get(2));
            target.add(tempSource.get(3));
            target.add(tempSource.get(4));
            target.add(tempSource.get(5));
        } else {
            target.add(tempSource.get(0));
            target.add(tempSource.get(1));
            target.add(tempSource.get(2));
            target.add(tempSource.get(3));
            target.add(tempSource.get(4));
            target.add(tempSource.get(5));
        }
    }

    /**
     * 将源列表的前 6 个字符串（不足 6 个时为全部）加入目标列表<br>
     */
    public static void copyFirstStrings(List<String> tempSource, List<String> target) {
        // Same branching as copyFirstItems applied to strings: the target grows by the smaller of
        // the source size and 6, so 4 strings add 4 and 10 add 6.
        if (tempSource.size() == 1) {
            target.add(tempSource.get(0));
        } else if (tempSource.size() == 2) {
            target.add(tempSource.get(0));
            target.add(tempSource.get(1));
        } else if (tempSource.size() == 3) {
            target.add(tempSource.get(0));
            target.add(tempSource.get(1));
            target.add(tempSource.get(2));
        } else if (tempSource.size() == 4) {
            target.add(tempSource.get(0));
            target.add(tempSource.get(1));
            target.add(tempSource.get(2));
            target.add(tempSource.get(3));
        } else if (tempSource.size() == 5) {
            target.add(tempSource.get(0));
            target.add(tempSource.get(1));
            target.add(tempSource.get(2));
            target.add(tempSource.get(3));
            target.add(tempSource.get(4));
        } else if (tempSource.size() == 6) {
            target.add(tempSource.get(0));
            target.add(tempSource.get(1));
            target.add(tempSource.get(2));
            target.add(tempSource.get(3));
            target.add(tempSource.get(4));
            target.add(tempSource.get(5));
        } else {
            target.add(tempSource.get(0));
            target.add(tempSource.get(1));
            target.add(tempSource.get(2));
            target.add(tempSource.get(3));
            target.add(tempSource.get(4));
            target.add(tempSource.get(5));
        }
    }
}
