/*
 * Drives the one-at-a-time download of a banner's image array: whether a download completes or
 * fails, it asks the display for the item at index plus one. With three items, finishing index 2
 * ends the chain, since 3 is not below the length.
 */
package com.valvolia.ad.banner;

import com.valvolia.utils.IHttpStatus;

class BatchDownloadListener implements IHttpStatus
{
	final BannerDisplay banner;
	
	final int index;
	
	final DownloadItem[] items;
	
	BatchDownloadListener(BannerDisplay banner,int index,DownloadItem[] items)
	{
		this.banner = banner;
		this.index = index;
		this.items = items;
	}

	@Override
	public void onComplete() {
		// Batch
		this.banner.manager.getLogger().log(this.banner.manager.getActivity(),"onComplete");
		// Down Next
		if(this.index + 1 < this.items.length)
		{
			this.banner.downloadItem(this.index + 1, this.items);
		}					
	}

	@Override
	public void onFail() {
		this.banner.manager.getLogger().log(this.banner.manager.getActivity(),"onFail");
		// Batch
		// Down Next
		if(this.index + 1 < this.items.length)
		{
			this.banner.downloadItem(this.index + 1, this.items);
		}
	}
}
