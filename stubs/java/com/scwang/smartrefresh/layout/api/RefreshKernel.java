// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh, not served): the handle a header gets in onInitialized.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
