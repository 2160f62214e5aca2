// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh, not served): the refresh layout as its listeners and headers see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishLoadMoreWithNoMoreData();
}
