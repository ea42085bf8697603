/*
 * Shows a swipeable set of videos, one page per entry, with a favourite toggle, a share action and
 * a banner ad. The videos arrive as parallel string arrays in the launching Intent. onCreate reads
 * the arrays, builds the pager and jumps to the page whose id matches the POSITION extra. Once the
 * menu exists, its first item's icon follows the current page's favourite row, both on page
 * changes and on taps of the favourite item. The inner adapter builds each page, picks a thumbnail
 * source by type and starts the player activity for that type.
 */
package com.application.makemoneyonline;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.dailymotion.DailyMotionPlay;
import com.example.database.DatabaseHandler;
import com.example.database.Pojo;
import com.example.imageloader.ImageLoader;
import com.example.play.OpenYouTubePlayerActivity;
import com.example.vimeo.Vimeo;
import com.example.youtube.YoutubePlay;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class PlayVideoActivity extends Values{

/**
 * Parallel arrays: index i in every array describes the same video, and only allArrayVId's length
 * sets the page count, so the others must be at least as long.
 */
String[] allArrayVId,allArrayVCatName,allArrayVName,allArrayVType,allArrayVUrl,allArrayVImage,allArrayVDesc;
ViewPager video_page;
private Menu menu;
public ImageLoader imageLoader;
public DatabaseHandler db;

/**
 * Shared scratch copies of one video's fields, rewritten by instantiateItem, onPageSelected,
 * onOptionsItemSelected and AddtoFav, so they hold whatever was written last, not necessarily the
 * visible page.
 */
String vid,vcatname,vname,vtype,vurl,vimg,vdesc;
/**
 * Holds a video id, not a pager index; it is compared with allArrayVId entries below.
 */
int currentPosition = 0;
Bitmap thumbnailBitmap;

int lastImageIndex;
int position;

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.playvideo_activity);
	// addshow must run after setContentView because it looks up ad_linear in the inflated layout.
	addshow();
	Toolbar toolbar = findViewById(R.id.toolbar);
	toolbar.setTitle("");
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    
    imageLoader = new ImageLoader(getApplicationContext());
    video_page = findViewById(R.id.video_viewepager);
    
    db = new DatabaseHandler(this);
    
    Intent ii = getIntent(); 
    currentPosition = ii.getIntExtra("POSITION", 0);
    allArrayVId = ii.getStringArrayExtra("VID");
    allArrayVCatName = ii.getStringArrayExtra("VCNAME");
    allArrayVName = ii.getStringArrayExtra("VNAME");
    allArrayVType = ii.getStringArrayExtra("VTYPE");
    allArrayVUrl = ii.getStringArrayExtra("VURL");
    allArrayVImage = ii.getStringArrayExtra("VIMG");
    allArrayVDesc = ii.getStringArrayExtra("VDESC");
    
    
	lastImageIndex = allArrayVId.length-1;
	ImagePagerAdapter adapter = new ImagePagerAdapter();
	video_page.setAdapter(adapter);
	
	  // open the first page whose id equals the passed position
	  boolean result=false;
      int search = -1;
      // Example: ids {"7","12","3"} with POSITION 12 gives search 1, so the pager opens on the
      // second page; with no match the pager stays on page 0.
      for(int i=0;i<allArrayVId.length;i++){
     if (allArrayVId[i].equals(String.valueOf(currentPosition))) {
              result=true;
              search = i;
              break;
          }
  }
  if(result){
      video_page.setCurrentItem(search);
  }
   
    video_page.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
		 @Override  
	     public void onPageScrollStateChanged(int arg0) {  
	  			}  
		 @Override  
	     public void onPageScrolled(int arg0, float arg1, int arg2) {    
	     }  
		 @Override  
	     public void onPageSelected(int arg0) {
		        
		        // An empty result shows the plain icon and a row with this id shows the
		        // highlighted one; a row with another id leaves the icon unchanged.
		        final int pos= video_page.getCurrentItem();
	      		vid = allArrayVId[pos];
	      		List<Pojo> fav = db.getFavRow(vid);
		    
	      		if(fav.size()==0){
	        	 menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.fav));
	      		}
	        else if(fav.get(0).getVId().equals(vid)){
	        	 menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.fav_hover));
	         }
		}
    });
}



@Override
public boolean onCreateOptionsMenu(Menu menu) {
	getMenuInflater().inflate(R.menu.main, menu);
	// Kept so the other handlers can change item 0's icon; the field stays null until this
	// callback runs.
	this.menu=menu;
	// Runs after onCreate has set the pager's current item, so the first icon matches the page
	// that opened.
	FirstFav();
	return super.onCreateOptionsMenu(menu);
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
	switch (item.getItemId()) {
	case R.id.fav:
		
		position = video_page.getCurrentItem();
 		vid = allArrayVId[position];
 		
 		// No row means add and a matching row means remove, so each tap toggles the favourite
 		// state and its icon.
 		List<Pojo> fav = db.getFavRow(vid);

 		if(fav.size()==0){
 			AddtoFav(position);
 		}
 		else if(fav.get(0).getVId().equals(vid)){
 			RemoveFav(position);
 		}
      return true;
     	
	case R.id.share:
		Intent share = new Intent();
		share.setAction(Intent.ACTION_SEND);
		// The shared text links to this app's store page, built from the package name, not to the
		// video.
		share.putExtra(Intent.EXTRA_TEXT, " I Would like to share this with you."+ "Download This Application from PlayStore " +"https://play.google.com/store/apps/details?id=" + getPackageName());
		share.setType("text/plain");
		startActivity(share);
		
	      return true;
	case android.R.id.home:
		onBackPressed();
		return true;
	default:
		break;
	}

	return super.onOptionsItemSelected(item);
}

/**
 * The Pojo constructor takes the fields in a different order from the arrays (name, url, category,
 * desc, image, type), so keep the arguments in step if either changes.
 */
public void AddtoFav(int p){
	
	vid = allArrayVId[p];
	vcatname = allArrayVCatName[p];
	vname = allArrayVName[p];
	vtype = allArrayVType[p];
	vurl = allArrayVUrl[p];
	vimg = allArrayVImage[p];
	vdesc = allArrayVDesc[p];
	
      db.AddtoFavorite(new Pojo(vid,vname,vurl,vcatname,vdesc,vimg,vtype));
      Toast.makeText(getApplicationContext(), "Added to Favorite", Toast.LENGTH_SHORT).show();
      menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.fav_hover));
}


public void RemoveFav(int pos){
	
    vid = allArrayVId[pos];
    // Only the id is supplied, so removal goes by video id alone.
    db.RemoveFav(new Pojo(vid));
   
    Toast.makeText(getApplicationContext(), "Removed from Favorite", Toast.LENGTH_SHORT).show();
    menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.fav));
}


public void FirstFav(){
	
	final int pos= video_page.getCurrentItem();
	String currentVid = allArrayVId[pos];
	List<Pojo> fav = db.getFavRow(currentVid);
	
	if(fav.size()==0){
     menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.fav));
	}
    else if(fav.get(0).getVId().equals(currentVid)){
       menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.fav_hover));
     }
}


public void addshow(){
	 LinearLayout layout = findViewById(R.id.ad_linear);
     // The ad unit id comes from the inherited admob_publisher_id field.
     AdView adView = new AdView(getApplicationContext());
     adView.setAdSize(AdSize.FULL_BANNER);
     adView.setAdUnitId(admob_publisher_id);
     layout.addView(adView);
     AdRequest adRequest = new AdRequest.Builder().build();
     adView.loadAd(adRequest);     
}	




private class ImagePagerAdapter extends PagerAdapter {
	
	Activity context = PlayVideoActivity.this;
	private LayoutInflater inflater = getLayoutInflater();

	public ImagePagerAdapter() {
	}

	@Override
	public int getCount() {
		// One page per id; the other arrays are indexed with the same positions.
		return allArrayVId.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the inflated view itself as the page key, so a page matches its
		// key only when they are the same view.
		return view.equals(object);
	}


	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		
		View imageLayout = inflater.inflate(R.layout.showsinglevideo_activity, container, false);
		 
		 TextView title = imageLayout.findViewById(R.id.txt_videoname);
		 TextView desc = imageLayout.findViewById(R.id.txt_details);
		 ImageView img_play = imageLayout.findViewById(R.id.img_play);
		 ImageView thumbnails = imageLayout.findViewById(R.id.img_videodetails);
		 
		 title.setText(allArrayVName[position]);
		 desc.setText(allArrayVDesc[position]);
		 
		 // Overwrites the activity's shared fields with this page's video, which may be a
		 // neighbour of the visible one because the pager builds pages ahead.
		 vid = allArrayVId[position];
		 vcatname = allArrayVCatName[position];
		 vname = allArrayVName[position];
		 vtype = allArrayVType[position];
		 vurl = allArrayVUrl[position];
		 vimg = allArrayVImage[position];
		 vdesc = allArrayVDesc[position];
		 
		 
		 	
		 	// server and vimeo thumbnails come from assets under video_images/ by image name;
		 	// youtube and dailymotion build a remote URL from vurl; any other type leaves the
		 	// ImageView as laid out.
		 	if(vtype.equals("server")){
				thumbnailBitmap = getBitmapFromAsset(allArrayVImage[position]);
				thumbnails.setImageBitmap(thumbnailBitmap);
			}
			if(vtype.equals("youtube")){
				imageLoader.DisplayImage("http://img.youtube.com/vi/"+vurl+"/hqdefault.jpg",thumbnails);
			}
			if(vtype.equals("dailymotion")){
				imageLoader.DisplayImage("http://www.dailymotion.com/thumbnail/video/"+vurl,thumbnails);	 
			}
			if(vtype.equals("vimeo")){
				thumbnailBitmap = getBitmapFromAsset(allArrayVImage[position]);
				thumbnails.setImageBitmap(thumbnailBitmap);
			}
		
		 img_play.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				 // Re-read through the captured position because the shared fields may have been
				 // rewritten by later page builds.
				 vtype = allArrayVType[position];
				 vurl = allArrayVUrl[position];
				 				 
				 if(vtype.equals("server")){
					 
	         	    	// For server videos vurl is a local file path passed as the Intent's data
	         	    	// Uri; the other types pass vurl as the "id" extra.
	         	    	Uri videoUri = Uri.parse("file://" +vurl);
	         	    	Intent ui = new Intent(null,videoUri,PlayVideoActivity.this,OpenYouTubePlayerActivity.class);
						startActivity(ui);	
					}
					else if(vtype.equals("youtube")){
						Intent ui=new Intent(PlayVideoActivity.this, YoutubePlay.class);
						ui.putExtra("id",vurl);
						startActivity(ui);	
					}
					else if(vtype.equals("dailymotion")){
						Intent ui=new Intent(PlayVideoActivity.this, DailyMotionPlay.class);
						ui.putExtra("id",vurl);
						startActivity(ui);	
					}
					else if(vtype.equals("vimeo")){
						Intent ui=new Intent(PlayVideoActivity.this, Vimeo.class);
						ui.putExtra("id",vurl);
						startActivity(ui);	
					}
				 
			}
		});
		
		 
		
		// Index 0 inserts at the front of the container; the pager positions its pages itself.
		container.addView(imageLayout, 0);
		return imageLayout;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the same view that instantiateItem returned as this page's key.
		container.removeView((View) object);
	}

	// convert Asset image to Bitmap
		private Bitmap getBitmapFromAsset(String strName)
		{
		    AssetManager assetManager = context.getAssets();

		    InputStream istr = null;
			// If the asset can't be opened the error is only logged, and decoding still runs with
			// istr left null.
			try {
				istr = assetManager.open("video_images/"+strName);
			} catch (IOException e) {
				e.printStackTrace();
			}
		    Bitmap bitmap = BitmapFactory.decodeStream(istr);
		    // The stream is closed only if it was opened, after decoding is done.
		    try {
				if (istr != null) istr.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		    return bitmap;
		}
}
}
