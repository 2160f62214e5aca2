// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh, not served): how a header moves (this stand-in moves every header with the content).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Scale
}
