/*
 * Shows at most two reviews from five parallel string lists as a preview. Each row is built from
 * list_item_reviews and holds the reviewer's name, rating, text, date and image. Ratings are
 * rounded down to half steps and drawn as full, half and empty stars, with a button color for each
 * whole step. Tapping a filled row replaces the current fragment with AllReviewsFragment and
 * passes the Bundle given to the constructor. clearData empties the lists, which drops the count
 * to zero.
 */
package com.daldetec.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldetec.GaddiCareMainActivity;
import com.daldetec.R;
import com.daldetec.fragment.AllReviewsFragment;
import com.daldetec.models.VendorModel;
import com.daldetec.ui.CircularImageView;

import java.util.ArrayList;

/*
 * 
 * This class shows at most the first two reviews
 */
@SuppressLint("InflateParams")
public class ReviewsAdapter extends ArrayAdapter<VendorModel> {

	/** The layout inflater. */
	private LayoutInflater layoutInflater;

	/** The length. */
	private int length;

	/** The m context. */
	GaddiCareMainActivity mContext;
	/**
	 * The lists are the caller's own objects, held by reference. Entry i of each list describes
	 * review i, and clearData empties them for the caller too.
	 */
	ArrayList<String> Consumer_Image;	
	ArrayList<String> User_Rated;
	ArrayList<String> User_Name;
	ArrayList<String> User_RatingsText;
	ArrayList<String> Ratings_Added_Text;
	/**
	 * Forwarded to AllReviewsFragment when a row is tapped. The field is read at tap time, so a
	 * tap after clearData passes null arguments.
	 */
	private Bundle mBundle;
	
	/**
	 * Star views of the row being bound. getView reassigns all five before using them, so values
	 * from an earlier row never carry over.
	 */
	ImageButton star1,star2,star3,star4,star5;

	/**
	 * Instantiates a new reviews adapter.
	 *
	 * @param context the context
	 * @param resource the resource
	 * @param Consumer_Image the consumer_ image
	 * @param User_Name the user_ name
	 * @param User_Rated the user_ rated
	 * @param User_RatingsText the user_ ratings text
	 */
	public ReviewsAdapter(GaddiCareMainActivity context, int resource,ArrayList<String> User_Name,ArrayList<String> User_Rated, ArrayList<String> User_RatingsText, ArrayList<String> Ratings_Added_text, ArrayList<String> Consumer_Image, Bundle args) {
		// The resource id goes only to the superclass, and rows always use list_item_reviews. The
		// context must be the main activity because the row click calls its ReplaceFragement.
		super(context, resource);
		this.mContext = context;
		this.User_Name = User_Name;		
		this.User_Rated = User_Rated;
		this.User_RatingsText = User_RatingsText;
		this.Ratings_Added_Text = Ratings_Added_text;
		this.Consumer_Image = Consumer_Image;
		mBundle = args;
		layoutInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/* (non-Javadoc)
	 * @see android.widget.BaseAdapter#getCount()
	 */
	@Override
	public int getCount() {
		// Counts only User_Name, capped at two: 0 names give 0 rows, 1 gives 1 and 5 give 2. The
		// other lists are not checked here.
		int count = 0;
		if(User_Name.size() > 0){
			if(User_Name.size() <= 2){
				count = User_Name.size();
			}
			else{
				count = 2;
			}
		}
		return count;
	}

	/* (non-Javadoc)
	 * @see android.widget.ArrayAdapter#getItemId(int)
	 */
	@Override
	public long getItemId(int pos) {
		return pos;
	}

	/* (non-Javadoc)
	 * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row is inflated on every call and convertView is ignored, so nothing from an
		// earlier row carries in. With a null parent, the root's layout parameters from the XML
		// are not applied.
		View rowView = layoutInflater.inflate(R.layout.list_item_reviews,
				null, true);
		LinearLayout ll_reviews = (LinearLayout)rowView.findViewById(R.id.ll_reviews);
		CircularImageView consumer_imge = (CircularImageView)rowView.findViewById(R.id.img_user);
		TextView user_name_text = (TextView)rowView.findViewById(R.id.user_name);

		LinearLayout ll_star= (LinearLayout)rowView.findViewById(R.id.ll_star);
		TextView user_ratings= (TextView)rowView.findViewById(R.id.user_ratings);
		Button user_rate_text = (Button) rowView.findViewById(R.id.btn_care_ratings);
		TextView user_rate_desc = (TextView)rowView.findViewById(R.id.ratings_text);

		TextView ratings_date = (TextView)rowView.findViewById(R.id.user_rated_date);

		star1 = (ImageButton) rowView.findViewById(R.id.care_star1);
		star2 = (ImageButton) rowView.findViewById(R.id.care_star2);
		star3 = (ImageButton) rowView.findViewById(R.id.care_star3);
		star4 = (ImageButton) rowView.findViewById(R.id.care_star4);
		star5 = (ImageButton) rowView.findViewById(R.id.care_star5);


		// If any of these four lists is empty, the row comes back unfilled and without a click
		// listener. Consumer_Image is not part of this check, and a list shorter than position
		// still throws from get.
		if(User_Name.size() > 0 && User_Rated.size() > 0 && User_RatingsText.size() > 0 && Ratings_Added_Text.size() > 0){

			Log.d("User_Rated.get", ""+User_Rated.get(position));
			
			user_name_text.setText(User_Name.get(position).trim());
			// An exact "0" shows NA and hides the stars while keeping their space. user_ratings
			// keeps whatever visibility the layout gives it, because this branch does not set it.
			// Any other value hides user_ratings.
			if(User_Rated.get(position).equalsIgnoreCase("0")){
				user_rate_text.setText("NA");
				user_ratings.setText("NA");				
				ll_star.setVisibility(View.INVISIBLE);
			}else {
				user_rate_text.setText(User_Rated.get(position).trim());
				user_ratings.setVisibility(View.GONE);				
				
			}
			ratings_date.setText(Ratings_Added_Text.get(position).trim());
			// The image address is loaded as given, scaled to 50 by 50 pixels, with the launcher
			// icon shown until it loads.
			Glide.with(mContext).load(Consumer_Image.get(position)).override(50, 50).placeholder(R.drawable.ic_launcher)
			.into(consumer_imge);

			if(User_Rated.get(position)!=null){
				// A value that is not a number throws NumberFormatException, and nothing here
				// catches it. The value is rounded down to the nearest half, so "4.5" shows four
				// full stars and a half star.
				float temp = Float.parseFloat(String.valueOf(User_Rated.get(position)));
				float rate = (float)Math.floor(temp * 2) / 2;
				// Exact float comparison works here because the halving above yields exact 0.5
				// steps. For example, "3.7" gives 7.4, which floors to 7, then 3.5: three full
				// stars, a half fourth star and the same button color as 3. The values 0.5,
				// anything below 0 and anything above 5 match no branch, so the stars stay as the
				// layout draws them.
				if(rate==0)
				{
					user_rate_text.setBackgroundColor(Color.parseColor("#fe7903"));
					star1.setBackgroundResource(R.drawable.ic_action_star_empty);
					star2.setBackgroundResource(R.drawable.ic_action_star_empty);
					star3.setBackgroundResource(R.drawable.ic_action_star_empty);
					star4.setBackgroundResource(R.drawable.ic_action_star_empty);		
					star5.setBackgroundResource(R.drawable.ic_action_star_empty);
				}
				else if(rate==1) 
				{
					user_rate_text.setBackgroundColor(Color.parseColor("#fe7903"));
					star1.setBackgroundResource(R.drawable.ic_action_star);
					star2.setBackgroundResource(R.drawable.ic_action_star_empty);
					star3.setBackgroundResource(R.drawable.ic_action_star_empty);
					star4.setBackgroundResource(R.drawable.ic_action_star_empty);		
					star5.setBackgroundResource(R.drawable.ic_action_star_empty);
				}    //Rate 1
				else if(rate==1.5) 
				{
					user_rate_text.setBackgroundColor(Color.parseColor("#fe7903"));
					star1.setBackgroundResource(R.drawable.ic_action_star);
					star2.setBackgroundResource(R.drawable.ic_action_half);
					star3.setBackgroundResource(R.drawable.ic_action_star_empty);
					star4.setBackgroundResource(R.drawable.ic_action_star_empty);		
					star5.setBackgroundResource(R.drawable.ic_action_star_empty);
				}  // Rate 1point5
				else if(rate==2)
				{
					user_rate_text.setBackgroundColor(Color.parseColor("#febb00"));
					star1.setBackgroundResource(R.drawable.ic_action_star);
					star2.setBackgroundResource(R.drawable.ic_action_star);
					star3.setBackgroundResource(R.drawable.ic_action_star_empty);
					star4.setBackgroundResource(R.drawable.ic_action_star_empty);
					star5.setBackgroundResource(R.drawable.ic_action_star_empty);
				}// Rate 2
				else if(rate==2.5)
				{
					user_rate_text.setBackgroundColor(Color.parseColor("#febb00"));
					star1.setBackgroundResource(R.drawable.ic_action_star);
					star2.setBackgroundResource(R.drawable.ic_action_star);
					star3.setBackgroundResource(R.drawable.ic_action_half);
					star4.setBackgroundResource(R.drawable.ic_action_star_empty);
					star5.setBackgroundResource(R.drawable.ic_action_star_empty);
				} // Rate 2point5
				else if(rate==3){
					user_rate_text.setBackgroundColor(Color.parseColor("#f0d610"));
					star1.setBackgroundResource(R.drawable.ic_action_star);
					star2.setBackgroundResource(R.drawable.ic_action_star);
					star3.setBackgroundResource(R.drawable.ic_action_star);
					star4.setBackgroundResource(R.drawable.ic_action_star_empty);
					star5.setBackgroundResource(R.drawable.ic_action_star_empty);
				} // Rate 3
				else if(rate==3.5){
					user_rate_text.setBackgroundColor(Color.parseColor("#f0d610"));
					star1.setBackgroundResource(R.drawable.ic_action_star);
					star2.setBackgroundResource(R.drawable.ic_action_star);
					star3.setBackgroundResource(R.drawable.ic_action_star);
					star4.setBackgroundResource(R.drawable.ic_action_half);
					star5.setBackgroundResource(R.drawable.ic_action_star_empty);
				} //Rate 3point5
				else if(rate==4){
					user_rate_text.setBackgroundColor(Color.parseColor("#9acf27"));
					star1.setBackgroundResource(R.drawable.ic_action_star);
					star2.setBackgroundResource(R.drawable.ic_action_star);
					star3.setBackgroundResource(R.drawable.ic_action_star);
					star4.setBackgroundResource(R.drawable.ic_action_star);
					star5.setBackgroundResource(R.drawable.ic_action_star_empty);
				} //Rate 4
				else if(rate==4.5){
					user_rate_text.setBackgroundColor(Color.parseColor("#9acf27"));
					star1.setBackgroundResource(R.drawable.ic_action_star);
					star2.setBackgroundResource(R.drawable.ic_action_star);
					star3.setBackgroundResource(R.drawable.ic_action_star);
					star4.setBackgroundResource(R.drawable.ic_action_star);
					star5.setBackgroundResource(R.drawable.ic_action_half);
				} // Rate 4point5
				else if(rate==5){
					user_rate_text.setBackgroundColor(Color.parseColor("#5ba729"));
					star1.setBackgroundResource(R.drawable.ic_action_star);
					star2.setBackgroundResource(R.drawable.ic_action_star);
					star3.setBackgroundResource(R.drawable.ic_action_star);
					star4.setBackgroundResource(R.drawable.ic_action_star);
					star5.setBackgroundResource(R.drawable.ic_action_star);
				} // Rate 5
			}

			user_rate_desc.setText(User_RatingsText.get(position).trim());
			// The listener is set inside the guard, so only filled rows respond to taps.
			ll_reviews.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Fragment fragment = new AllReviewsFragment();
					fragment.setArguments(mBundle);
					mContext.ReplaceFragement(fragment);
				}
			});
		}
		return rowView;
	}

	/**
	 * Empties all five caller-owned lists and drops the bundle, so getCount returns 0 from then on
	 * and a later tap passes no arguments.
	 */
	public void clearData() {

		User_Name.clear();
		User_Rated.clear();
		Consumer_Image.clear();
		User_RatingsText.clear();
		Ratings_Added_Text.clear();
		mBundle = null;
	}

}
