package com.ixvavel.sixninexiu.view.mzbanner;

/** Makes a new {@link BannerHolder} for each page of an {@link MZBannerView}. */
public interface BannerHolderCreator<VH extends BannerHolder> {
    VH createViewHolder();
}
