/*
 * Shows one banner slot: it queues its items' images in a shared download set, rotates through
 * them in an ImageView on a timer, scales each bitmap to the screen and places the container at
 * the top or bottom of its parent. render must run first, since it creates the image view, stores
 * the container, position and items, and starts the download chain. start and stop only post
 * messages 2 and 3 to the handler, and BannerMessageHandler does the view and timer work on the
 * handler's thread. Image taps go to BannerClickListener and the close button to
 * CloseClickListener.
 */
package com.valvolia.ad.banner;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valvolia.utils.Encryption;
import com.valvolia.utils.FileUtils;
import com.valvolia.utils.HttpUtils;

import java.io.File;
import java.util.Iterator;
import java.util.Set;

/**
 * Banner Display
 * 
 * Responsibility:
 * -> Render Banner View
 * -> Start Render
 * -> Stop Render
 * 
 */
public class BannerDisplay implements BannerRenderer{
	
	// Image Switch Interval
	public static int switchInterval = 30 * 1000;
	
	// Image Resume After Close Interval
	public static int resumeDelay = 10 * 1000;
	
	// 1 = started, 2 = stopped
	protected int state;
	
	/**
	 * Read once at construction; its widthPixels picks the bitmap size in displayBitmap.
	 */
	protected DisplayMetrics displayMetrics;
	
	/**
	 * Hold Banner Item Set
	 */
	protected Set itemSet;
	
	/**
	 * Ad Manager
	 */
	protected BannerManager manager;
	
	protected ImageView imageView;
	
	/**
	 * Created by the first non-null bitmap shown, so each banner gets at most one close button.
	 */
	protected ImageView closeButton;
	
	/**
	 * Built with no looper argument, so it runs its messages on the looper of the thread that
	 * constructed the display.
	 */
	protected Handler handler;
	
	/**
	 * Starts at -1 so that the first pre-increment in showNextItem gives index 0.
	 */
	protected int currentIndex = -1;

	protected ViewGroup container;
	
	protected BannerPosition position;
	
	/**
	 * Banner Item
	 */
	protected BannerItem[] items;
	
	/**
	 * Current Banner Item
	 */
	protected BannerItem currentItem;
	
	/**
	 * Time Id
	 */
	protected short timerId;

	/**
	 * Slide In Animation
	 */
	protected Animation slideInAnimation;
	
	/**
	 * Slide Out Animation
	 */
	protected Animation slideOutAnimation;
	
	public BannerDisplay(BannerManager manager)
	{
		this.manager = manager;
		// Get Metrics
		displayMetrics = manager.getActivity().getResources().getDisplayMetrics();
		
		// Moves the view from one parent height below into its place.
		slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1.0f,Animation.RELATIVE_TO_PARENT, 0);
		slideInAnimation.setDuration(1000);
		
		// Moves the view from its place up by one parent height.
		slideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,Animation.RELATIVE_TO_PARENT, -1.0f);
		slideOutAnimation.setDuration(1000);		
		
		this.handler = new Handler(new BannerMessageHandler(this));
	}
	
	/**
	 * Scale Bitmap
	 * @param src
	 * @param width
	 * @param height
	 * @return
	 */
	protected static Bitmap scaleBitmap(Bitmap src,int width,int height)
	{
        int w = src.getWidth();    
        int h = src.getHeight();   
        Matrix matrix = new Matrix();    
        // Each scale factor is target over source for its own axis, so the aspect ratio is not
        // kept; a 600 by 100 bitmap scaled to 480 by 75 uses 0.8 and 0.75.
        float scaleWidth = ((float)width / w);    
        float scaleHeight = ((float)height / h);    
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap dst = Bitmap.createBitmap(src, 0, 0, w, h, matrix, true);          
		
		return dst;		
	}
	
	/**
	 * Is Large Screen
	 * @param ctx
	 * @return
	 */
	public static boolean isLargeScreen(Context ctx) {
	    // Masks the size bits of screenLayout before comparing, so both large and xlarge count as
	    // large.
	    return ((ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE);
	}	
	
	/**
	 * Find Item By Url 
	 * 
	 * @param url
	 * @return
	 */
	public DownloadItem findItemByUrl(String url)
	{
		// The set holds DownloadItem values; the first with an equal url string is returned, and
		// null comes back when none matches or no set has been given.
		if(this.itemSet != null)
		{
			for(Iterator iterator = this.itemSet.iterator(); iterator.hasNext();)
			{
				DownloadItem item = (DownloadItem)iterator.next();
				if(item.url.equals(url))
				{
					return item;
				}
			}
		}
		return null;
	}	
	
	/**
	 * Start Render
	 */
	@Override
	public void start()
	{
		// Keeps a second start from posting message 2 again, which would register another switch
		// timer.
		if(this.state != 1)
		{
			this.state = 1;
			
			// Show the banner and start the switch timer
			this.handler.sendEmptyMessage(2);
		}
	}
	
	/**
	 * Download Item
	 * @param index
	 * @param items
	 */
	protected void downloadItem(int index,DownloadItem[] items)
	{
		// Current Download Item
		DownloadItem item = items[index];
		
		// Download
		if(!item.started)
		{
			// The flag is set before the request, so a later call for the same item starts
			// nothing.
			item.started = true;
			
			this.manager.getLogger().log(this.manager.getActivity(),	item.url, "\n", item.file);
			
			// BatchDownloadListener asks for index + 1 when this download completes or fails, so
			// the set is fetched one file at a time in array order.
			HttpUtils.startDownload(item.url, item.file.getParent() + File.separator, item.file.getName(), new BatchDownloadListener(this, index, items));
		}
	}
	
	/**
	 * Show Image
	 * @param bitmap
	 */
	protected void showImage(Bitmap bitmap)
	{
		// Header banners play the slide-out animation and footer banners the slide-in one, then
		// the new bitmap is set.
		switch(this.position.orientation)
		{
		case Header:
			container.startAnimation(this.slideOutAnimation);
			break;
		case Footer:
			container.startAnimation(this.slideInAnimation);
			break;
		}
		
		displayBitmap(bitmap);
 	}
	
	
	/**
	 * Banner Render
	 */
	@Override
	public void render(ViewGroup container, BannerPosition position, Set itemSet,BannerItem... items) {
		
		// Items
		this.items = items;
		
		//  Position
		this.position = position;
		
		//  Item Set
		this.itemSet = itemSet;
		
		this.container = container;
		
		// A new image view is added to the container on each render call.
		this.imageView = new ImageView(this.manager.getActivity());
		
		this.container.addView(this.imageView);
		
		// Load Items
		for (BannerItem item : items) { 
			//  Remove url Space
			 item.imageUrl = item.imageUrl.trim();
			
			// Item Not Exists
			if(this.findItemByUrl(item.imageUrl) == null)
			{
				// .hlbanner holds images named by the MD5 of the URL plus the original extension.
				// A URL ending in /top.png gives the hash followed by .png, and a name with no dot
				// gives the bare hash.
				String basePath = FileUtils.getHomePath(this.manager.getActivity()) + ".hlbanner" + File.separator;
				
				// File Name
				String name = new File(item.imageUrl).getName();
				
				// EXT
				String ext = name.lastIndexOf(".") < 0 ? "" : name.substring(name.lastIndexOf("."));
						
				// MD5 Name
				String fileName = Encryption.md5(item.imageUrl, true, false) + ext;
				
				String filePath = basePath + fileName;
				
				File file =  new File(filePath); 
				
				DownloadItem download = new DownloadItem(item.imageUrl,file);
				
				// File Exists
				if(file.exists())
				{
					this.manager.getLogger().log(this.manager.getActivity(),"File Is Exist!");
					
					download.started = true;
				}
				
				// The set is shared with the other banners of the layout. DownloadItem equality by
				// url keeps one entry per image address.
				this.itemSet.add(download);
			}
			
		}
		
		DownloadItem[] downloadItems = new DownloadItem[this.itemSet.size()];
		
		// Item Array
		int j = 0;
		// Copies the set into an array in iteration order, so downloads follow the HashSet's
		// order, not the order of the items.
		for(Iterator iterator = this.itemSet.iterator(); iterator.hasNext(); j++)
		{
			downloadItems[j] = (DownloadItem)iterator.next();
		}		
		
		// Download
		this.downloadItem(0, downloadItems);
		
		this.imageView.setOnClickListener(new BannerClickListener(this));
	}
	


	/**
	 * Install Apk After Download Is Complete
	 * @param file
	 */
	protected void installApk(File file)
	{
		// Hands the file to the system package installer as an ACTION_VIEW intent with the
		// package-archive MIME type, in a new task.
		Intent intent = new Intent();
		
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		intent.setAction(Intent.ACTION_VIEW);
		
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive"); 
		
		this.manager.getActivity().startActivity(intent);
			
	}	
	
	/**
	 * Stop Render
	 */
	@Override
	public void stop()
	{
		// As with start, a repeated stop posts nothing.
		if(this.state != 2)
		{
			this.state = 2;
			
			// Hide the banner and remove the switch timer
			this.handler.sendEmptyMessage(3);
		}
	}	
	
	/**
	 * Show Next Item
	 */
	protected void showNextItem()
	{
		this.imageView.setVisibility(View.VISIBLE);
		
		// Wraps around the item count; with 3 items the indices run 0, 1, 2, 0.
		currentItem = this.items[++this.currentIndex % this.items.length];
		
		if(currentItem != null)
		{
			DownloadItem download = this.findItemByUrl(currentItem.imageUrl);
			
			File file = download.file;
			
            // An image not yet on disk is skipped, and the previous bitmap stays in view until the
            // next tick.
            if(file.exists())
            {
            	// Show Image
            	showImage(BitmapFactory.decodeFile(file.getPath()));
            }
		}
	}
	
	/**
	 * Display Bitmap
	 * 
	 * @param bitmap
	 */
	protected void displayBitmap(Bitmap bitmap)
	{
        // A bitmap that failed to decode is replaced by the platform delete icon.
        if(bitmap == null)
        {
            imageView.setImageResource(android.R.drawable.ic_delete);
        }
        else
        {
        	Bitmap scaledBitmap = null;

	        // Small
	        if(!BannerDisplay.isLargeScreen(this.manager.getActivity()))
			{
	        	// Width is smaller than 480
	        	if(displayMetrics.widthPixels < 480)
	        	{
	        		// Narrow screens scale to the full width, with height equal to width times 60
	        		// over 468 in integer maths; 320 pixels gives 19200 / 468 = 41.
	        		scaledBitmap = BannerDisplay.scaleBitmap(bitmap, displayMetrics.widthPixels, displayMetrics.widthPixels * 60 / 468);
	        	}
	        	else
	        	{
	        		// Screens 480 pixels wide or more use a fixed 480 by 75.
	        		scaledBitmap = BannerDisplay.scaleBitmap(bitmap, 480, 75);
	        	}	        	
			}
			else
			{
	        	// Width is smaller than 480
	        	if(displayMetrics.widthPixels < 480)
	        	{
	        		// On large screens the ratio is 50 over 320, so a width of 320 gives a height
	        		// of 50; wider screens use 480 by 61.
	        		scaledBitmap = BannerDisplay.scaleBitmap(bitmap, displayMetrics.widthPixels, displayMetrics.widthPixels * 50 / 320);
	        	}
	        	else
	        	{
	        		scaledBitmap = BannerDisplay.scaleBitmap(bitmap, 480, 61);
	        	}			
			}
	        
	    	// The image view and the container both take the scaled size.
	    	RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(scaledBitmap.getWidth(), scaledBitmap.getHeight());
	    	
	        imageView.setLayoutParams(imageParams);
            imageView.setImageBitmap(scaledBitmap);
            
            // Layout
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(scaledBitmap.getWidth(),scaledBitmap.getHeight());
            
            // The vertical rule comes from orientation and the horizontal one from align; together
            // they place the container inside its RelativeLayout parent.
            switch(this.position.orientation)
            {
            case Header:
            	lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            	break;
            case Footer:
            	lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            	break;
            }
            
            switch(this.position.align)
            {
            case Left:
            	lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            	break;
            case Middle:
            	lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            	break;
            case Right:
            	lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            	break;
            }            

        	container.setLayoutParams(lp);
        	
        	// One close button for the banner, added with its first image
        	if(closeButton == null)
        	{
	        	closeButton = new  ImageView(this.manager.getActivity());
	        	closeButton.setImageResource(android.R.drawable.presence_offline);
	        	RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	        	// Only a right-edge rule is added, so the button sits at the container's top
	        	// right, over the image.
	        	closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	        	closeButton.setOnClickListener(new CloseClickListener(this));
	        	container.addView(closeButton, closeParams);
        	}
        }
	}	
}
