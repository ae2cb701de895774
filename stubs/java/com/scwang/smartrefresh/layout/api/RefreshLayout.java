// Thin stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): hands its work on to the served refresh-layout-kernel 3.0.0-alpha.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
