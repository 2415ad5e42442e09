/*
 * Shows one marketing item: a title, a description, a button label and a remote image. All of them
 * are read from the launching intent's extras under the keys declared below. A tap on the button
 * hands the item's action link to DbLibMarketing.goToWebsite. UrlImageViewHelper loads the image
 * from its URL, with R.drawable.cover as the placeholder.
 */
package com.db.photo.dragonball;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import talravan.marketing.DbLibMarketing;

public class MarketingActivity extends Activity{
	//Extras te DBLib
	public static final String MARKETING_TITLE = "mtitle";
	public static final String MARKETING_IMAGE_URL = "miu";
	public static final String MARKETING_DESCRIPTION = "md";
	public static final String MARKETING_ACTION_URL = "mau";
	public static final String MARKETING_BUTTON_NAME = "mbn";
	
	
	private String placeToGo="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_marketing);
		
		// A key missing from the extras gives null, so the matching view shows no text.
		Bundle b = getIntent().getExtras();
		
		
		// The same button view is looked up again below to attach the click listener.
		TextView buttonName = findViewById(R.id.banner_detail_button);
		buttonName.setText(b.getString(MARKETING_BUTTON_NAME));
		
		TextView description = findViewById(R.id.banner_detail_description);
		description.setText(b.getString(MARKETING_DESCRIPTION));
		
		TextView title = findViewById(R.id.banner_detail_title);
		title.setText(b.getString(MARKETING_TITLE));
		
		ImageView image = findViewById(R.id.banner_detail_image);
		UrlImageViewHelper.setUrlDrawable(image, b.getString(MARKETING_IMAGE_URL), R.drawable.cover);
		
		// This is kept in a field so the click listener reads it at tap time.
		placeToGo = b.getString(MARKETING_ACTION_URL);
		findViewById(R.id.banner_detail_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DbLibMarketing.goToWebsite(MarketingActivity.this, placeToGo);
			}
		});
		setFonts();
		
		
	}
	private void setFonts(){
		//Set Fonts from assets here
	}
}
