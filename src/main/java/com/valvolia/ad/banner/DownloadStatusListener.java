/*
 * Result handler for a download started by a banner tap. Both outcomes are logged, and a completed
 * file whose name ends in .apk, in any letter case, is passed to the display's installApk; other
 * files are only logged.
 */
package com.valvolia.ad.banner;

import com.valvolia.utils.IHttpStatus;

import java.io.File;

class DownloadStatusListener implements IHttpStatus
{
	final BannerClickListener clickListener;
	final File file;
	
	DownloadStatusListener(BannerClickListener clickListener,File file)
	{
		this.clickListener = clickListener;
		this.file = file;
	}

	@Override
	public void onComplete() {
		this.clickListener.banner.manager.getLogger().log(this.clickListener.banner.manager.getActivity(),"onComplete");
		
		if(this.file.getName().toLowerCase().endsWith(".apk"))
		{
			this.clickListener.banner.installApk(this.file);
		}
	}

	@Override
	public void onFail() {
		this.clickListener.banner.manager.getLogger().log(this.clickListener.banner.manager.getActivity(),"onFail");
	}
}
