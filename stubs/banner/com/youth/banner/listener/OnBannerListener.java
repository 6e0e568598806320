// Stand-in for Banner (com.youth.banner.listener.OnBannerListener): hears a click on a banner page.
package com.youth.banner.listener;

public interface OnBannerListener<T> {
    void OnBannerClick(T data, int position);
}
