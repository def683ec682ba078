package com.valvolia.ad.banner;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valvolia.utils.FileUtils;
import com.valvolia.utils.HttpUtils;

import java.io.File;

class BannerClickListener implements View.OnClickListener
{
	final BannerDisplay banner;
	
	BannerClickListener(BannerDisplay banner)
	{
		this.banner = banner;
	}

	@Override
	public void onClick(View v) {
		switch(this.banner.currentItem.action)
		{
			// Open With Default Browser
			case 0:
			{
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.banner.currentItem.link));
				this.banner.manager.getActivity().startActivity(intent);
			}
			break;
			// Open With Activity
			case 1:
			{
				Intent intent = new Intent(this.banner.manager.getActivity(), InAppWebActivity.class);
				intent.putExtra("link", this.banner.currentItem.link);
				this.banner.manager.getActivity().startActivity(intent);
			}
			break;
			// Download APK
			case 2:
			{
				// Show next image
				this.banner.handler.sendEmptyMessage(1);
				
				String basePath = FileUtils.getHomePath(this.banner.manager.getActivity()) + ".hldown" + File.separator;
				
				// File Name
				String name = new File(this.banner.currentItem.link).getName();
				
				String filePath = basePath + name;
				
				File file =  new File(filePath); 
				
				DownloadItem item2 = new DownloadItem(this.banner.currentItem.link,file);
				
				// Part File
				String filePath2 = basePath + name + ".tmp";
				
				File file2 =  new File(filePath2); 
				
				// File Exists
				if(file.exists() || file2.exists())
				{
					this.banner.manager.getLogger().log(this.banner.manager.getActivity(),"File Is Exist!");
					item2.started = true;
				}
				
				// Download
				if(!item2.started)
				{
					item2.started = true;
					
					this.banner.manager.getLogger().log(this.banner.manager.getActivity(),	item2.url, "\n", item2.file);
					
					HttpUtils.startDownload(item2.url, item2.file.getParent() + File.separator, item2.file.getName(), new DownloadStatusListener(this,file));
				}
			}
			break;			
		}
	}
}
