/*
 * One file to download: its URL, its target file and a started flag read by the download code.
 * Equality and hash use only the url, so a HashSet keeps one item per URL whatever its file or
 * flag.
 */
package com.valvolia.ad.banner;

import java.io.File;

public class DownloadItem 
{
	public boolean started = false;
	public String url;
	public File file;
	 
	public DownloadItem(String url,File file)
	 {
	  this.url = url;
	  this.file = file;
	 }
	  
	 @Override
	 public boolean equals(Object obj) 
	 {
	  if (this == obj)
	   return true;
	  if (obj == null)
	   return false;
	  if (getClass() != obj.getClass())
	   return false;
	  DownloadItem other = (DownloadItem) obj;
	  if (url == null) {
	   if (other.url != null)
	    return false;
	  } else if (!url.equals(other.url))
	   return false;
	  return true;
	 }
	 
	 @Override
	 public int hashCode() 
	 {
	  final int prime = 31;
	  int result = 1;
	  result = prime * result + ((url == null) ? 0 : url.hashCode());
	  return result;
	 }

	 @Override
	 public String toString() 
	 {
	  return "ImageDownMedel [url=" + url + ", pathfile=" + file +", startDown=" + started +  "]";
	 }	 
}
