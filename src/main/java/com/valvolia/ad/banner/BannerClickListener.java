/*
 * Handles a tap on a banner image by acting on the current item's action code. 0 hands the link to
 * any app that views it, 1 opens it in InAppWebActivity, and 2 moves the banner on and downloads
 * the linked file. The banner, its manager's activity and its current item are all read at click
 * time, so the action follows whatever image is showing. A finished download goes to
 * DownloadStatusListener, which may start installation.
 */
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
		// Any other action code matches no case, and the tap does nothing.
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
				
				// Downloads go under the home path in a .hldown folder and are named after the
				// last path part of the link; a link ending in /app.apk gives .hldown/app.apk.
				String basePath = FileUtils.getHomePath(this.banner.manager.getActivity()) + ".hldown" + File.separator;
				
				// File Name
				String name = new File(this.banner.currentItem.link).getName();
				
				String filePath = basePath + name;
				
				File file =  new File(filePath); 
				
				DownloadItem download = new DownloadItem(this.banner.currentItem.link,file);
				
				// Part File
				String partPath = basePath + name + ".tmp";
				
				File partFile =  new File(partPath); 
				
				// File Exists
				if(file.exists() || partFile.exists())
				{
					this.banner.manager.getLogger().log(this.banner.manager.getActivity(),"File Is Exist!");
					download.started = true;
				}
				
				// Download
				if(!download.started)
				{
					download.started = true;
					
					this.banner.manager.getLogger().log(this.banner.manager.getActivity(),	download.url, "\n", download.file);
					
					HttpUtils.startDownload(download.url, download.file.getParent() + File.separator, download.file.getName(), new DownloadStatusListener(this,file));
				}
			}
			break;			
		}
	}
}
